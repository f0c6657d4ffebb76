package com.lanretro.itools.frameworks.wizard;

import javax.swing.JPanel;
import com.lanretro.itools.javax.swing.icons.ImageIcon;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Defines the order and content of a series of pages that will be
 * presented in a <code>Wizard</code>.
 * <p>
 * A WizardController controls a series of pages pulled together from panels
 * and presented in a <code>Wizard</code> (or within a <code>Container</code>).
 * The <code>WizardController</code> must be notified that the user
 * selected a button in the <code>Wizard</code>.
 * The <code>WizardController</code> has no default <code>Wizard</code>
 * so to have a visual component the user must specify a <code>Wizard</code>.
 * A <code>Wizard</code> can be reused for a series of panels contained
 * within a <code>WizardController</code>.
 * <p>
 * The <code>WizardController</code> can receive panels from any Container.
 * If the bean implements <code>WizardPage</code>
 * (if the bean is a subclass of <code>WizardPanel</code>) then the
 * <code>WizardController</code> will notify the panel when it is
 * about to be started (entering method), notified that one of the
 * <code>Wizard</code> buttons was selected (cancel, finish or exiting)
 * and selected to provide a default title.
 * 
 * @see Wizard
 * @see WizardPage
 * @see WizardPanel
 */
public class WizardController {
	/**
	 * Index value returned when there is no next or previous panel.
	 */
	protected static final int NULL_PANEL = -2;
	/**
	 * <p>
	 * The currently active Wizard to present the
	 * panels to the user.
	 */
	protected Wizard wizard;
	/**
	 * The collection of panels presented by the <code>Wizard</code>.
	 */
	protected Vector panels;
	/**
	 * The index of the currently active panel.
	 */
	protected int currentPanelIndex = -1;
	/**
	 * This is currently the panel actively presented by the <code>Wizard</code>.
	 */
	protected JPanel currentPanel;
	/**
	 * The title of the Wizard managed by this controller.
	 */
	protected String title;
	
    /**
     * Constructor.
     * You must set the <code>Wizard</code> to be used (with the
     * set method).
     * 
     * @see WizardController#setWizard
     */
	public WizardController() {
		 panels = new Vector();
	}
    /**
     * Constructor.
     * Creates a new WizardController using the supplied <code>Wizard</code>.
     * 
     * @see #setWizard
     */
	public WizardController(Wizard wizard) {
		 panels = new Vector();
		 this.wizard = wizard;
		 // The wizard must be non-null here; it is given this controller so the two refer to each
		 // other.
		 this.wizard.setWizardController(this);
	}
	/**
	 * Adds a new panel to the <code>Wizard</code>.
	 * The panel is added to the end of the list of panels.
	 */
	public void addPanel( JPanel panel ) {
	    // Pages are bound to this controller before being stored, so their getWizardController
	    // returns this one.
	    if (panel instanceof WizardPage) {
	        ((WizardPage)panel).setWizardController(this);
	    } // end of if ()
	    
		panels.addElement(panel);
	}
	/**
	 * Adds a panel to the Wizard.
	 * The panel is inserted at the index specified by <code>before</code>.
	 * If before is negative, then the panel will be added to the end of the
	 * current list of panels.
	 * 
	 * @param panel A concrete JPanel.
	 * @param before Location of panel to add panel in front of.
	 */
	public boolean addPanel( JPanel panel, int before ) {
	    if (panel instanceof WizardPage) {
	        ((WizardPage)panel).setWizardController(this);
	    } // end of if ()

		// A negative index appends the panel to the collection.
		if (before < 0) {
			panels.addElement(panel);
		} else {
			// A before equal to the panel count appends; a larger one makes Vector throw
			// ArrayIndexOutOfBoundsException. Otherwise the result is always true.
			panels.insertElementAt( panel, before );
		} // end of if/else
		return true;
	}
	/**
	 * Controls actions when user clicks the Back
	 * button. It will compute the panel before the current panel and
	 * will disable navigation buttons depending on the position of the page.
	 */
	public void backPanel() {
		// Compute the previous panel based on the currently active panel.
		if (currentPanelIndex > 0) {
		    // The index > 0 guard means this never yields NULL_PANEL. Going back does not consult
		    // the current page's exiting(), so a page cannot hold the user on Back.
		    currentPanelIndex = computePreviousPanelIndex(currentPanelIndex);
			currentPanel = ((JPanel)panels.elementAt( currentPanelIndex ));
			// Back stays on while a page remains before the new one.
			if ((currentPanelIndex > 0) && (wizard != null)){
			    wizard.setBackEnabled(true);
			} // end of if ()
		} // end of if ()
		
		if (wizard != null) {
		    // Only the first page turns Back off.
		    if (currentPanelIndex == 0) {
		        wizard.setBackEnabled(false);
		    } // end of if ()
		    
		    // Next is switched on when a page follows but never switched off here. Finish is
		    // always off after moving back.
		    if (panels.size() > currentPanelIndex+1) {
		        wizard.setNextEnabled(true);
		    } // end of if ()
		    wizard.setFinishEnabled(false);
		    wizard.showPanel(currentPanel);
		} // end of if ()
		
		// The page is entered after showPanel, so it is already on screen. It is entered even
		// without a wizard.
		if (currentPanel instanceof WizardPage) {
		    ((WizardPage)currentPanel).entering();
		} // end of if () 
		    
		
	}
	
