package screens;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToolkit;

/**
 * Ends the program: the toolkit's window does not close by itself.
 */
public class Exit implements FAction
{
	public void performFAction(Object source)
	{
		FToolkit.getFToolkit().exit(0);
	}
}
