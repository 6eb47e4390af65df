// Stand-in for Icy's kernel ROI2DRectShape: a shape held by two opposite corners.
package plugins.kernel.roi.roi2d;

import java.awt.geom.Point2D;

public abstract class ROI2DRectShape extends ROI2DShape
{
	protected ROI2DRectShape(Point2D topLeft, Point2D bottomRight)
	{
		super(topLeft, bottomRight);
	}
}
