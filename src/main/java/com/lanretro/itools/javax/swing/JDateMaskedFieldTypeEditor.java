/*
 * Converts an int type value to and from the names of the three JDateMaskedField constants for a
 * bean property sheet. getTags offers the names as a choice list, and setAsText turns a chosen
 * name back into a boxed Integer. getAsText and getJavaInitializationString read that Integer
 * back, as display text or as Java source for generated code.
 */
package com.lanretro.itools.javax.swing;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for JDateMaskedField.Type property.
 */
public class JDateMaskedFieldTypeEditor extends PropertyEditorSupport {
  //***************************************************************
  // *** PropertyEditorSupport methods *** 
  public String getAsText() {
	// The value must be an Integer; a null or any other type fails here with an exception.
	int type = ( (Integer) getValue() ).intValue();

	String ret = null;

	if(type == JDateMaskedField.DATE_TYPE)
		ret = new String("DATE_TYPE");
	else if (type == JDateMaskedField.TIME_TYPE)
		ret = new String("TIME_TYPE");
	else if(type == JDateMaskedField.TIMESTAMP_TYPE)
		ret = new String("TIMESTAMP_TYPE");
	else
		ret = new String("Illegal Value");

	return ret;
  } 


  public String getJavaInitializationString() {
	StringBuffer ret = new StringBuffer();

	int type = ((Integer) getValue()).intValue();

	// The prefix yields a fully qualified constant reference, e.g.
	// com.lanretro.itools.javax.swing.JDateMaskedField.DATE_TYPE; only the fallback branch
	// replaces it.
	ret.append("com.lanretro.itools.javax.swing.JDateMaskedField").append(".");
	
	if(type == JDateMaskedField.DATE_TYPE)
		ret.append("DATE_TYPE");
	else if(type == JDateMaskedField.TIME_TYPE)
		ret.append("TIME_TYPE");
	else if(type == JDateMaskedField.TIMESTAMP_TYPE)
		ret.append("TIMESTAMP_TYPE");
	else
		ret = new StringBuffer("0");

	return ret.toString();
  } 


  public String[] getTags()	{
	String[] ret = new String[3];
	ret[0] = new String("DATE_TYPE");
	ret[1] = new String("TIME_TYPE");
	ret[2] = new String("TIMESTAMP_TYPE");

	return ret;  
  } 


  public void setAsText(String s) throws IllegalArgumentException {
        int type;

        // Any string other than the first two names, including the "Illegal Value" text from
        // getAsText, selects TIMESTAMP_TYPE; a null string throws NullPointerException.
        if(s.equals("DATE_TYPE")) {
		type = JDateMaskedField.DATE_TYPE;
	}
	else if(s.equals("TIME_TYPE")) {
		type = JDateMaskedField.TIME_TYPE;
	}
	else
		type = JDateMaskedField.TIMESTAMP_TYPE;

	setValue(new Integer(type));
  } 
  //***************************************************************
}
