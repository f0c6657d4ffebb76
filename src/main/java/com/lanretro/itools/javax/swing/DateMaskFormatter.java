package com.lanretro.itools.javax.swing;

import java.io.Serializable;
import java.text.DateFormat;

/**
 *  This DateMaskFormatter object returns the DateFormat object based
 *  on the passed in mask type and style.
 *  @see com.lanretro.itools.javax.swing.DateMaskField
 */
public class DateMaskFormatter implements Serializable {

	/**
	 *  Get the date instance from the date format.
	 *  @param style The mask style.
	 */
	public DateFormat getDateInstance(int style) {
		// style is passed straight to DateFormat, which rejects values that are not one of its
		// style constants.
		return DateFormat.getDateInstance(style); 
	}

	/**
	 *  Get the date and time instance from the date format.
	 *  @param style The mask style.
	 */
	public DateFormat getDateTimeInstance(int style) {
		// The same style applies to both the date and the time part.
		return DateFormat.getDateTimeInstance(style, style);
	}

	/**
	 *  Returns DateFormat object based on the passed in type and mask.
	 *  @param type The predefined constant for date (91), time (92) or datetime (93).
	 *  @param style The mask style i.e. long
	 */
	public DateFormat getInstance(int type, int style) {
		DateFormat df = null;
		// Only 91, 92 and 93 are accepted; any other type throws IllegalArgumentException with the
		// INVALID_TYPE message.
		if (type == DateMaskedFieldConstants.DATE_TYPE) {
			df = getDateInstance(style);
		} else if (type == DateMaskedFieldConstants.TIME_TYPE) {
			df = getTimeInstance(style);
		} else if (type == DateMaskedFieldConstants.TIMESTAMP_TYPE) {
			df = getDateTimeInstance(style);
		} else {
			throw new IllegalArgumentException(DateMaskedFieldConstants.INVALID_TYPE);
		} // end if
		return df;
	}
	
	/**
	 *  Get the time instance from the date format.
	 *  @param style The mask style i.e. long
	 */
	public DateFormat getTimeInstance(int style) {
		return DateFormat.getTimeInstance(style); 
	}
}
