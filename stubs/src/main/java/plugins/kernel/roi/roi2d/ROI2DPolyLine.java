// Stand-in for Icy's kernel ROI2DPolyLine: an open polyline.
package plugins.kernel.roi.roi2d;

import java.awt.geom.Point2D;

public class ROI2DPolyLine extends ROI2DShape
{
	public ROI2DPolyLine(Point2D... points)
	{
		super(points);
	}
}
