/*
 * Runs the ConcentricROI plugin twice, the way a host would, and prints each resulting ROI's name,
 * selection flag and bounds. The form run puts a selected rectangle and an unselected triangle in
 * a new sequence, sets it as the form's input, executes, and then prints every ROI the sequence
 * holds. The block run declares the block's inputs and outputs into two VarLists, feeds a line and
 * a polyline as "input ROI", executes and prints the "output ROI" array.
 */
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.sequence.Sequence;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import plugins.adufour.blocks.util.VarList;
import plugins.adufour.ezplug.EzVarSequence;
import plugins.kernel.roi.roi2d.ROI2DLine;
import plugins.kernel.roi.roi2d.ROI2DPolyLine;
import plugins.kernel.roi.roi2d.ROI2DPolygon;
import plugins.kernel.roi.roi2d.ROI2DRectangle;
import plugins.pas115.concentricROI.ConcentricROI;

/**
 * Does the host's part: runs the plugin once from its form on a sequence, then once as a block.
 */
public class ConcentricROIExample
{
	public static void main(String[] args)
	{
		System.out.println("GUI run:");
		Sequence sequence = new Sequence();
		ROI rectangle = new ROI2DRectangle(new Rectangle2D.Double(10, 10, 40, 20));
		rectangle.setName("rectangle");
		rectangle.setSelected(true);
		sequence.addROI(rectangle);
		ROI polygon = new ROI2DPolygon(new Point2D.Double(60, 60), new Point2D.Double(90, 60), new Point2D.Double(75, 90));
		polygon.setName("polygon");
		sequence.addROI(polygon);
		ConcentricROI plugin = new ConcentricROI();
		((EzVarSequence) plugin.openForm().get("Input sequence")).setValue(sequence);
		// Execute has to follow openForm, because the field map used on the line above comes from
		// that call.
		plugin.execute();
		print(sequence.getROIs().toArray(new ROI[0]));

		System.out.println("Block run:");
		ConcentricROI block = new ConcentricROI();
		VarList inputs = new VarList();
		VarList outputs = new VarList();
		// Both lists are filled only by these two calls, so they have to come before the lookups
		// by id below.
		block.declareInput(inputs);
		block.declareOutput(outputs);
		ROI line = new ROI2DLine(new Point2D.Double(0, 0), new Point2D.Double(40, 20));
		line.setName("line");
		ROI polyLine = new ROI2DPolyLine(new Point2D.Double(50, 0), new Point2D.Double(80, 0), new Point2D.Double(80, 30));
		polyLine.setName("polyline");
		inputs.<ROI[]> get("input ROI").setValue(new ROI[] {line, polyLine});
		block.execute();
		print(outputs.<ROI[]> get("output ROI").getValue());
	}

	private static void print(ROI[] rois)
	{
		for (ROI roi : rois)
		{
			// Every ROI passed in must be a ROI2D, or this cast throws ClassCastException.
			Rectangle2D b = ((ROI2D) roi).getBounds2D();
			System.out.printf("%s selected=%b x=%.2f y=%.2f w=%.2f h=%.2f%n", roi.getName(), roi.isSelected(), b.getX(), b.getY(),
					b.getWidth(), b.getHeight());
		}
	}
}
