/*
 * Makes rescaled copies of 2D ROIs about their own centres, as a series of scales below 1 down to
 * a minimum and above 1 up to a maximum, stepping by a fixed increment. As a block it rescales the
 * input ROI array; with the graphical interface it takes the ROIs of the chosen sequence, filtered
 * by selection state, and adds each successful copy back to that sequence, selected. Each copy
 * kept in either mode is also collected in the output ROI array. Rectangles and lines are rescaled
 * through their bounding box, and other shapes by moving each point relative to the mean of their
 * points.
 */
package plugins.pas115.concentricROI;

import icy.gui.frame.progress.FailedAnnounceFrame;
import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.sequence.Sequence;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import plugins.adufour.blocks.tools.roi.ROIBlock;
import plugins.adufour.blocks.util.VarList;
import plugins.adufour.ezplug.EzPlug;
import plugins.adufour.ezplug.EzVarBoolean;
import plugins.adufour.ezplug.EzVarDouble;
import plugins.adufour.ezplug.EzVarEnum;
import plugins.adufour.ezplug.EzVarSequence;
import plugins.adufour.vars.lang.VarROIArray;
import plugins.kernel.roi.roi2d.ROI2DLine;
import plugins.kernel.roi.roi2d.ROI2DPolyLine;
import plugins.kernel.roi.roi2d.ROI2DPolygon;
import plugins.kernel.roi.roi2d.ROI2DRectShape;
import plugins.kernel.roi.roi2d.ROI2DShape;

public class ConcentricROI extends EzPlug implements ROIBlock
{

	EzVarSequence	input;

	EzVarEnum<ROIFilter> roiFilter;

	EzVarBoolean overwrite;

	private enum ROIFilter
	{
		SELECTED, ALL, NON_SELECTED
	};

	/**
	 * Step between successive scales, used for both the shrinking and the growing series.
	 */
	private final EzVarDouble	scaleIncrement	= new EzVarDouble("scale increment");
	/**
	 * Lowest scale the shrinking series aims for.
	 */
	private final EzVarDouble	minSize			= new EzVarDouble("minimum size scale");
	/**
	 * Highest scale the growing series aims for.
	 */
	private final EzVarDouble	maxSize	= new EzVarDouble("maximum size scale");

	private final VarROIArray inROI = new VarROIArray("Input ROI");
	/**
	 * Collects every copy kept during one run; cleared at the start of execute and by clean so
	 * that runs do not accumulate.
	 */
	private final VarROIArray rescaledROI = new VarROIArray("Rescaled ROI");

	@Override
	public void clean()
	{
		rescaledROI.setValue(null);
	}

	@Override
	protected void initialize()
	{
		addEzComponent(input = new EzVarSequence("Input sequence"));
		addEzComponent(roiFilter = new EzVarEnum<ROIFilter>("ROI filter", ROIFilter.values()));

		scaleIncrement.setValue(0.05);
		addEzComponent(scaleIncrement);
		minSize.setValue(0.8);
		addEzComponent(minSize);
		maxSize.setValue(1.2);
		addEzComponent(maxSize);
	}

	@Override
	public void declareInput(VarList inputMap)
	{
		inputMap.add("input ROI", inROI);
		// Repeats the defaults set in initialize, so block mode starts from the same values as the
		// interface.
		scaleIncrement.setValue(0.05);
		inputMap.add("scale factor",
				scaleIncrement.getVariable());
		minSize.setValue(0.8);
		inputMap.add("minsize",
				minSize.getVariable());
		maxSize.setValue(1.2);
		inputMap.add("maxsize",
				maxSize.getVariable());
	}

	@Override
	public void declareOutput(VarList outputMap)
	{
		outputMap.add("output ROI", rescaledROI);
	}

