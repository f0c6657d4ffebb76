package com.lanretro.itools.frameworks.wizard;

import java.util.EventListener;

/**
 * The listener interface for receiving wizard events.
 * <p>
 * The class that is interested in processing an event implements this
 * interface (and all the methods it contains).
 * <p>
 * Each notification event is defined by a method within the concrete adapter.
 * 
 * @see WizardEvent
 */
public interface WizardListener extends EventListener {
    /**
     * Each WizardEvent id has its own method, and implementers must supply all four.
     */
    public void wizardCanceled(WizardEvent wz);
    public void wizardFinishedSuccessfully(WizardEvent wz);
    /**
     * A request has been made to finish this Wizard.
     * The Wizard itself is not finished yet, just requested to be finished.
     * All listeners can perform final elements of their work.
     * Only after all listeners have received this event, will the wizard enter
     * the final phase indicated by the next wizardFinishedSuccessfully event.
     */
    public void wizardFinishRequested(WizardEvent wz);
    /**
     * Receives WIZARD_TITLE_CHANGED events; the new title comes from getNewTitle().
     */
    public void wizardTitleChanged(WizardEvent wz);
}
