// Stand-in for Icy's Sequence: here only the ROIs it holds.
package icy.sequence;

import icy.roi.ROI;

import java.util.ArrayList;
import java.util.List;

public class Sequence
{
	private final List<ROI> rois = new ArrayList<ROI>();

	public List<ROI> getROIs()
	{
		return new ArrayList<ROI>(rois);
	}

	public void addROI(ROI roi)
	{
		rois.add(roi);
	}
}
