// Stand-in for the EzPlug plugin's EzVarSequence: a field to pick a sequence, empty at first.
package plugins.adufour.ezplug;

import icy.sequence.Sequence;

public class EzVarSequence extends EzVar<Sequence>
{
	public EzVarSequence(String name)
	{
		super(name, null);
	}
}
