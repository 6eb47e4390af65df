// Stand-in for the Vars plugin's Var: a named value that blocks and forms share.
package plugins.adufour.vars.lang;

public class Var<T>
{
	private final String name;
	private T value;

	public Var(String name, T value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public T getValue()
	{
		return value;
	}

	public T getValue(boolean forbidNull)
	{
		if (forbidNull && value == null)
		{
			throw new IllegalStateException("Variable \"" + name + "\" has no value");
		}
		return value;
	}

	public void setValue(T value)
	{
		this.value = value;
	}
}
