package com.lanretro.itools.swing;

import java.beans.PropertyVetoException;

/**
 * The Alignment interface offers control of the alignment within a 
 * Java swing component.  This interface is used in conjunction with the,
 * Alignable, TextAlignable and CellAlignable interfaces.  The former handle
 * control for the component as a whole while the latter two offer control of
 * a child component within the parent.
 *
 */
public interface Alignment {

	/** Align component to the left. */
	int ALIGN_LEFT = 0;
	
	/** Align component to the center. */
	int ALIGN_CENTERED	= 1;
	
	/** Align component to right. */
	int ALIGN_RIGHT = 2;
	
	/**
	 * Return the alignment used by the component.
	 */
	int getAlignment();
	
	/**
	 * Set the alignment used by the component.
	 *
	 * @param alignment - Valid values are Alignment.ALIGN_LEFT,
	 * Alignment.ALIGN_CENTERED, Alignment.ALIGN_RIGHT.
	 * @vetoable
	 */
	void setAlignment(int alignment) throws PropertyVetoException ;

}