	@Override
	public void execute()
	{
		rescaledROI.setValue(null);
		double scalechange = scaleIncrement.getValue();
		double scale = 1.;
		ROI2DShape shape2D;
		final double theMin = minSize.getValue();
		final double theMax = maxSize.getValue();
		// In block mode these ROIs are used as given; with the interface they are replaced below
		// by the sequence's ROIs.
		ROI[] rois = inROI.getValue(true);
		if (!isHeadLess())
		{
			List<ROI> list = input.getValue(true).getROIs();
			// Decrementing i after a removal keeps the index on the element that shifted into the
			// freed slot. ALL removes nothing.
			for (int i = 0; i < list.size(); i++)
			{
				ROI roi = list.get(i);
				if (roi.isSelected() && roiFilter.getValue() == ROIFilter.NON_SELECTED)
				{
					list.remove(i--);
				}
				else if (!roi.isSelected() && roiFilter.getValue() == ROIFilter.SELECTED)
				{
					list.remove(i--);
				}
			}
			rois = list.toArray(new ROI[list.size()]);
		}

		/*
		 * scale below 1
		 */
		while (scalechange > 0 && scale > theMin)
		{
			// The scale is decremented before use, so the first copy is at 1 minus the increment.
			// The last copy reaches or passes the minimum: with 0.05 and 0.8 that is about 0.95,
			// 0.9, 0.85, 0.8. An increment that is not positive makes no copies.
			scale -= scalechange;
			for (ROI roi: rois)
			{
				boolean roiOK = true;
				final ROI out = roi.getCopy();
				out.setName(roi.getName() + " x" + scale);
				if (out instanceof ROI2DRectShape || out instanceof ROI2DLine)
				{
					// The box is moved so its centre sits at the origin, scaled, then moved back,
					// so the centre stays fixed: x=10, y=20, w=40, h=20 (centre 30,30) at scale
					// 0.5 becomes x=20, y=25, w=20, h=10, still centred on 30,30.
					Rectangle2D bounds = ((ROI2D) out).getBounds2D();
					double oldX = bounds.getCenterX();
					double oldY = bounds.getCenterY();
					bounds.setFrame(
							bounds.getX() - oldX,
							bounds.getY() - oldY,
							bounds.getWidth(),
							bounds.getHeight());
					bounds.setFrame(
							bounds.getX() * scale,
							bounds.getY() * scale,
							bounds.getWidth() * scale,
							bounds.getHeight() * scale);
					bounds.setFrame(
							bounds.getX() + oldX,
							bounds.getY() + oldY,
							bounds.getWidth(),
							bounds.getHeight());
					((ROI2D) out).setBounds2D(bounds);

				}
				else if (out instanceof ROI2DShape)
				{
					// The centre here is the mean of the points, not the bounds centre: for (0,0),
					// (4,0), (4,4), (0,4) it is (2,2), and at scale 0.5 the point (4,4) moves to
					// (3,3).
					shape2D = (ROI2DShape) out;
					Point2D.Double oldCenter = new Point2D.Double();
					List<Point2D> pts = shape2D.getPoints();
					for (Point2D pt: pts)
					{
						oldCenter.x += pt.getX();
						oldCenter.y += pt.getY();
					}
					oldCenter.x /= pts.size();
					oldCenter.y /= pts.size();
					for (Point2D pt: pts)
					{
						double x = pt.getX();
						double y = pt.getY();
						x -= oldCenter.x;
						y -= oldCenter.y;
						x *= scale;
						y *= scale;
						x += oldCenter.x;
						y += oldCenter.y;
						pt.setLocation(x, y);
					}
					// Polygons and polylines take the moved points directly; other shapes are
					// rebuilt by clearing and re-adding them.
					if (out instanceof ROI2DPolygon)
					{
						((ROI2DPolygon) out).setPoints(pts);
					}
					else if (out instanceof ROI2DPolyLine)
					{
						((ROI2DPolyLine) out).setPoints(pts);
					}
					else
					{
						try
						{
						// getMethod finds only public methods, so a shape class without a public
						// removeAllPoint throws here and the copy is marked as failed.
						shape2D.getClass().getMethod("removeAllPoint").invoke(shape2D);
						for (Point2D pt: pts)
						{
							shape2D.addPoint(pt, true);
						}
						}
						catch (Exception e)
						{
							roiOK = false;
							out.setName(roi.getName());
							if (!isHeadLess())
							{
								new FailedAnnounceFrame("idiot, cannot rescale a " + roi.getSimpleClassName());
							}
						}
					}

				}
				else
				{
					// Shapes of any other type cannot be rescaled; the copy keeps the original
					// name and is flagged as failed.
					roiOK = false;
					out.setName(roi.getName());
					if (!isHeadLess())
					{
						new FailedAnnounceFrame("sorry, cannot rescale a " + roi.getSimpleClassName());
					}
				}
				// In block mode every copy is output, including failed ones, which are unscaled
				// and keep the original name; with the interface only rescaled copies are output
				// and added to the sequence.
				if (isHeadLess())
				{
					rescaledROI.add(out);
				}
				else if (roiOK)
				{
					rescaledROI.add(out);
					input.getValue(true).addROI(out);
					out.setSelected(true);
				}
			}

		}

		/*
		 * scale above 1
		 */
		scale = 1.;
		// Mirrors the shrinking loop with the scale incremented before use: with 0.05 and 1.2 the
		// copies are at about 1.05, 1.1, 1.15, 1.2.
		while (scalechange > 0 && scale < theMax)
		{
			scale += scalechange;
			for (ROI roi: rois)
			{
				boolean roiOK = true;
				final ROI out = roi.getCopy();
				out.setName(roi.getName() + " x" + scale);
				if ((out instanceof ROI2DRectShape) || (out instanceof ROI2DLine))
				{
					Rectangle2D bounds = ((ROI2D) out).getBounds2D();
					double oldX = bounds.getCenterX();
					double oldY = bounds.getCenterY();
					bounds.setFrame(
							bounds.getX() - oldX,
							bounds.getY() - oldY,
							bounds.getWidth(),
							bounds.getHeight());
					bounds.setFrame(
							bounds.getX() * scale,
							bounds.getY() * scale,
							bounds.getWidth() * scale,
							bounds.getHeight() * scale);
					bounds.setFrame(
							bounds.getX() + oldX,
							bounds.getY() + oldY,
							bounds.getWidth(),
							bounds.getHeight());
					((ROI2D) out).setBounds2D(bounds);

				}
				else if (out instanceof ROI2DShape)
				{
					shape2D = (ROI2DShape) out;
					Point2D.Double oldCenter = new Point2D.Double();
					List<Point2D> pts = shape2D.getPoints();
					for (Point2D pt: pts)
					{
						oldCenter.x += pt.getX();
						oldCenter.y += pt.getY();
					}
					oldCenter.x /= pts.size();
					oldCenter.y /= pts.size();
					for (Point2D pt: pts)
					{
						double x = pt.getX();
						double y = pt.getY();
						x -= oldCenter.x;
						y -= oldCenter.y;
						x *= scale;
						y *= scale;
						x += oldCenter.x;
						y += oldCenter.y;
						pt.setLocation(x, y);
					}
					if (out instanceof ROI2DPolygon)
					{
						((ROI2DPolygon) out).setPoints(pts);
					}
					else if (out instanceof ROI2DPolyLine)
					{
						((ROI2DPolyLine) out).setPoints(pts);
					}
					else
					{
						try
						{
							shape2D.getClass().getMethod("removeAllPoint").invoke(shape2D);
							for (Point2D pt: pts)
							{
								shape2D.addPoint(pt, true);
							}
						}
						catch (Exception e)
						{
							roiOK = false;
							out.setName(roi.getName());
							if (!isHeadLess())
							{
								new FailedAnnounceFrame("idiot, cannot rescale a " + roi.getSimpleClassName());
							}
						}
					}

				}
				else
				{
					roiOK = false;
					out.setName(roi.getName());
					if (!isHeadLess())
					{
						new FailedAnnounceFrame("sorry, cannot rescale a " + roi.getSimpleClassName());
					}
				}
				// Same output rule as the shrinking series: block mode keeps all copies, the
				// interface only rescaled ones.
				if (isHeadLess())
				{
					rescaledROI.add(out);
				}
				else if (roiOK)
				{
					rescaledROI.add(out);
					input.getValue(true).addROI(out);
					out.setSelected(true);
				}
			}
		}
	}

}
