package com.lanretro.itools.swing;

import java.io.Serializable;
import java.text.DateFormat;

/**
 *
 * Class for creating the locale sensitive date, time and date/time formats
 * used by the Date Masked Field.
 *
 */
public class DateMaskFormatter implements Serializable {


	public DateFormat getDateInstance(int formatting) {

		return DateFormat.getDateInstance(formatting);	
	}

	public DateFormat getDateTimeInstance(int formatting) {

		return DateFormat.getDateTimeInstance(formatting, formatting);	
	}

	// format: 91 = date, 92 = time, 93 = date and time
	public DateFormat getInstance(int format, int formatting) {

		DateFormat theDateFormat = null;

		if ( format == 91 )
			theDateFormat = getDateInstance(formatting);			
		else if ( format == 92 )
			theDateFormat = getTimeInstance(formatting);
		else if ( format == 93 )
			theDateFormat = getDateTimeInstance(formatting);			
		else
			throw new IllegalArgumentException(DateMaskedFieldConstants.INVALID_TYPE);

		return theDateFormat;
	}

	public DateFormat getTimeInstance(int formatting) {

		return DateFormat.getTimeInstance(formatting);
	}

}