	/**
	 * Controls actions when user clicks the Cancel
	 * button. It will check if current panel is ready to cancel this wizard.
	 * <p>
	 * When the Cancel button is pressed on any of the <code>WizardPage</code>
	 * panels controlled by this <code>WizardController</code>, the
	 * panel can either handle it or can refuse.
	 */
	public void cancel() {
		// Check if ready to cancel
		if (currentPanel instanceof WizardPage) {
		    // A page returning false from exiting() vetoes the cancel, and then no page is
		    // notified.
		    if (! ((WizardPage)currentPanel).exiting()) {
		        return;
		    } // end of if ()
		} // end of if ()
		// Every WizardPage in list order gets cancel(), including the current one. Plain JPanels
		// are skipped.
		Enumeration panelEnum = panels.elements();
		while (panelEnum.hasMoreElements()) {
            JPanel panel = (JPanel)panelEnum.nextElement();
            // Panel must implement WizardPage to be on the stack.
            if (panel instanceof WizardPage) {
                ((WizardPage)panel).cancel();
            } // end of if ()
		} // end of while ()
	}

	/**
	 * This invokes the cancel method in this wizard's
	 * presentation container.
	 */
	public void cancelWizard() {
	    if (wizard != null) {
	        wizard.cancel();
	    } // end of if ()
	    
	}
	/**
	 * Default routine for computing the index of the next panel.
	 * It assumes the panels are in a list and we will cycle through them from
	 * the first one to the last one.
	 * @return -2 if an out of bounds condition occurs, otherwise, the 
	 * panel index for the next panel after the current index.
	 */
	protected int computeNextPanelIndex( int index ) {
		// Example: with 3 panels, index 1 gives 2 and index 2 gives NULL_PANEL (-2). Index -1,
		// before init, gives 0 when the list is not empty.
		if (panels.size() > index+1) {
			return index+1;
		}
		return NULL_PANEL;
	}
	/**
	 * Default routine for computing the index of the previous panel.
	 * It assumes the panels are in a list and we will cycle through them from
	 * the last one to the first one.
	 * @return -2 if an out of bounds condition occurs, otherwise, the 
	 * panel index for the previous panel before the current index.
	 */
	protected int computePreviousPanelIndex( int index ) {
		// Index 0 or anything lower gives NULL_PANEL.
		if (index > 0) {
			return index-1;
		}
		return NULL_PANEL;
	}

