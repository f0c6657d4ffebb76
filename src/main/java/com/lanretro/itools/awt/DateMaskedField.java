package com.lanretro.itools.awt;

import com.lanretro.itools.swing.DateMaskFormatter;
import com.lanretro.itools.swing.DateMaskHelper;
import com.lanretro.itools.swing.DateMaskedFieldConstants;
import com.lanretro.itools.swing.DatePatternToMaskXLator;

import java.beans.Beans;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A subclass of MaskedTextField which
 * takes a date string thats specialized to its type and
 * generates the mask string.
 */
public class DateMaskedField
		extends MaskedTextField
		implements Serializable, DateMaskedFieldConstants
{
	/**
	 * Only 91, 92 and 93 pass setType.
	 */
	protected int type = 91;
	protected int formattingStyle = DateFormat.DEFAULT;
	protected boolean includeLiterals = true;
	protected DatePatternToMaskXLator xlator = new DatePatternToMaskXLator();
	private boolean debug=false;

	public DateMaskedField()
	{
		// A no-arg field starts with LONG, not the DEFAULT in the field initializer.
		this(91, DateFormat.LONG);
	}

	public DateMaskedField(int type, int formattingStyle)
	{
		super();
		// setType runs first and builds a mask from the initial style; setFormattingStyle then
		// rebuilds it with the chosen one. Both throw on invalid values.
		setType(type);
		setFormattingStyle(formattingStyle);
	}

	/**
	 * Get the date adapted pattern
	 */
	public String getDateMask()
	{
		return (super.getMask());
	}

	/**
	 * Get a date formatter, used to get the date dependent pattern.
	 */
	protected DateFormat getFormatter(int type, int formattingStyle)
	{
		return (new DateMaskFormatter().getInstance(type, formattingStyle));
	}

	/**
	 * Get the localized Pattern of the date format
	 */
	protected String getFormatterLocalizedPattern(DateFormat formatter)
	{
		// Throws ClassCastException unless the formatter is a SimpleDateFormat.
		return ((SimpleDateFormat)formatter).toLocalizedPattern();
	}

	/**
	 * Get the Pattern of the date format.
	 *
	 * @return java.lang.String
	 * @param formatter DateFormat
	 */
	protected String getFormatterPattern(DateFormat formatter)
	{
		// Throws ClassCastException unless the formatter is a SimpleDateFormat.
		return ((SimpleDateFormat)formatter).toPattern();
	}

	/**
	 * @return The format style
	 */
	public int getFormattingStyle()
	{
		return (formattingStyle);
	}

	/**
	 * Get the mask for the dateformat
	 *
	 * @return String The mask
	 */
	protected String getMaskForDateFormat(DateFormat formatter)
	{
		return (xlator.getMaskForDatePattern(getFormatterPattern(formatter)));
	}

	/**
	 * Get the text as matched to the mask
	 */
	protected String getMatchedText(String aString)
	{
		return (DateMaskHelper.getMatchedText(aString, getMask(), xlator.getMaskNumericCharacter(),
				xlator.getMaskAlphaCharacter(), xlator.getMaskEscapeCharacter()));
	}

	/**
	 * Get the pattern associated with this field.
	 */
	public String getPattern()
	{
		// Builds a new formatter on every call.
		return (getFormatterPattern(getFormatter(getType(), getFormattingStyle())));
	}

	/**
	 * @return The date type style
	 */
	public int getType()
	{
		return (type);
	}

	/**
	 * @return String The unmasked text
	 */
	public synchronized String getUnmaskedText()
	{
		String s = "";

		if (isIncludeLiterals())
		{
			s = super.getUnmaskedText();
			if (debug)
				System.out.println("getUnmaskedText : "+s);
			// An empty unmasked value stays empty instead of becoming literals and spaces.
			if (s.length() > 0)
			{
				// if not all blank then use the
				// text as it is displayed, literal
				// and the blank characters.
				s = super.getText().replace('_', ' ');
			}
		}

		else
			s = super.getUnmaskedText();

		return (s);
	}

	/**
	 * Whether the text access methods include the literal
	 * mask characters.
	 *
	 * @return boolean true if includes literals
	 */
	public boolean isIncludeLiterals()
	{
		return (includeLiterals);
	}

	/**
	 * Parse the text string into a date value.
	 */
	protected Date parseDateValue(String text)
	{
		return (parseDateValue(text, getType()));
	}

	/**
	 * Parse the text string into a date value.
	 */
	protected Date parseDateValue(String text, int type)
	{
		return (DateMaskHelper.parseDateValue(text, type));
	}

	/**
	 * Set the format style
	 */
	public void setFormattingStyle(int formattingStyle)
	{
		// DateFormat.DEFAULT equals MEDIUM, so both give the same mask.
		if (!(formattingStyle == DateFormat.SHORT ||
				formattingStyle == DateFormat.DEFAULT ||
				formattingStyle == DateFormat.MEDIUM ||
				formattingStyle == DateFormat.LONG ||
				formattingStyle == DateFormat.FULL))
			throw new IllegalArgumentException(INVALID_STYLE);

		this.formattingStyle = formattingStyle;
		// The mask depends on both type and style, so either setter rebuilds it.
		setMask(getMaskForDateFormat(getFormatter(getType(), getFormattingStyle())));
	}

	/**
	 * Includes the literal mask characters, e.g. /, :
	 */
	public void setIncludeLiterals(boolean include)
	{
		// Does not rebuild the mask; only later text reads and writes change.
		includeLiterals = include;
	}

	/**
	 * @param text java.lang.String
	 */
	public void setMaskedText(String text)
	{
		// Null or empty text clears the field without parsing.
		if (text == null || text.length() == 0)
		{
			super.setMaskedText("");
			return;
		}

		String s = "";

		try
		{
			if (isIncludeLiterals())
			{
				Date d = parseDateValue(text);
				if (d == null)
					throw new IllegalAccessException(INVALID_DATE);
				// Reformatting the parsed date fits the input to this field's pattern before
				// matching it to the mask.
				String formatted = ((SimpleDateFormat)getFormatter(getType(), getFormattingStyle())).format(d);
				if (debug)
					System.out.println("S1 : "+formatted);
				s = getMatchedText(formatted);
			}

			else
				s = text;
		}

		catch (Exception ex)
		{
			// Outside design time any failure becomes IllegalArgumentException; in a builder the
			// mask is dropped and the raw text shown.
			if (!Beans.isDesignTime())
				throw new IllegalArgumentException(ex.getMessage());
			setMask("");
			super.setText(text);
			return;
		}

		super.setMaskedText(s);
	}

	/**
	 * Set the date type style
	 */
	public void setType(int newType)
	{
		if (!(newType == 91 || newType == 92 || newType == 93))
			throw new IllegalArgumentException(INVALID_TYPE);
		type = newType;
		setMask(getMaskForDateFormat(getFormatter(getType(), getFormattingStyle())));
	}
}
