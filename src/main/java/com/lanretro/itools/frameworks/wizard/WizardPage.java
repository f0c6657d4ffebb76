package com.lanretro.itools.frameworks.wizard;

/**
 * The interface to be implemented by a JPanel in order to
 * participate in a controlled series of panels within a Wizard.
 * <p>
 * In this manner, a panel can receive notification when it and other panels 
 * are being used
 * in a <code>Wizard</code>.  At any point in time, only one panel is
 * being displayed on the <code>Wizard</code>, but the various panels
 * controlled by the <code>WizardController</code> can each be doing distinct
 * work.  The <code>WizardController</code> serves as the dispatcher of events
 * and holder of minimally needed information for processing.
 * <p>
 * From the <code>WizardController</code>, the panels can in general
 * communication by extracting information held by the 
 * <code>WizardController</code>.
 * <p>
 * More specifically, <code>WizardPage</code> provides methods for a panel to
 * decide if it is ready to give up focus within the wizard.  This allows
 * the panel to establish whether or not it is ready to relinquish focus,
 * and move the user forward when the buttons are pressed.  It may
 * also receive notification that the enclosing wizard is finishing and 
 * hence may perform some part of its work.
 * <p>
 * As mentioned, when a panel has completed it work its <code>exiting</code>
 * method is called to determine if the panel is prepared to yield.
 * When a panel is acitvated, the <code>entering</code> method is called
 * for the activated wizard so that the panel can establish some 
 * of the initial work it needs to perform.
 * Should the panel need to perform some last minute work should it be
 * selected by cancel or finish, then an additional method
 * can be called.  In this manner, the panel can be notified of both
 * successful and aborted executions.  In each case, the panel can take
 * final steps to arrange its result.
 * <p>
 * A panel may also provide its title through <code>getPanelTitle</code>.
 * <p>
 * When implementing controller-related messages
 * you can access the <code>WizardController</code> instance that this
 * panel is registered with using the <code>getWizardController</code>
 * method. <b>Note:</b> Do not cache the return result.
 * Controllers may register panels with themselves. Hence, if we asked for
 * the controller once, we by implication have asked this panel never to
 * change controllers.  It may want to move between controllers.  therefore,
 * we would not want to have controller hanging on for awhile.
 * 
 * @see WizardPanel
 * @see WizardSummaryPage
 * @see WizardController
 */
public interface WizardPage {
    /**
     * We have received cancel from our wizard controller,
     * i.e., we need to do any final terminating activities to break out as a result of cancel.
     */
    public void cancel();
    
    	/**
	 * Indicate to the <code>WizardController</code> that this panel
     * is taking over and should do any initial work it needs to do.
	 */
	public void entering();
    
	/**
	 * Whether or not the <code>currentPanel</code> has completed
	 * its work.
	 * If <code>exiting</code> returnsa <code>TRUE</code> then
	 * the work was done, other wise the panel may cause the
	 * user to remain with this panel until it is ready to
	 * proceed by returning <code>FALSE</code>.
	 * 
	 * @return Whether we are ready to exit this panel.
	 */
	public boolean exiting();
    
	/**
	 * The entire wizard is being asked to terminate operations.
	 * Hence, we have received permission from the <code>WizardController</code>
	 * to complete all operations by this panel.
	 */
	public void finish();

	/**
	 * Returns the data associated with this name.
	 * <p>
	 * This permits a general access to data held in this page. 
	 *
	 * @param data The name of the Data to be returned
	 * @return The value of the data.
	 */
	public Object getData(String data);
    /**
     * @return Desription of panel (its title) so that it may be presented by controller.
     */
	public String getPanelTitle();
    /**
     * All panels can get the <code>WizardController</code> servicing them.
     * In this manner, each <code>WizardPage</code> can communicate with the
     * enclosing wizard with out using a callback.
     * <p>
     * <b>Note</b> - this controller is always set up to return the same
     * controller set in its <code>WizardPage</code> setter.
     *
     * @return The controller that is responsible for this panel.
     */
    public WizardController getWizardController();
     
    /**
     * Allows the <code>WizardController</code> to initialize its use of this panel.
     */
	public void setWizardController(WizardController controller);
}
