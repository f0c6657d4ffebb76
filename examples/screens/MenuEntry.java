package screens;

import com.ibm.OS4690.ui.screen.MenuScreenItem;

/**
 * A menu entry showing a fixed text (the MenuScreenItem of a MenuElement).
 */
public class MenuEntry implements MenuScreenItem
{
	private String text;

	public MenuEntry(String text)
	{
		this.text = text;
	}

	public String getMenuItemText()
	{
		return text;
	}
}
