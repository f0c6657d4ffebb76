package com.lanretro.itools.javax.swing.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This document accepts only digits. Optionally, a one-digit default value refills it whenever it
 * becomes empty.
 */
public class UnsignedNumberDocument extends PlainDocument {
  
  private boolean defaultValueEnabled = false;
  private int defaultValue;
      
  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
    
    // One non-digit rejects the whole string, so pasting "12a" inserts nothing.
    for (int i=0;i<str.length();i++) {
      // Allow numeric characters only
      if (!Character.isDigit(str.charAt(i)))
        return;
    }
    
    // If the only content is the default digit, new input replaces it instead of joining it. For
    // example, with default 0, typing 5 gives "5", not "05".
    if (defaultValueEnabled && getLength()==1) {
      String oldNumber = getText(0, 1);
      if (oldNumber.equals(String.valueOf(defaultValue))) {
        // No text entered, replace default value with new number
        super.remove(0,1);
        super.insertString(0,str,a);
        return;
      } 
    }
    
    super.insertString(offs, str, a);
  }
  
  /** Gets the default value for this document.
  * This value is used to fill the model when the text box becomes empty.
  * @return the default value
  */
  public int getDefaultValue() {
    return defaultValue;
  }
  
  /** Gets the default value flag. When set, THe default value will be substituted whenever the document is empty.
  * @return the default value flag
  */
  public boolean isDefaultValueEnabled() {
    return defaultValueEnabled;
  }
  
  public void remove(int offs, int len) throws BadLocationException {
    super.remove(offs, len);
    // The refill goes through insertString, where the length is 0, so the replace branch is
    // skipped.
    if (defaultValueEnabled && getLength() == 0)
      insertString(0, String.valueOf(defaultValue), null);
  }
  
  /** Sets the default value for this document.
  * This value is used to fill the document when the model becomes empty.
  * @param the new default value
  */
  public void setDefaultValue(int defaultValue) {
    // This check only runs while the flag is set, so enable it before setting the value. A value
    // of -1 has two characters and is rejected.
    if (defaultValueEnabled && (String.valueOf(defaultValue).length() !=1 ))
      throw new java.lang.IllegalArgumentException("Default value must have exactly one digit");
    this.defaultValue = defaultValue;    
  }
  
  /** Sets the default value flag. When set, THe default value will be substituted whenever the document is empty.
  * @param the default value flag
  */
  public void setDefaultValueEnabled(boolean defaultValueEnabled) {
    this.defaultValueEnabled = defaultValueEnabled;
  }
  
}
