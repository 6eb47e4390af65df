// Stand-in for the Blocks plugin's ROIBlock: a block that declares its inputs and outputs.
package plugins.adufour.blocks.tools.roi;

import plugins.adufour.blocks.util.VarList;

public interface ROIBlock
{
	void declareInput(VarList inputMap);

	void declareOutput(VarList outputMap);
}
