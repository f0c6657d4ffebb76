package com.lanretro.itools.swing.models;

import com.sun.java.swing.text.AttributeSet;
import com.sun.java.swing.text.BadLocationException;
import com.sun.java.swing.text.PlainDocument;

/**
 * Document to facilitate the input of positive integers.  If a default value is
 * set, an empty document will trigger a insert of that value.
 */
public class UnsignedNumberDocument extends PlainDocument {
	
	private boolean defaultValueEnabled = false;
	private int defaultValue;

	/** 
	 * Returns the value of the default when the document is set to automatically
	 * reset itself when a deletion causes it to contain no value.
	 * @return default
	 */
	public int getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Inserts a string into the document, having made sure it does not contain any
	 * non-numeric characters.  If this document only holds the default value and a
	 * default value is enabled, the inserted string replaces that value.
	 * @param offset 
	 * @param str 
	 * @param a 
	 */
	public void insertString(int offset, String str, AttributeSet a)
		throws BadLocationException {
			
		// One non-digit character rejects the whole string silently. An empty string passes the
		// check and inserts nothing.
		for (int i=0; i<str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return;
			}
		}
		
		// A default is one digit, so a one-character document may hold only the default. Typing
		// then replaces it at offset 0, whatever the offset, so "5" over a default of 0 gives "5",
		// not "05".
		if ((defaultValueEnabled) && this.getLength() == 1) {
			if (this.getText(0, 1).equals(String.valueOf(defaultValue))) {
				// The superclass remove is used so that the override below does not re-insert the
				// default when the length briefly reaches zero.
				super.remove(0,1);
				super.insertString(0, str, a);
			} else {
				super.insertString(offset, str, a);
			}
		} else {
			super.insertString(offset, str, a);
		}
		
	}

	/**
	 * Returns true if a deletion will cause the document
	 * to be reset to its default value.
	 * @return enabled
	 */
	public boolean isDefaultValueEnabled() {
		return defaultValueEnabled;
	}

	/**
	 * Removes portion of the document, resetting the document to the default
	 * value if necessary.
	 * @param offs 
	 * @param len 
	 */
	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);
		
		if ((defaultValueEnabled) && (this.getLength() == 0)) {
			insertString(0, String.valueOf(defaultValue), null);
		}
	}

	/** 
	 * Sets the value of the default when the document is set to automatically
	 * reset itself when a deletion causes it to contain no value.  While enabled,
	 * this number MUST be single digit (ie, 0-9)
	 * @param i value
	 */
	public void setDefaultValue(int i) {
		// A length of 1 means 0 to 9, since -1 has length 2. The check applies only while enabled.
		if ((defaultValueEnabled) && String.valueOf(i).length() != 1) {
			throw new IllegalArgumentException("Default value must have exactly one digit");
		} else {
			defaultValue = i;
		}
	}

	/** 
	 * If enabled, a document that is empty will insert its default value.
	 * @param b
	 */
	public void setDefaultValueEnabled(boolean b) {
		defaultValueEnabled = b;
	}

}
