/*
 * Base for screens that take over the shared root container while they are active. activateScreen
 * installs this screen's own toolbar, content and title on the root and fires the activation
 * action; on deactivation it clears toolbar and content and fires the deactivation action. The
 * private active flag gates the message and confirm dialogs, which throw while the screen is
 * inactive. setTitle instead asks ScreenManager which screen is active.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

public abstract class ScreenImpl {

	private String						title;
	private String						screenID;

	private FRootContainer				rootContainer;
	private FToolBar					toolbar;

	private String						helpString;
	private FAction						activationAction;
	private FAction						deactivationAction;

	private boolean						active;

	private ToolBarAction[]				toolbarActions;

	protected ScreenImpl( ) {
		active = false;
		rootContainer = FToolkit.getFToolkit().getFRootContainer();
		toolbar = FToolkit.getFToolkit().createFToolBar();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle( String title ) {
		this.title = title;

		// If we're active, set our new title
		if (ScreenManager.getActiveScreen() == this) {
			rootContainer.setTitle( title );
		}
	}

	public String getScreenID() {
		return screenID;
	}

	public void setScreenID( String screenID ) {
		this.screenID = screenID;
	}

	protected abstract FComponent getFRootContainerContent();

	/**
	 * Repeated calls with the same value do nothing, so each action fires once per real change of
	 * state.
	 */
	public void activateScreen( boolean active ) {

		if (active) {
			if (!this.active) {
				// Content is fetched before the flag changes, so a subclass building it still sees
				// the screen as inactive.
				FComponent fRootContainerContent = getFRootContainerContent();

				this.active = active;
				rootContainer.setFToolBar( toolbar );
				rootContainer.setContent( fRootContainerContent );

				// The title is pushed here because setTitle only updates the root container when
				// ScreenManager already reports this screen as active.
				rootContainer.setTitle( title );
				if (!rootContainer.isVisible()) {
					rootContainer.setVisible( true );
				}

				if(fRootContainerContent instanceof FContentPanel) {
					((FContentPanel)fRootContainerContent).setActiveFContentPanel();
				}
				
				// Fire action
				fireActivationAction( active );
			}
		}
		else {
			if (this.active) {
				this.active = active;
				// The root keeps its title and visibility; only toolbar and content are detached.
				rootContainer.setFToolBar( null );
				rootContainer.setContent( null );
				fireActivationAction( active );
			}
		}
	}

	private void fireActivationAction( boolean active ) {
		// Fire action
		FAction actionToFire = null;
		if (active) {
			actionToFire = activationAction;
		}
		else {
			actionToFire = deactivationAction;
		}
		if (actionToFire != null) {
			actionToFire.performFAction( this );
		}
	}

	public void showInfoMessage( String message ) {
		if (active) {
			rootContainer.showInfoMessage( message );
		}
		else {
			throw new RuntimeException( "Cannot perform showInfoMessage() with inactive Screen" );
		}
	}

	public void showErrorMessage( String message ) {
		if (active) {
			rootContainer.showErrorMessage( message );
		}
		else {
			throw new RuntimeException( "Cannot perform showErrorMessage() with inactive Screen" );
		}
	}

	public int confirm( String message, int options ) {
		if (active) {
			return rootContainer.confirm( message, options );
		}
		else {
			throw new RuntimeException( "Cannot perform confirm() with inactive Screen" );
		}
	}

	public void setScreenActivationAction( FAction activationAction ) {
		this.activationAction = activationAction;
	}

	public void setScreenDeactivationAction( FAction deactivationAction ) {
		this.deactivationAction = deactivationAction;
	}

	public void setToolBarActions( ToolBarAction[] toolbarActions ) {

		// Every action from the last call is removed by its command, including ones the
		// render-mode filter skipped when they were added.
		if (this.toolbarActions != null) {
			// remove old actions
			for (int i = 0; i < this.toolbarActions.length; ++i) {
				toolbar.removeAction( this.toolbarActions[i].getActionCommand() );
			}
		}

		if (toolbarActions != null) {
			for (int i = 0; i < toolbarActions.length; ++i) {
				// An action is added only if its render mode shares a bit with the toolkit's
				// current mode. The full array is still stored below for the next removal pass.
				if ((toolbarActions[i].getRenderMode() & FToolkit.getRenderMode()) != 0) {
					toolbar.addAction( toolbarActions[i].getActionCommand(), toolbarActions[i].getIndex(),
							new ActionSourceRedirection( this, toolbarActions[i] ) );
				}
			}
		}

		this.toolbarActions = toolbarActions;
	}

	public void setHelpString( String helpString ) {
		this.helpString = helpString;
	}

	public String getHelpString() {
		return helpString;
	}

	public FToolBar getFToolBar() {
		return toolbar;
	}
}
