// Stand-in for the EzPlug plugin's EzVarDouble: a number field.
package plugins.adufour.ezplug;

public class EzVarDouble extends EzVar<Double>
{
	public EzVarDouble(String name)
	{
		super(name, 0.0);
	}
}
