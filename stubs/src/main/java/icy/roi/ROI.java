// Stand-in for Icy's ROI: a named, selectable region that can be copied.
package icy.roi;

public abstract class ROI implements Cloneable
{
	private String name = "";
	private boolean selected;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public String getSimpleClassName()
	{
		return getClass().getSimpleName();
	}

	public ROI getCopy()
	{
		try
		{
			return (ROI) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
