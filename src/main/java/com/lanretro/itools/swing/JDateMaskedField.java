/*
 * Date entry field whose mask is derived from a date formatter chosen by a type code and a
 * formatting style. setType and setFormattingStyle each rebuild the mask by taking the pattern of
 * the DateFormat returned by getFormatter, translating it through xlator, then firing a bound
 * property change. setMaskedText parses incoming text into a Date by type, reformats it with the
 * current formatter and matches it to the mask before passing it on. The constructor applies the
 * type first, so the first mask is built with the field's initial style 2 and then rebuilt for the
 * requested style.
 */
package com.lanretro.itools.swing;

import java.beans.Beans;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * JDateMaskedField.java
 */
 
public class JDateMaskedField
	extends JMaskedTextField
	implements Serializable,
			   DateMaskedFieldConstants
{
	protected int type = 91;
	protected int formattingStyle = 2;
	private boolean debug = false;

	protected DatePatternToMaskXLator xlator = new DatePatternToMaskXLator();

	public JDateMaskedField()
	{
		// The no-argument form uses type 91 with style 1, so after construction formattingStyle is
		// 1 even though the field starts at 2.
		this(91, 1);
	}

	public JDateMaskedField(int maskType, int formattingStyle)

	{
		super();
		setType(maskType);
		setFormattingStyle(formattingStyle);
		setSpaceIgnored(true);
		// The override below accepts only true, and setMaskedText depends on this to take its
		// parse-and-reformat path.
		setIncludeLiterals(true);
	}

	public String getDateMask()
	{
		return super.getMask();
	}
	
	protected DateFormat getFormatter(int maskType, int style) {		
		// A new DateMaskFormatter is created on every call; callers cast the result to
		// SimpleDateFormat, so it has to be that type.
		return new DateMaskFormatter().getInstance(maskType, style);
	}
	
	protected String getFormatterLocalizedPattern(DateFormat format) {
		return ((SimpleDateFormat)format).toLocalizedPattern();
	}

	protected String getFormatterPattern(DateFormat format) {
		return ((SimpleDateFormat)format).toPattern();
	}
	

	public int getFormattingStyle()
	{
		return this.formattingStyle;
	}
	
	protected String getMaskForDateFormat(DateFormat format) {
		// Uses toPattern, so the mask is built from the non-localized pattern letters.
		return xlator.getMaskForDatePattern(getFormatterPattern(format));
	}
	
	protected String getMatchedText(String value) {
		return DateMaskHelper.getMatchedText(
								value,
								super.getMask(),
								xlator.getMaskNumericCharacter(),
								xlator.getMaskAlphaCharacter(),
								xlator.getMaskEscapeCharacter());
	}
	
	public String getPattern()
	{
		return getFormatterPattern(getFormatter(getType(), getFormattingStyle()));
	}
	
	public int getType()
	{
		return this.type;
	}

	protected Date parseDateValue(String value)
	{
		return parseDateValue(value, getType());
	}

	protected Date parseDateValue(String value, int type)
	{
		return DateMaskHelper.parseDateValue(value, type);
	}
	
	public void setFormattingStyle(int newFormattingStyle)
	{
		int oldFormattingStyle = this.formattingStyle;
		String maskedValue = "";
		String unmaskedValue = "";

		// Only styles 0 to 3 pass; any other value throws before any text or state changes.
		if ((newFormattingStyle != 2) &&
			(newFormattingStyle != 0) &&
			(newFormattingStyle != 1) &&
			(newFormattingStyle != 2) &&
			(newFormattingStyle != 3)) {
				throw new IllegalArgumentException(INVALID_STYLE);
		}

		/* 
		  The current value is kept across the mask change only if
		  it contains characters that are not in the mask;
		  otherwise it is cleared.
		 */
		unmaskedValue = getUnmaskedText();
		String maskChars = super.getMask();
		boolean keepValue = true;
		int size = (unmaskedValue == null) ? 0: unmaskedValue.length();
		// Example: if the unmasked text is "12" and both '1' and '2' occur in the current mask
		// string, keepValue stays true and the field ends up empty; one character not found in the
		// mask stops the scan and the old unmasked text is reapplied.
		for (int vi = 0; vi < size; vi++)
		{
			char c = unmaskedValue.charAt(vi);
			int mi = maskChars.indexOf(c);
			if (mi == -1) {
				keepValue = false;
				break;
			}
		}			
		
		if (keepValue == true) {
			maskedValue = "";
		} else {
			maskedValue = unmaskedValue;
		}

		// Clearing before the mask changes means maskedValue is the only text that survives into
		// the new mask.
		setText( "" );

		this.formattingStyle = newFormattingStyle;
		super.setMask(getMaskForDateFormat(getFormatter(getType(), getFormattingStyle())));
		// Goes through setMaskedText, which parses against the new style; at run time unparseable
		// text throws IllegalArgumentException after the style and mask have already been
		// replaced.
		setMaskedText(maskedValue);

		firePropertyChange("formattingStyle", oldFormattingStyle, newFormattingStyle);
	}
	
	public void setIncludeLiterals(boolean includeLiterals) {
		if (includeLiterals) {
			super.setIncludeLiterals(includeLiterals);
		} else { 
			throw new IllegalArgumentException("IncludeLiteral can not be false for JDateMaskedField");
		}
	}

	public void setMaskedText(String value)
	{
		if ((value != null) && (value.length() != 0)) {
			String v = "";
			try {
				// Because setIncludeLiterals rejects false, this branch is always the one taken:
				// the text is parsed by type, formatted with the current formatter and matched to
				// the mask.
				if (isIncludeLiterals()) {
					Date dateVal = parseDateValue(value);
					if (dateVal == null)
						throw new IllegalAccessException(INVALID_DATE);
					String formattedDate = ((SimpleDateFormat) getFormatter(getType(), getFormattingStyle())).format(dateVal);
					v = getMatchedText(formattedDate);
				} else {
					v = value;
				}
				super.setMaskedText(v);
			} catch (Exception e) {
				// At design time every failure is swallowed and the text is left as it was; at run
				// time it becomes an IllegalArgumentException carrying the original message.
				if (!Beans.isDesignTime()) {
					throw new IllegalArgumentException(e.getMessage());
				}
			}		
		} else {
			// if value is null or empty clear the text
			super.setMaskedText("");
		}
	}
	
	public void setType(int newType)
	{
		int oldType = this.type;
		// Only type codes 91, 92 and 93 are accepted.
		if ((newType != 91) &&
			(newType != 92) &&
			(newType != 93)) {

			throw new IllegalArgumentException(INVALID_TYPE);
		}

		this.type = newType;
		// Uses the current formatting style, so during construction this runs with style 2. Unlike
		// setFormattingStyle, it neither clears nor reapplies the current text.
		super.setMask(getMaskForDateFormat(getFormatter(getType(), getFormattingStyle())));
		
		firePropertyChange("type", oldType, newType);
	}
}
