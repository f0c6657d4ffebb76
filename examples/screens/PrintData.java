package screens;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.screen.DataActionScreen;

/**
 * Action of a data-action screen: prints the ids and values of its fields to standard output
 * and reports it on the screen's status line.
 */
public class PrintData implements FAction
{
	private String message;

	public PrintData(String message)
	{
		this.message = message;
	}

	public void performFAction(Object source)
	{
		DataActionScreen screen = (DataActionScreen)source;
		screen.getData().getDataNode().showTree();
		screen.showInfoMessage(message);
	}
}
