/*
 * Tests ConcentricROI both as a block, through declared VarLists, and as a form plugin, through a
 * Sequence and the form's fields. The block helper fixes the scale factor at 0.25 and the size
 * range at 0.5 to 1.5. The block tests expect four outputs for each input, named as the source
 * plus " x" and the scale, and rescaled about the source's centre. The form tests expect eight
 * such copies, appended to the sequence, for each ROI that the "ROI filter" value picks.
 */
package plugins.pas115.concentricROI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import icy.roi.ROI;
import icy.roi.ROI2D;
import icy.sequence.Sequence;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import plugins.adufour.blocks.util.VarList;
import plugins.adufour.ezplug.EzVar;
import plugins.adufour.ezplug.EzVarEnum;
import plugins.adufour.ezplug.EzVarSequence;
import plugins.kernel.roi.roi2d.ROI2DLine;
import plugins.kernel.roi.roi2d.ROI2DPolygon;
import plugins.kernel.roi.roi2d.ROI2DRectangle;
import plugins.kernel.roi.roi2d.ROI2DShape;

public class ConcentricROITest
{
	/**
	 * A ROI2DShape subclass from outside the kernel types, used to check that rescaling works
	 * through the point list.
	 */
	static class Star extends ROI2DShape
	{
		Star(Point2D... points)
		{
			super(points);
		}
	}

	/** Not a shape, so it cannot be rescaled. */
	static class Blob extends ROI2D
	{
		@Override
		public Rectangle2D getBounds2D()
		{
			return new Rectangle2D.Double(0, 0, 4, 4);
		}

