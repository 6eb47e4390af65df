// Stand-in for the EzPlug plugin's EzPlug: a plugin with a form of fields; headless until the host opens the form.
package plugins.adufour.ezplug;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class EzPlug
{
	private final Map<String, EzVar<?>> fields = new LinkedHashMap<String, EzVar<?>>();
	private boolean headLess = true;

	protected abstract void initialize();

	public abstract void execute();

	public abstract void clean();

	protected void addEzComponent(EzVar<?> field)
	{
		fields.put(field.getVariable().getName(), field);
	}

	public boolean isHeadLess()
	{
		return headLess;
	}

	// What the host does when the user opens the plugin: returns the form's fields by name.
	public Map<String, EzVar<?>> openForm()
	{
		initialize();
		headLess = false;
		return fields;
	}
}
