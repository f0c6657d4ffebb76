/*
 * Shows one Category's content in the centre of a BorderLayout, with a menu of actions at the
 * bottom. setData replaces the centre component on each call. setActions keeps only the actions
 * whose render mode has bit 2 set and routes every menu entry through a single
 * SelectionActionRedirection, which holds those actions in menu order.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.gui.GUIFContainer;

import java.awt.BorderLayout;
import java.awt.Component;

public class DataActionScreenGUIImpl extends ContentScreenImpl implements DataActionScreen {

	private Category data;
	private FMenu mnuActions;
	private Component dataContent;
	private GUIFContainer supercontent = (GUIFContainer)getContent();

	public DataActionScreenGUIImpl() {
		super();
		mnuActions = FToolkit.getFToolkit().createFMenu(1);
		supercontent.setLayout(new BorderLayout());
	}

	public void setData(Category data) {
		this.data = data;
		if(data != null) {
			setTitle(data.getCategoryText());
			if(dataContent != null) {
				// The old content is removed first, so repeated setData calls do not stack
				// components in the centre.
				supercontent.remove(dataContent);
			}
			dataContent = (Component)data.getContent();
			supercontent.add(BorderLayout.CENTER, dataContent);
		}

	}

	public Category getData() {
		return data;
	}

	public void setActions(ToolBarAction[] actions) {
		if (actions != null) {
			int count = 0;
			int j = 0;
			SelectionActionRedirection action = new SelectionActionRedirection(this, null);
			// only actions whose render mode has bit 2 set are shown in the menu
			for(int i=0;i<actions.length;i++) {
				if((actions[i].getRenderMode() & 2) != 0) {
					count++;
				}
			}

			// Example: render modes 3, 1 and 2 give a count of 2, and actions 0 and 2 fill slots 0
			// and 1.
			FAction[] redirected = new FAction[count];
			String[] texts = new String[count];
			ToolBarAction[] toolAction = new ToolBarAction[count];
			for(int i=0;i<actions.length;i++) {
				if((actions[i].getRenderMode() & 2) != 0) {
					redirected[j] = action;
					texts[j] = actions[i].getActionCommand();
					toolAction[j] = actions[i];
					j++;
				}
			}
			action.setActions(toolAction);
			
			mnuActions.setData(texts, redirected);
			
			supercontent.add((Component)mnuActions, BorderLayout.SOUTH);
		}
	}
	
	/**
	  * Returns the help string for the currently displayed action data.
	  */

	public String getHelpString () {
		String s = null;

		if (data != null) {
			s = data.getHelpString();
		}

		if (s == null) {
			s = super.getHelpString();
		}

		return s;
	}
	
}
