package com.lanretro.itools.frameworks.wizard;

import java.util.EventObject;

/**
 * Notifications to listeners that the <code>Wizard</code>
 * bean finished its cycling through panels or that it was cancelled.
 * <p>
 * The listeners can act accordingly.
 * 
 * @see Wizard
 */
public class WizardEvent extends EventObject {
	/**
	 * These ids drive getID() and toString(). Any other id prints as "unknown".
	 */
	public static final int WIZARD_FINISH_REQUESTED = 0;
	public static final int WIZARD_FINISHED_SUCCESSFULLY = 1;
	public static final int WIZARD_CANCEL = 2;
	public static final int WIZARD_TITLE_CHANGED = 3;
	protected int id;
	protected String str;
    /**
     * Default Constructor
     * 
     * @param source object on which the Event initially occurred.
     * @param id   integer that identifies the event type.
     */
    public WizardEvent(Object source, int id) {
        super(source);
        this.id = id;
    }
    /**
     * Returns the id of this event.
     */
    public int getID() {
        return id;
    }
	/**
	 * Returns the new title when the wizard changes its title during execution.
	 *
	 * @return The new title.
	 * @see #setNewTitle
	 */
	public String getNewTitle()
	{
		// The stored title is readable only on WIZARD_TITLE_CHANGED events. Any other id reads
		// back null even after setNewTitle.
		if (id == WIZARD_TITLE_CHANGED) {
			return str;
		} else {
			return null;
		}
	}
	/**
	 * Sets the title to be communcated to the wizards listeners
	 * when the controlling wizard changes its title.
	 */	
	public void setNewTitle(String newTitle)
	{
		this.str = newTitle;
	}

    /**
     * Returns a WizardEvent as a debugging String.
     */
    public String toString() {
        String id_string = "unknown";
    
        switch(id) {
		case WIZARD_FINISH_REQUESTED:
			id_string = "WIZARD_FINISH_REQUESTED";
			break;
		case WIZARD_FINISHED_SUCCESSFULLY:
			id_string = "WIZARD_FINISHED_SUCCESSFULLY";
			break;
		case WIZARD_CANCEL:
			id_string = "WIZARD_CANCEL";
			break;
		case WIZARD_TITLE_CHANGED:
			id_string = "WIZARD_TITLE_CHANGED to "+getNewTitle();
			break;
	}
       
        // source is the EventObject field set by the constructor.
        return "Wizard Event : " + source + " was " + id_string;
    }
        
}
