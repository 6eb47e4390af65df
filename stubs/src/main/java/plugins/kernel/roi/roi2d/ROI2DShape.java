// Stand-in for Icy's kernel ROI2DShape: a 2D ROI defined by its points.
package plugins.kernel.roi.roi2d;

import icy.roi.ROI;
import icy.roi.ROI2D;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ROI2DShape extends ROI2D
{
	private List<Point2D> points = new ArrayList<Point2D>();

	protected ROI2DShape(Point2D... points)
	{
		setPoints(Arrays.asList(points));
	}

	public List<Point2D> getPoints()
	{
		List<Point2D> copies = new ArrayList<Point2D>();
		for (Point2D pt : points)
		{
			copies.add((Point2D) pt.clone());
		}
		return copies;
	}

	public void setPoints(List<Point2D> pts)
	{
		removeAllPoint();
		for (Point2D pt : pts)
		{
			addPoint(pt, true);
		}
	}

	public void removeAllPoint()
	{
		points.clear();
	}

	// Points are appended in order.
	public void addPoint(Point2D pt, boolean insert)
	{
		points.add((Point2D) pt.clone());
	}

	@Override
	public Rectangle2D getBounds2D()
	{
		Rectangle2D bounds = null;
		for (Point2D pt : points)
		{
			if (bounds == null)
			{
				bounds = new Rectangle2D.Double(pt.getX(), pt.getY(), 0, 0);
			}
			else
			{
				bounds.add(pt);
			}
		}
		return bounds == null ? new Rectangle2D.Double() : bounds;
	}

	@Override
	public void setBounds2D(Rectangle2D bounds)
	{
		Rectangle2D old = getBounds2D();
		for (Point2D pt : points)
		{
			pt.setLocation(map(pt.getX(), old.getX(), old.getWidth(), bounds.getX(), bounds.getWidth()),
					map(pt.getY(), old.getY(), old.getHeight(), bounds.getY(), bounds.getHeight()));
		}
	}

	// A side of zero length stays zero.
	private static double map(double v, double oldStart, double oldLength, double start, double length)
	{
		return oldLength == 0 ? start : start + (v - oldStart) * length / oldLength;
	}

	@Override
	public ROI getCopy()
	{
		ROI2DShape copy = (ROI2DShape) super.getCopy();
		copy.points = getPoints();
		return copy;
	}
}
