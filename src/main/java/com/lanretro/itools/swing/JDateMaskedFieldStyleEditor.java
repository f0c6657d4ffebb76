/*
 * Property editor that shows and sets an int date style as the name of a java.text.DateFormat
 * constant. getAsText and getJavaInitializationString map the int to a name, getTags offers the
 * five names, and setAsText maps a name back. Because DateFormat.DEFAULT equals MEDIUM and DEFAULT
 * is tested first, choosing "MEDIUM" stores a value that then displays as "DEFAULT".
 */
package com.lanretro.itools.swing;

import java.beans.PropertyEditorSupport;
import java.text.DateFormat;

/*
 * JDateMaskedFieldStyleEditor.java
 */
public class JDateMaskedFieldStyleEditor extends PropertyEditorSupport
{
	public  String getAsText()
	{
		int style = ( (Integer) getValue() ).intValue();
		String text = null;

		// An int that matches no style shows as "Illegal Value" here, but
		// getJavaInitializationString writes it as LONG.
		if ( style == DateFormat.DEFAULT )
			text = "DEFAULT";
		else if ( style == DateFormat.FULL )
			text = "FULL";
		else if ( style == DateFormat.LONG )
			text = "LONG";
		else if ( style == DateFormat.MEDIUM )
			text = "MEDIUM";
		else if ( style == DateFormat.SHORT )
			text = "SHORT"; 
		else
			text = "Illegal Value";
		
		return text;
	}

	/**
	* Generates the Java source for the current formatting style
	*/
	public  String getJavaInitializationString()
	{
		/* the value is an Integer */
		int i = ( (Integer) getValue() ).intValue();

		StringBuffer sb = new StringBuffer();
		// Example: value 3 produces "java.text.DateFormat.SHORT", a fully qualified expression
		// that needs no import in generated source.
		sb.append("java.text.DateFormat").append(".");

		if ( i == DateFormat.DEFAULT )
			sb.append( "DEFAULT" );
		else if ( i == DateFormat.FULL )
			sb.append( "FULL" );
		else if ( i == DateFormat.LONG )
			sb.append( "LONG" );
		else if ( i == DateFormat.MEDIUM )
			sb.append( "MEDIUM" );
		else if ( i == DateFormat.SHORT )
			sb.append( "SHORT" );
		else
			sb.append( "LONG" );
		return sb.toString();
	}

   public String[] getTags()
	{
		String result[] = new String[5];

		result[0] = new String( "DEFAULT" );
		result[1] = new String( "FULL" );
		result[2] = new String( "LONG" );
		result[3] = new String( "MEDIUM" );
		result[4] = new String( "SHORT" );

		return result;
	}

	public void setAsText( String str ) throws IllegalArgumentException
	{
		int newValue = 0;
		
		// Example: "SHORT" stores 3, and any unrecognized string, including lower-case "short",
		// stores LONG; no exception is thrown.
		if ( str.equals( "DEFAULT" ) )
			newValue = DateFormat.DEFAULT;
		else if ( str.equals( "FULL" ) )
			newValue = DateFormat.FULL;
		else if ( str.equals( "LONG" ) )
			newValue = DateFormat.LONG;
		else if ( str.equals( "MEDIUM" ) )
			newValue = DateFormat.MEDIUM;
		else if ( str.equals( "SHORT" ) )
			newValue = DateFormat.SHORT;
		else
			newValue = DateFormat.LONG;
	
		setValue( new Integer ( newValue ) );
	}
	}
