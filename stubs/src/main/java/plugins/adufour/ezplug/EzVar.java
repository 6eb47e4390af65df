// Stand-in for the EzPlug plugin's EzVar: a form field holding a Var.
package plugins.adufour.ezplug;

import plugins.adufour.vars.lang.Var;

public class EzVar<T>
{
	private final Var<T> variable;

	protected EzVar(String name, T value)
	{
		variable = new Var<T>(name, value);
	}

	public T getValue()
	{
		return variable.getValue();
	}

	public T getValue(boolean forbidNull)
	{
		return variable.getValue(forbidNull);
	}

	public void setValue(T value)
	{
		variable.setValue(value);
	}

	public Var<T> getVariable()
	{
		return variable;
	}
}
