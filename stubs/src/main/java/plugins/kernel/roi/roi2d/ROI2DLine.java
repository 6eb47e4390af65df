// Stand-in for Icy's kernel ROI2DLine: a line between two points.
package plugins.kernel.roi.roi2d;

import java.awt.geom.Point2D;

public class ROI2DLine extends ROI2DShape
{
	public ROI2DLine(Point2D... points)
	{
		super(points);
	}
}