	/**
	 * Handle the finish function for the active panels.
	 * <p>
	 * When the Finish button is selected, all <code>WizardPanel</code>
	 * panels are asked to perform a final action through
	 * <code>WizardPanel.finish</code>.
	 * <p>
	 * This is acutally the default implementation.
	 * The panels may use the <code>getData</code> method to
	 * extract whatever data they need.
	 * <p>
	 * If an override to this method is done, it becomes the
	 * responsability of the override to handle all panels.
	 */
	public void finish() {
		// Check if ready to finish
		if (currentPanel instanceof WizardPage) {
		    // Same veto rule as cancel(). After it passes, every WizardPage gets finish() in list
		    // order.
		    if (! ((WizardPage)currentPanel).exiting()) {
		        return;
		    } // end of if ()
		} // end of if ()

		Enumeration panelEnum = panels.elements();
		while (panelEnum.hasMoreElements()) {
            JPanel panel = (JPanel)panelEnum.nextElement();
            // Panel must implement WizardPageto be on the stack.
            if (panel instanceof WizardPage) {
                ((WizardPage)panel).finish();
            } // end of if ()
		} // end of while ()
	}
	/**
	 * Determines which panel to display first.
	 * <p>
	 * This is currently only used by the init() method to discover
	 * in which order to present its panels.  Currently it returns 
	 * index 0 of the vector of panels.  It could easily be extended
	 * to return a different first panel base on some test.
	 */
	protected int firstPanelIndex() {
	    // Overrides must return an index from 0 to size-1; init() reads the element at this index
	    // without a range check.
	    return 0;
	}
	/**
	 * Passes a data keyword to this controller.
	 * It is in turn passed to all <code>WizardPanel</code>s
	 * under this <code>WizardController</code>'s control.
	 * When a <code>WizardPanel</code> recognizes the data
	 * key word, it passes back requested information to this
	 * <code>WizardController</code>.
	 *
	 * @return The requested information object.
	 * @see WizardPanel
	 */
	public Object getData(String name) {
	    // The first non-null answer in list order wins, and later pages are not asked. Null comes
	    // back when no page answers or the list is empty.
	    Enumeration panelEnum = panels.elements();
		while (panelEnum.hasMoreElements()) {
            JPanel panel = (JPanel)panelEnum.nextElement();
            if (panel instanceof WizardPage) {
                Object resultObject = ((WizardPage)panel).getData(name);
                if (resultObject != null) {
                    return resultObject;
                } // end of if ()
            } // end of if ()
		} // end of while ()
        return null;
	}

	/**
	 * Returns the summaries from all pages that are capable of providing a summary.
	 * <p>
	 * In general, this will be the panels that are of class <code>WizardSummaryPage</code>.
	 *
	 * @return A collection of 0 or more Summary beans.
	 */
	public Vector getSummary() {
		// A new Vector each call, empty when no page supplies a summary. Null summaries are
		// skipped.
		Vector summary = new Vector();
	    Enumeration panelEnum = panels.elements();
		while (panelEnum.hasMoreElements()) {
            JPanel panel = (JPanel)panelEnum.nextElement();
            if (panel instanceof WizardSummaryPage) {
                Summary panelsummary = ((WizardSummaryPage)panel).getSummary();
				if (panelsummary != null) {
					summary.addElement(panelsummary);
				}
            } // end of if ()
		} // end of while ()
		return summary;
	}

	/**
	 * Returns the <code>Wizard</code> used by this <code>WizardController</code>.
	 *
	 */
	public Wizard getWizard() {
		return wizard;
	}

	/**
	 * Gets a summary of the panels from this WizardController.
	 *
	 * @return A List of WizardSummary items.
	 */
	public Vector getWizardSummary() {
		// Same collection rule as getSummary, but gathering WizardSummary objects for
		// WizardSummaryPanel.
		Vector wizardsummary = new Vector();
		int elementCount = panels.size();
		for (int nthElement = 0; nthElement < elementCount; nthElement++) {
		    JPanel panel = (JPanel)panels.elementAt(nthElement);
		    if (panel instanceof WizardSummaryPage) {
		        WizardSummary panelsummary = ((WizardSummaryPage)panel).getWizardSummary();
		        if (panelsummary != null) {
		            wizardsummary.addElement(panelsummary);
		        } // end of if ()
		    } // end of if ()
		} // end of for ()
		
		return wizardsummary;
	}
	/**
	 * Returns the title for the panels controlled by this controller.
	 * <p>
	 * This title will be displayed in the Wizard either on a label on the
	 * Wizard or as the title of the frame containing this Wizard.  Controllers
	 * using dialog boxes and the Wizard containing the panels provided by a Controller
	 * as the dialog (with buttons - Next | Back | Finish| Cancel | Help)
	 * as sibling components should arrange for this title to appear as the Dialog's
	 * title.
	 * 
	 * @return The title assuming it has been set (by panel or controller).
     * @see #setWizardTitle
	 */
	public String getWizardTitle() {
		return title;
	}

