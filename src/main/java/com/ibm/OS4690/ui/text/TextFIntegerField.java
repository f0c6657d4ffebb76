package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FIntegerField;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

/**
 * An input field that takes digits only; its value is an Integer.
 */
public class TextFIntegerField extends TextFInputField implements FIntegerField {
	public TextFIntegerField() {
		txtText.setValidChars(TextTextArea.VALID_CHARS_INTEGER);
	}

	public Object getFValue() {
		if (getText().trim().length() == 0) {
			throw new NoTextNumberFormatException();
		}
		return new Integer(getText().trim());
	}
}