		@Override
		public void setBounds2D(Rectangle2D bounds)
		{
			// Any resize throws, which lets the tests see how each kind of run treats a ROI that
			// cannot be rescaled.
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Returns the same object, so that a ROI can be named and built inline as an argument.
	 */
	private static <T extends ROI> T named(String name, boolean selected, T roi)
	{
		roi.setName(name);
		roi.setSelected(selected);
		return roi;
	}

	private static ROI[] runBlock(ConcentricROI block, ROI... rois)
	{
		VarList inputs = new VarList();
		VarList outputs = new VarList();
		block.declareInput(inputs);
		block.declareOutput(outputs);
		inputs.<ROI[]> get("input ROI").setValue(rois);
		inputs.<Double> get("scale factor").setValue(0.25);
		inputs.<Double> get("minsize").setValue(0.5);
		inputs.<Double> get("maxsize").setValue(1.5);
		block.execute();
		return outputs.<ROI[]> get("output ROI").getValue();
	}

	/**
	 * The ROIs are added in order, so the sources come first in getROIs and anything the plugin
	 * adds comes after them.
	 */
	private static Sequence runGui(String filter, ROI... rois)
	{
		Sequence sequence = new Sequence();
		for (ROI roi : rois)
		{
			sequence.addROI(roi);
		}
		ConcentricROI plugin = new ConcentricROI();
		Map<String, EzVar<?>> form = plugin.openForm();
		((EzVarSequence) form.get("Input sequence")).setValue(sequence);
		((EzVarEnum<?>) form.get("ROI filter")).setValueByName(filter);
		plugin.execute();
		return sequence;
	}

	/**
	 * Name check: 0.5 concatenates as "0.5", giving "line x0.5". Bounds (0, 0, 20, 10) at 0.5 must
	 * become (5, 2.5, 10, 5), keeping the centre at (10, 5).
	 */
	private static void assertRescaled(ROI copy, String source, Rectangle2D bounds, double scale)
	{
		assertEquals(source + " x" + scale, copy.getName());
		Rectangle2D b = ((ROI2D) copy).getBounds2D();
		assertEquals(bounds.getCenterX(), b.getCenterX(), 1e-9);
		assertEquals(bounds.getCenterY(), b.getCenterY(), 1e-9);
		assertEquals(bounds.getWidth() * scale, b.getWidth(), 1e-9);
		assertEquals(bounds.getHeight() * scale, b.getHeight(), 1e-9);
	}

	@Test
	public void blockRunRescalesAroundCentreWithScalesSetById()
	{
		ROI2DLine line = named("line", false, new ROI2DLine(new Point2D.Double(0, 0), new Point2D.Double(20, 10)));
		ROI[] out = runBlock(new ConcentricROI(), line);
		assertEquals(4, out.length);
		// Expected order is one and two steps of 0.25 below 1, then one and two steps above it.
		double[] scales = {0.75, 0.5, 1.25, 1.5};
		for (int i = 0; i < 4; i++)
		{
			assertRescaled(out[i], "line", new Rectangle2D.Double(0, 0, 20, 10), scales[i]);
		}
		// The source must keep its bounds, so the outputs have to be copies.
		assertEquals(new Rectangle2D.Double(0, 0, 20, 10), line.getBounds2D());
	}

	@Test
	public void blockRunOutputsUnscalableROIUnscaled()
	{
		ROI[] out = runBlock(new ConcentricROI(), named("blob", false, new Blob()));
		assertEquals(4, out.length);
		// Blob cannot be resized, yet four outputs are still expected, all keeping the plain
		// source name with no scale suffix.
		for (ROI roi : out)
		{
			assertEquals("blob", roi.getName());
		}
	}

	@Test
	public void blockRunRescalesOtherPointShapesThroughTheirPoints()
	{
		ROI[] out = runBlock(new ConcentricROI(), named("star", false, new Star(new Point2D.Double(0, 0), new Point2D.Double(8, 0),
				new Point2D.Double(4, 12))));
		// out[1] is the 0.5 copy. Scaling about the mean of the vertices, (4, 4), maps (0,0),
		// (8,0) and (4,12) to (2,2), (6,2) and (4,8). Scaling about the bounds centre, (4, 6),
		// would give different points.
		assertEquals(Arrays.<Point2D> asList(new Point2D.Double(2, 2), new Point2D.Double(6, 2), new Point2D.Double(4, 8)),
				((Star) out[1]).getPoints());
	}

	@Test
	public void cleanEmptiesOutput()
	{
		ConcentricROI block = new ConcentricROI();
		runBlock(block, named("line", false, new ROI2DLine(new Point2D.Double(0, 0), new Point2D.Double(2, 2))));
		VarList outputs = new VarList();
		block.declareOutput(outputs);
		// Relies on declareOutput handing out the block's own output variable, so a VarList
		// declared after the run still sees what clean does to it.
		block.clean();
		assertNull(outputs.get("output ROI").getValue());
	}

	@Test
	public void guiRunAddsSelectedCopiesRescaledAroundCentre()
	{
		Rectangle2D rect = new Rectangle2D.Double(0, 0, 20, 10);
		List<ROI> rois = runGui("SELECTED", named("rect", true, new ROI2DRectangle(rect))).getROIs();
		// One source plus eight rescaled copies.
		assertEquals(9, rois.size());
		for (ROI copy : rois.subList(1, 9))
		{
			assertTrue(copy.isSelected());
			// substring(6) drops the six characters of "rect x", so "rect x0.5" yields 0.5.
			assertRescaled(copy, "rect", rect, Double.parseDouble(copy.getName().substring(6)));
		}
	}

	@Test
	public void guiFilterPicksROIsBySelection()
	{
		// Each case gives the filter value followed by the names it should pick; rect is selected
		// and poly is not.
		String[][] cases = { {"SELECTED", "rect"}, {"NON_SELECTED", "poly"}, {"ALL", "rect", "poly"}};
		for (String[] c : cases)
		{
			List<ROI> rois = runGui(c[0], named("rect", true, new ROI2DRectangle(new Rectangle2D.Double(0, 0, 2, 2))),
					named("poly", false, new ROI2DPolygon(new Point2D.Double(0, 0), new Point2D.Double(30, 0),
							new Point2D.Double(0, 30)))).getROIs();
			// Two sources plus eight copies for each picked name: 10 for one name, 18 for ALL.
			assertEquals(c[0], 2 + 8 * (c.length - 1), rois.size());
			for (ROI copy : rois.subList(2, rois.size()))
			{
				String[] nameAndScale = copy.getName().split(" x");
				assertTrue(c[0], Arrays.asList(c).contains(nameAndScale[0]) && copy.isSelected());
				if (copy instanceof ROI2DPolygon)
				{
					// Centred on the mean of the vertices (10, 10), not on the bounds' centre (15, 15).
					double scale = Double.parseDouble(nameAndScale[1]);
					// The first vertex (0, 0), scaled about (10, 10), lands at x = 10 + (0 - 10) *
					// scale.
					assertEquals(10 - 10 * scale, ((ROI2DPolygon) copy).getPoints().get(0).getX(), 1e-9);
				}
			}
		}
	}

	@Test
	public void guiRunGivesNoCopyOfUnscalableROI()
	{
		// Only the source remains: the form run is expected to add nothing for a ROI it cannot
		// resize.
		assertEquals(1, runGui("ALL", named("blob", true, new Blob())).getROIs().size());
	}

	@Test
	public void guiRunWithoutSequenceFailsNamingTheField()
	{
		ConcentricROI plugin = new ConcentricROI();
		plugin.openForm();
		try
		{
			plugin.execute();
			fail();
		}
		catch (RuntimeException e)
		{
			// The form is open but no sequence is set, so the error message must name the empty
			// field.
			assertTrue(e.getMessage().contains("Input sequence"));
		}
	}
}
