package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;

/**
 * A screen showing a tree of categories and the content of the selected one.
 */
public interface CategoryScreen extends Screen
{
	public void setRootCategory(Category root);

	public Category getRootCategory();

	public Category getSelectedCategory();

	public void setSelectedCategory(Category category);

	public void selectParent();

	/**
	 * The action runs, with the screen as its source, each time a category is selected.
	 */
	public void setSelectionAction(FAction action);
}
