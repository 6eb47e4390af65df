// Stand-in for the EzPlug plugin's EzVarBoolean: a check box field.
package plugins.adufour.ezplug;

public class EzVarBoolean extends EzVar<Boolean>
{
	public EzVarBoolean(String name)
	{
		super(name, false);
	}
}
