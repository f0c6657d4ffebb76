package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FToolkit;

import java.util.Hashtable;

public class CategoryScreenTextImpl extends ContentScreenImpl implements CategoryScreen {

	private Category root;
	private Category activeCategory;

	/**
	 * A category with subcategories maps to a container holding its menu. A leaf maps to its own
	 * content.
	 */
	private Hashtable cat2panel;

	private FAction selectionAction;

	/**
	  * Executes the selectionAction on any activation of the screen while a category is active,
	  * so that titles and menus whose information is obtained dynamically are updated with
	  * content that may have been modified in a subcategory.
	  */
	public void activateScreen(boolean activate) {
		super.activateScreen(activate);
		if(activate) {
			if(activeCategory != null && selectionAction != null) {
				// Runs even when the active category has not changed, so dynamic titles and menus
				// are refreshed.
				selectionAction.performFAction(this);
			}
		}
	}

	public void setRootCategory (Category root) {
		this.root = root;
		createPanels();
		if(root != null) {
			setSelectedCategory(root);
		}
	}

	public Category getRootCategory () {
		return root;
	}

	/**
	  * Create all panels and menu components needed to display this category tree.
	  *
	  * If the root category is null, no panels are created.
	  */

	private void createPanels() {
		cat2panel = new Hashtable();
		if(root != null) {
			createPanels(root);
		}
	}

	/**
	 * Depth-first, so every descendant gets an entry before this category does.
	 */
	private void createPanels(Category root) {
		if(root.hasSubcategories()) {

			FContainer container = FToolkit.getFToolkit().createFContainer();
			FMenu menu = FToolkit.getFToolkit().createFMenu(0);

			Category[] cat = root.getSubcategories();
			MenuCategoryWrapper[] data = new MenuCategoryWrapper[cat.length];
			FAction[] actions = new FAction[cat.length];

			// One action serves every menu entry. It picks the category from the menu's selected
			// object, so data and actions must stay parallel.
			FAction action = new FAction() {
				public void performFAction(Object source) {
					MenuCategoryWrapper wrapper = (MenuCategoryWrapper)((FMenu)source).getSelectedObject();
					if(wrapper != null) {
						setSelectedCategory(wrapper.getCategory());
					}
				}
			};
			
			for(int i=0;i<cat.length;i++) {
				actions[i] = action;
				data[i] = new MenuCategoryWrapper(cat[i]);
				createPanels(cat[i]);
			}
			menu.setData(data, actions);
			container.add(menu);

			cat2panel.put(root, container);
		} else {
			// setSelectedCategory reads leaf content straight from the category, not from this
			// entry.
			cat2panel.put(root, root.getContent());
		}
	}

	public Category getSelectedCategory() {
		return activeCategory;
	}

	public void setSelectionAction(FAction action) {
		selectionAction = action;
	}

	/**
	  * Sets the active global category to the one indicated by the argument
	  * and activates the menu if the category has subcategories.
	  * <br>See also <code>CategoryScreenTextImpl.activateScreen(boolean)</code>.
	  *
	  * If an action isSet, it is executed.
	  */
	public void setSelectedCategory(Category category) {
		if(category!=null) {
			Category old = activeCategory;
			activeCategory = category;

			FComponent content;
			if(activeCategory.hasSubcategories()) {
				content = (FComponent)cat2panel.get(activeCategory);
			} else {
				content = activeCategory.getContent();
			}

			// The content is replaced even when the same category is selected again.
			setContent(content);

			// Activation actions fire only on a real change, deactivating the old category before
			// activating the new one.
			if(old != activeCategory) {
				setTitle(activeCategory.getCategoryText());

				if(old != null) {
					old.fireActivationAction(false);
				}
				if(activeCategory != null) {
					activeCategory.fireActivationAction(true);
				}
			}
		}

		// Runs for a null argument as well, as long as some category is already active.
		if(selectionAction != null && activeCategory != null) {
			selectionAction.performFAction(this);
		}
	}

	public void selectParent () {
		if(activeCategory != null) {
			setSelectedCategory(activeCategory.getParent());
		} else {
			// With nothing active yet, selecting the parent selects the root.
			setSelectedCategory(root);
		}
	}


	private class MenuCategoryWrapper {
		private Category category;

		public MenuCategoryWrapper(Category category) {
			this.category = category;
		}

		public Category getCategory() {
			return category;
		}

		public String toString() {
			return category.getCategoryText();
		}
	}

	/**
	  * Returns the help string for the currently displayed category.
	  */

	public String getHelpString () {
		String s = null;

		if (activeCategory != null) {
			s = activeCategory.getHelpString();
		}

		if (s == null) {
			s = super.getHelpString();
		}

		return s;
	}

}
