// Stand-in for the EzPlug plugin's EzVarEnum: a combo box on the first value at first.
package plugins.adufour.ezplug;

public class EzVarEnum<T extends Enum<T>> extends EzVar<T>
{
	public EzVarEnum(String name, T[] values)
	{
		super(name, values[0]);
	}

	// What the user does by picking a value in the combo box.
	public void setValueByName(String name)
	{
		setValue(Enum.valueOf(getValue().getDeclaringClass(), name));
	}
}
