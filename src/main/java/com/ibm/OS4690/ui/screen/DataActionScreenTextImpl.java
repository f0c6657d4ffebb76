/*
 * Shows one Category on a content screen. setData copies the category's title and content into the
 * screen, and setActions keeps the inherited toolbar in step with the qualifying actions.
 * getHelpString prefers the category's help text over the screen's own.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;

import java.util.Vector;

public class DataActionScreenTextImpl extends ContentScreenImpl implements DataActionScreen {

	private Vector						registeredActions	= new Vector();
	private Category						data;

	/**
	 * A null category clears the content but leaves the previous title in place.
	 */
	public void setData( Category data ) {
		if (data != null) {
			setTitle( data.getCategoryText() );
			super.setContent( data.getContent() );
		}
		else {
			super.setContent( null );
		}
		this.data = data;
	}

	public Category getData() {
		return data;
	}

	public void setActions( ToolBarAction[] actions ) {

		// A null array leaves the current toolbar actions as they are. Any other array, even an
		// empty one, first removes every action that the previous call registered.
		if (actions != null) {
			// Remove old ones
			for (int i = 0; i < registeredActions.size(); ++i) {
				getFToolBar().removeAction( ((ToolBarAction)registeredActions.elementAt( i )).getActionCommand() );
			}
			registeredActions.removeAllElements();

			// Only actions with the text render bit set are registered
			for (int i = 0; i < actions.length; ++i) {
				if ((actions[i].getRenderMode() & 1) != 0) {
					getFToolBar().addAction( actions[i].getActionCommand(), actions[i].getIndex(), new ActionSourceRedirection( this, actions[i] ) );
					registeredActions.addElement( actions[i] );
				}
			}
		}

	}
	
	public String getHelpString() {
		String s = null;
		
		if(data != null) {
			s = data.getHelpString();
		}
		
		if(s == null) {
			s = super.getHelpString();
		}
		
		return s;
	}
}
