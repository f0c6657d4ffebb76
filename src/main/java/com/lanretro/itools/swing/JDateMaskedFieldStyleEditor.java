package com.lanretro.itools.swing;

import java.beans.PropertyEditorSupport;

/*
 * JDateMaskedFieldStyleEditor.java
 */
public class JDateMaskedFieldStyleEditor extends PropertyEditorSupport
{
	public  String getAsText()
	{
		// The value must be a non-null Integer holding a DateFormat style constant. DEFAULT and
		// MEDIUM share the value 2, so 2 always displays as DEFAULT.
		int style = ( (Integer) getValue() ).intValue();
		String text = null;

		if ( style == 2 )
			text = "DEFAULT";
		else if ( style == 0 )
			text = "FULL";
		else if ( style == 1 )
			text = "LONG";
		else if ( style == 2 )
			text = "MEDIUM";
		else if ( style == 3 )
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
		// This produces a DateFormat constant reference, for example 3 gives
		// "java.text.DateFormat.SHORT". Unknown values fall back to LONG.
		sb.append("java.text.DateFormat").append(".");

		if ( i == 2 )
			sb.append( "DEFAULT" );
		else if ( i == 0 )
			sb.append( "FULL" );
		else if ( i == 1 )
			sb.append( "LONG" );
		else if ( i == 2 )
			sb.append( "MEDIUM" );
		else if ( i == 3 )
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
		
		// Both DEFAULT and MEDIUM store 2, so MEDIUM reads back as DEFAULT. Unknown text stores 1
		// (LONG), and a null string throws NullPointerException.
		if ( str.equals( "DEFAULT" ) )
			newValue = 2;
		else if ( str.equals( "FULL" ) )
			newValue = 0;
		else if ( str.equals( "LONG" ) )
			newValue = 1;
		else if ( str.equals( "MEDIUM" ) )
			newValue = 2;
		else if ( str.equals( "SHORT" ) )
			newValue = 3;
		else
			newValue = 1;
	
		setValue( new Integer ( newValue ) );
	}
	}
