/*
 * Lists MenuScreenItem texts in a single menu on the screen's content container and maps the
 * menu's selected index back to the item it came from. setData must run before the selection
 * methods, since they read the item array it stores.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FToolkit;

public class MenuScreenImpl extends ContentScreenImpl implements MenuScreen {

	private FMenu							menu;

	private SelectionActionRedirection		actionRedirection;
	private MenuScreenItem[]				userItems;

	protected MenuScreenImpl( ) {
		menu = FToolkit.getFToolkit().createFMenu( 0 );
		((FContainer)super.getContent()).add( menu );
	}

	public void setData( MenuScreenItem[] items, FAction[] actions ) {

		actionRedirection = new SelectionActionRedirection( this, actions );

		String[] texts;
		if(items != null) {
			texts = new String[items.length];
			for (int i = 0; i < texts.length; ++i) {
				texts[i] = items[i].getMenuItemText();
			}
		}
		else {
			texts = new String[0];
		}

		// Kept in the same order as the menu texts, so menu index i refers to userItems[i]; null
		// items give an empty menu.
		userItems = (items != null) ? items : new MenuScreenItem[0];

		// Every entry runs through the redirection, so the item's action gets this screen as source.
		FAction[] redirected = new FAction[texts.length];
		java.util.Arrays.fill( redirected, actionRedirection );
		menu.setData( texts, redirected );

	}


	public MenuScreenItem getSelectedMenuScreenItem() {
		int index = menu.getSelectedIndex();
		// A negative or out-of-range index yields null.
		return (index >= 0 && index < userItems.length) ? userItems[index] : null;
	}

	public void setSelectedMenuScreenItem( MenuScreenItem item ) {
		// Matches by identity, not equals. The first match wins, and an item not in the list
		// leaves the selection unchanged.
		for (int i = 0; i < userItems.length; ++i) {
			if (userItems[i] == item) {
				menu.setSelectedIndex( i );
				break;
			}
		}
	}
}