	/**
	 * Core function to present the panel (jPanel) contained in
	 * the controller to the wizard.
	 * It checks if the current panel implements the WizardPage interface
	 * and is ready to exit.
	 * And finally, it calls the wizard's <code>showPanel</code> method
	 * to display the jPanel.
	 * 
	 * @exception if the jPanel is not contained in this controller.
	 * @return index value of the specified jPanel.
	 * 
	 * @see WizardPage
	 * @see Wizard#showPanel()
	 */
	protected int gotoPanel(JPanel jPanel) throws ArrayIndexOutOfBoundsException {
		// indexOf gives -1 for a panel not in the list, and elementAt(-1) below throws the
		// declared ArrayIndexOutOfBoundsException.
		int panelIndex = panels.indexOf(jPanel);

		if (currentPanel instanceof WizardPage) {
		    // On a veto the target's index is still returned and nothing moves, so the return
		    // value does not show whether the move happened.
		    if (! ((WizardPage)currentPanel).exiting()) {
		        return panelIndex;
		    } // end of if ()
		} // end of if ()

		currentPanelIndex = panelIndex;
		currentPanel = ((JPanel)panels.elementAt( currentPanelIndex ));
		// Unlike backPanel and nextPanel, the page is entered before showPanel. Button states are
		// not updated here.
		if (currentPanel instanceof WizardPage) {
		    ((WizardPage)currentPanel).entering();
		} // end of if ()

		if (wizard != null) {
			wizard.showPanel(currentPanel);
		}
		return panelIndex;
	}

	/**
	 * Controls actions when user clicks the Help
	 * button.
	 * <p>
	 * <b>Note:</b> the intent of this method is that the panel
	 * would put up some sort of help dialog to assist the user.
	 * It should not be used to provide an abbreviated summary
	 * when gotten.  The summary will be will solicited by the
	 * Summary panel and the information will be found
	 * in the contain <code>Summary</code> bean.
	 * 
	 * @see Summary
	 * @see WizardSummaryPage
	 */
	public void help() {
	  // nothing to do by default
	}

	/**
	 * Sets up the wizard for the first panel.
	 * <p>
	 * The controls are set up for the first panel, which is
	 * shown on the wizard; if it is a <code>WizardPage</code>
	 * we call the <code>WizardPage</code> method <code>entering</code>.
	 * <p>
	 * This method is called by the bean requesting our services after
	 * it has collected a vector of panels and is ready to start
	 * them.
	 * 
	 * @see Wizard
	 * @see WizardPage
	 */
	public void init() {
		// With no panels, no page becomes current; Next and Back are off and Finish is on straight
		// away.
		if (panels.size() > 0) {
		    currentPanelIndex = firstPanelIndex();
			currentPanel = ((JPanel)panels.elementAt( currentPanelIndex ));
			if (wizard != null) {
				// Back is available only when firstPanelIndex is overridden to start past page 0.
				if (currentPanelIndex > 0) {
					wizard.setBackEnabled( true );
				} else {
					wizard.setBackEnabled( false );
				}
				wizard.setCancelEnabled( true );
				wizard.setHelpEnabled( true );
				// Example: 3 panels from index 0 gives Next on and Finish off, since 3 > 1. A
				// single panel gives Next off and Finish on.
				if (panels.size() > 1+currentPanelIndex) {
					wizard.setNextEnabled( true );
					wizard.setFinishEnabled( false );
				} else {
					wizard.setNextEnabled( false );
					wizard.setFinishEnabled( true );
				}
				wizard.showPanel(currentPanel);
			} // end of if ()
			if (currentPanel instanceof WizardPage) {
			    ((WizardPage)currentPanel).entering();
			} // end of if ()
			
		} else if (wizard != null) {
		    wizard.setBackEnabled( false );
		    wizard.setNextEnabled( false );
		    wizard.setCancelEnabled( true );
		    wizard.setHelpEnabled( true );
		    wizard.setFinishEnabled( true );
		}
	}

