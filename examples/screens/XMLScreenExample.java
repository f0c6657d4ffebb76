package screens;

import com.ibm.OS4690.ui.screen.XMLScreenActivator;

/**
 * Example of the screen toolkit: opens the screen described by the XML file named by the only
 * argument (examples/screens/menu.xml, run from the project folder). Its entries open the other
 * screens of this folder; Exit on the menu's tool bar ends the program.
 */
public class XMLScreenExample
{
	public static void main(String[] args)
	{
		if(args.length != 1)
		{
			System.err.println("usage: screens.XMLScreenExample <screen.xml>");
			System.exit(2);
		}
		new XMLScreenActivator(args[0]).performFAction(null);
	}
}
