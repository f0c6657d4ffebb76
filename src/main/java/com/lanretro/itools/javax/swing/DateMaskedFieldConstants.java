package com.lanretro.itools.javax.swing;

/**
 * Mask types of a date masked field (the java.sql.Types codes of DATE, TIME and TIMESTAMP) and
 * the messages of its errors, read from DateMaskResourceBundle.
 */
public interface DateMaskedFieldConstants {

	public static final int DATE_TYPE = 91;
	public static final int TIME_TYPE = 92;
	public static final int TIMESTAMP_TYPE = 93;

	public static final String INVALID_TYPE =
		DateMaskResourceLoader.getInstance().getBundle().getString("INVALID_TYPE");
	public static final String INVALID_STYLE =
		DateMaskResourceLoader.getInstance().getBundle().getString("INVALID_STYLE");
	public static final String INVALID_DATE =
		DateMaskResourceLoader.getInstance().getBundle().getString("INVALID_DATE");
}
