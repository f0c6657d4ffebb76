package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;

/**
 * A screen showing one category's content and the actions that work on it.
 */
public interface DataActionScreen extends Screen
{
	public void setData(Category data);

	public Category getData();

	public void setActions(ToolBarAction[] actions);
}
