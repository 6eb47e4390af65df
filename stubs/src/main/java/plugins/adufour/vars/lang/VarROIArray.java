// Stand-in for the Vars plugin's VarROIArray: an array of ROIs, empty at first.
package plugins.adufour.vars.lang;

import icy.roi.ROI;

import java.util.Arrays;

public class VarROIArray extends Var<ROI[]>
{
	public VarROIArray(String name)
	{
		super(name, new ROI[0]);
	}

	public void add(ROI roi)
	{
		ROI[] rois = getValue() == null ? new ROI[0] : getValue();
		rois = Arrays.copyOf(rois, rois.length + 1);
		rois[rois.length - 1] = roi;
		setValue(rois);
	}
}