	/**
	 * Returns <code>true</code> if the <b>Back</b> button is visible and
	 * enabled on the controlled <code>Wizard</code>.
	 *
	 * @return A boolean.
	 */
	public boolean isBackEnabled() {
		// Without a wizard, every is*Enabled query reports false.
		if (wizard != null) {
			return wizard.isBackEnabled();
		}
		return false;
	}
	/**
	 * Returns <code>true</code> if the <b>Cancel</b> button is
	 * enabled on the controlled <code>Wizard</code>.
	 *
	 * @return A boolean.
	 */
	public boolean isCancelEnabled() {
		if (wizard != null) {
			return wizard.isCancelEnabled();
		}
		return false;
	}
	/**
	 * Returns <code>true</code> if the <b>Finish</b> button is
	 * enabled on the controlled <code>Wizard</code>.
	 *
	 * @return A boolean.
	 */
	public boolean isFinishEnabled() {
		if (wizard != null) {
			return wizard.isFinishEnabled();
		}
		return false;
	}
	/**
	 * Returns <code>true</code> if the <b>Help</b> button is
	 * enabled on the controlled <code>Wizard</code>.
	 *
	 * @return A boolean.
	 */
	public boolean isHelpEnabled() {
		if (wizard != null) {
			return wizard.isHelpEnabled();
		}
		return false;
	}
	/**
	 * Returns <code>true</code> if the <b>Next</b> button is
	 * enabled on the controlled <code>Wizard</code>.
	 *
	 * @return A boolean.
	 */
	public boolean isNextEnabled() {
		if (wizard != null) {
			return wizard.isNextEnabled();
		}
		return false;
	}
	
	/**
	 * Controls actions when user clicks the Next
	 * button. It will verify that current panel is ready for end of the 
	 * page contents. If it is, then the next panel is computed and
	 * made current.
	 * <p>
	 * The next panel will only be made current if the currently displayed 
	 * <code>WizardPage</code>'s <code>exiting</code> method returns <code>true</code>;
	 * in either case the current panel is shown and entered.
	 */
	public void nextPanel() {
		// Check if ready to exit, then compute the next panel based on the currently active panel.
		if (!(currentPanel instanceof WizardPage) || ((WizardPage)currentPanel).exiting()) {
			// Reached only if the current page allows leaving. On a veto the same page is shown
			// and entered again below.
			int nextPanelIndex = computeNextPanelIndex(currentPanelIndex);
	        // Back is switched on after every allowed advance.
	        if (wizard != null) {
	            wizard.setBackEnabled(true);
	        } // end of if ()
			if ((nextPanelIndex >= 0) && (nextPanelIndex < panels.size())) {
				currentPanelIndex = nextPanelIndex;
				currentPanel = ((JPanel)panels.elementAt( currentPanelIndex ));
			}
		} // end of if ()
		// Landing on the last page turns Next off and Finish on. Example: 4 panels and index 3
		// equals 4-1. This also runs when a veto keeps the user on the last page.
		if (currentPanelIndex == panels.size() - 1) {
            if (wizard != null) {
			    wizard.setBackEnabled(true);
				wizard.setNextEnabled(false);
				wizard.setFinishEnabled(true);
            } // end of if ()
        } // end of if ()
		
        if (wizard != null) {
            wizard.showPanel(currentPanel);
        } // end of if ()
		if (currentPanel instanceof WizardPage) {
		    ((WizardPage)currentPanel).entering();
		} // end of if ()
	}

	/**
	 * Remove a panel from the <code>Wizard</code>.
	 * The panel is removed at <code>index</code>.
	 * 
	 * @param integer index to the panel requested for removal.
	 * @return FALSE if index is out of range for the panels.
	 */
	public boolean removePanel( int index ) {
		// Out-of-range indexes give false instead of an exception. Neither removePanel adjusts
		// currentPanelIndex or currentPanel, so removing at or before the current index shifts
		// which page that index names.
		if ((index < 0) || (index >= panels.size())) {
		    return false;
		}
		panels.removeElementAt( index );
		return true;
	}
	/**
	 * Remove a panel from the <code>Wizard</code>.
	 * The panel is removed from the list of panels.
	 * 
	 * @param panel the panel to be removed.
	 * @return FALSE if the panel is not found.
	 */
	public boolean removePanel( JPanel panel )  {
	    // Removes only the first equal occurrence and returns false when the panel is absent.
	    return panels.removeElement(panel);
	}
	/**
	 * Sets whether the <b>Back</b> button is visible and enabled on the
	 * ccontrolled <code> Wizard</code>.
	 *
	 * @param enabled FALSE turns off the button.
	 */
	public void setBackEnabled(boolean enabled) {
		// Ignored on page 0 and before init (index -1), so Back cannot be changed there through
		// this method.
		if ((currentPanelIndex > 0) && (wizard != null)) {
			wizard.setBackEnabled(enabled);
		}
	}
	/**
	 * Moves the focus to the <b>Back</b> button on the
	 * controlled Wizard.
	 */
	public void setBackFocus() {
		if (wizard != null) {
			wizard.setBackFocus();
		}
	}
    /**
     * Enables whether the <b>Cancel</b> button is enabled on the
     * ccontrolled <code> Wizard</code>.
     *
     * @param enabled FALSE turns off the button.
     */
    public void setCancelEnabled(boolean enabled) {
        if (wizard != null) {
            wizard.setCancelEnabled(enabled);
        }
    }

