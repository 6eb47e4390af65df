// Stand-in for Icy's kernel ROI2DRectangle.
package plugins.kernel.roi.roi2d;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ROI2DRectangle extends ROI2DRectShape
{
	public ROI2DRectangle(Rectangle2D rect)
	{
		super(new Point2D.Double(rect.getMinX(), rect.getMinY()), new Point2D.Double(rect.getMaxX(), rect.getMaxY()));
	}
}
