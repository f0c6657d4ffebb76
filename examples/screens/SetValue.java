package screens;

import com.ibm.OS4690.ui.screen.DataActionScreen;
import com.ibm.OS4690.ui.screen.Screen;
import com.ibm.OS4690.ui.screen.ScreenInitializer;

/**
 * Screen initializer of a data-action screen: each time the screen is opened, sets the field
 * with the given data id to the given value.
 */
public class SetValue implements ScreenInitializer
{
	private String id;
	private String value;

	public SetValue(String id, String value)
	{
		this.id = id;
		this.value = value;
	}

	public void performScreenInitialization(Screen screen)
	{
		((DataActionScreen)screen).getData().getDataNode().getNodeByID(id).setValue(value);
	}
}