	/**
	 * Moves the focus to the <b>Cancel</b> button on the
	 * controlled Wizard.
	 */
	public void setCancelFocus() {
		if (wizard != null) {
			wizard.setCancelFocus();
		}
	}
	/*
	 * Set whether the <b>Finish</b> button is enabled.
	 */
	public void setFinishEnabled(boolean enabled) {
		if (wizard != null) {
			wizard.setFinishEnabled(enabled);
		}
	}

	/**
	 * Moves the focus to the <b>Finish</b> button on the
	 * controlled Wizard.
	 */
	public void setFinishFocus() {
		if (wizard != null) {
			wizard.setFinishFocus();
		}
	}
    /**
     * Enables whether the <b>Help</b> button is enabled on the
     * ccontrolled <code> Wizard</code>.
     *
     * @param enabled FALSE turns off the button.
     */
    public void setHelpEnabled(boolean enabled) {
        if (wizard != null) {
            wizard.setHelpEnabled(enabled);
        }
    }

	/**
	 * Sets the current help focus to the Help button on the
	 * controlled wizard.
	 */
	public void setHelpFocus() {
		if (wizard != null) {
			wizard.setHelpFocus();
		}
	}


	/**
	 * Indicates what image is to be shown on behalf of the panels.
	 * <p>
	 * Allows panels to control the
	 * image presented by the controlled wizard on their behalf.
	 */
	public void setImage(ImageIcon newIcon) {
		if (wizard != null) {
			wizard.setImage(newIcon);
		}
	}

	/**
	 * Indicates what image is to be shown on behalf of the panels.
	 * <p>
	 * Allows panels to control the
	 * image presented by the controlled wizard on their behalf.
	 * 
	 * @param newImage	Java Image to be used for the replacement image
	 */
	public void setImage(Image newImage) {
		if (wizard != null) {
			wizard.setImage(newImage);
		}
	}

	/**
	 * Indicates what image is to be shown on behalf of the panels.
	 * <p>
	 * Allows panels to control the
	 * image presented by the controlled wizard on their behalf.
	 */
	public void setImage(InputStream newImageStream)
	throws IOException
	{
		// An IOException from the wizard's image load reaches the caller. Without a wizard the
		// stream is not touched.
		if (wizard != null) {
			wizard.setImage(newImageStream);
		}
	}

	/**
	 * Indicates what image is to be shown on behalf of the panels.
	 * <p>
	 * Allows panels to control the
	 * image presented by the controlled wizard on their behalf.
	 */
	public void setImage(URL newImageURL) {
		if (wizard != null) {
			wizard.setImage(newImageURL);
		}
	}
   	/**
	 * Sets whether Next is visible and enabled on the current Wizard.
	 *
	 */
	public void setNextEnabled(boolean enabled) {
		// Forwarded only while the current index is below the panel count.
		if ((currentPanelIndex < panels.size()) && (wizard != null)) {
			wizard.setNextEnabled(enabled);
		}
	}

	/**
	 * Causes the current focus to be set to the Next button
	 * on the current Wizard.
	 *
	 */
	public void setNextFocus() {
		if (wizard != null) {
			wizard.setNextFocus();
		}
	}

	/**
	 * Sets the <code>Wizard</code> to use for this controller
	 * and registers this controller with it.
	 *
	 */
	public void setWizard(Wizard wizard) {
		this.wizard = wizard;
		// The wizard must be non-null. The new wizard is given this controller as well.
		this.wizard.setWizardController(this);
	}

	/**
	 * Sets the title for the panels controlled by this controller.
	 * <p>
	 * This title will be displayed in the Wizard either on a label on the
	 * Wizard or as the title of the frame containing this Wizard.  Controllers
	 * using dialog boxes and the Wizard containing the panels provided by a Controller
	 * as the dialog (with buttons - Next | Back | Finish| Cancel | Help)
	 * as sibling components should arrange for this title to appear as the Dialog's
	 * title.
	 * 
     * @see #getWizardTitle
	 */
	public void setWizardTitle(String title) {
		this.title = title;
	}
}
