// Stand-in for Icy's ROI2D: a ROI with 2D bounds.
package icy.roi;

import java.awt.geom.Rectangle2D;

public abstract class ROI2D extends ROI
{
	public abstract Rectangle2D getBounds2D();

	public abstract void setBounds2D(Rectangle2D bounds);
}
