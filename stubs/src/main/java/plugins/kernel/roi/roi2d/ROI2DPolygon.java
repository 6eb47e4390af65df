// Stand-in for Icy's kernel ROI2DPolygon: a closed polygon.
package plugins.kernel.roi.roi2d;

import java.awt.geom.Point2D;

public class ROI2DPolygon extends ROI2DShape
{
	public ROI2DPolygon(Point2D... points)
	{
		super(points);
	}
}
