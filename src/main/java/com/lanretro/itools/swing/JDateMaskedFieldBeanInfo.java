/*
 * Describes JDateMaskedField to a design tool. The constructor sets the palette folder and the
 * bean-wide help key, and getIcon chooses an image by icon size. getPropertyDescriptors publishes
 * seven properties grouped under "Date Mask". The bean class and the type and style editor classes
 * are loaded by name through loadClass and cached in static fields on first use. Any
 * IntrospectionException while building descriptors becomes an Error, so a mismatch between these
 * names and the bean's methods stops descriptor building.
 */
package com.lanretro.itools.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/*
 * JDateMaskedFieldBeanInfo.java
 */
public class JDateMaskedFieldBeanInfo extends HelperBeanInfo
{
	public JDateMaskedFieldBeanInfo()
	{
		setInheritSuperBeanInfo(true);

		// If the bundle or its "SwingAdditions" key is absent, MissingResourceException escapes
		// from this constructor.
		this.setComponentLibraryFolder( ResourceBundle.getBundle( "com.lanretro.itools.swing.DesignTimeResourceBundle" ).getString( "SwingAdditions" ) );		
		this.setWinHelpKey( m_WinHelpID );
	}

	protected Class getBeanClass()
	{
		// Cached in jDateMaskedFieldClass after the first call; getPropertyDescriptors obtains the
		// bean class through this method.
		return jDateMaskedFieldClass != null ? jDateMaskedFieldClass : (jDateMaskedFieldClass = loadClass ("com.lanretro.itools.swing.JDateMaskedField"));
	}
	
	public Image getIcon(int kind)
	{
		// Colour and mono requests of the same size share one image; any other kind returns null,
		// meaning no icon.
		if (kind == BeanInfo.ICON_COLOR_16x16 || kind == BeanInfo.ICON_MONO_16x16)
			return loadImage ("jdatemask16.gif");
		if (kind == BeanInfo.ICON_COLOR_32x32 || kind == BeanInfo.ICON_MONO_32x32)
			return loadImage ("jdatemask32.gif");
		return null;
	}
	
	/**
	 *  Specify the properties for the bean
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Used only for the dateMask display name. It is fetched before the try block, so a
		// missing bundle throws MissingResourceException rather than the Error below.
		ResourceBundle resources = ResourceBundle.getBundle( "symantec.itools.resources.PropBundle" );
		Class propsClass = getBeanClass();		

		try {

			//
			// mask property
			//
			PropertyDescriptor maskProp = new PropertyDescriptor ( "mask", propsClass );
			maskProp.setValue( "grouping", "Date Mask" );
			maskProp.setValue( "winHelp", new Integer(3074));			
			maskProp.setBound(true);
			// mask stays bound but hidden, which leaves dateMask as the visible entry for the
			// mask; both carry help id 3074.
			maskProp.setHidden(true);
			
			//
			// Override JTextComponent's document property
			//
			PropertyDescriptor documentProp = new PropertyDescriptor ( "document", propsClass );
 			// Hidden so the inherited document property does not appear in the tool.
 			documentProp.setHidden(true);

			//
			// dateMask property
			//
			PropertyDescriptor dateMaskProp = new PropertyDescriptor ( "dateMask", propsClass, "getDateMask", null);
			dateMaskProp.setDisplayName ( resources.getString("mask") );
			dateMaskProp.setValue( "grouping", "Date Mask" );
			dateMaskProp.setValue( "winHelp", new Integer(3074));						
			dateMaskProp.setBound(true);

			//
			// type property
			//
			PropertyDescriptor typeProp = new PropertyDescriptor ( "type", propsClass );
			typeProp.setDisplayName ( "Type" );
			typeProp.setValue( "grouping", "Date Mask" );
			typeProp.setBound(true);					
			// type and formattingStyle each get their own editor class, loaded by name and cached
			// in a static field on first use.
			typeProp.setPropertyEditorClass( jDateMaskedFieldTypeEditorClass != null ? jDateMaskedFieldTypeEditorClass : (jDateMaskedFieldTypeEditorClass = loadClass("com.lanretro.itools.swing.JDateMaskedFieldTypeEditor")));
			typeProp.setValue( "winHelp", new Integer(3072));														
			
			//
			// formattingStyle property
			//
			PropertyDescriptor formattingStyleProp = new PropertyDescriptor ( "formattingStyle", propsClass );
			formattingStyleProp.setDisplayName ( "Formatting Style" );
			formattingStyleProp.setValue( "grouping", "Date Mask" );
			formattingStyleProp.setBound(true);					
			formattingStyleProp.setPropertyEditorClass( jDateMaskedFieldStyleEditorClass != null ? jDateMaskedFieldStyleEditorClass : (jDateMaskedFieldStyleEditorClass = loadClass("com.lanretro.itools.swing.JDateMaskedFieldStyleEditor")));
			formattingStyleProp.setValue( "winHelp", new Integer(3073));				

			//
			// Pattern property
			//
			PropertyDescriptor patternProp = new PropertyDescriptor ( "pattern", propsClass, "getPattern", null );
			patternProp.setDisplayName ( "Date Pattern" );
			patternProp.setValue( "grouping", "Date Mask" );
			patternProp.setBound(true);
			patternProp.setValue( "winHelp", new Integer(3075));						

			//
			// Include Literals property
			//
			PropertyDescriptor includeLiteralsProp = new PropertyDescriptor ( "includeLiterals", propsClass );
			includeLiteralsProp.setDisplayName ( "Include Literals" );
			includeLiteralsProp.setValue( "grouping", "Date Mask" );
			// includeLiterals keeps its inherited setter, but JDateMaskedField rejects false, so
			// setting it to false from the tool throws IllegalArgumentException.
			includeLiteralsProp.setValue( "winHelp", new Integer(3076));						
			
			return  new PropertyDescriptor[]{maskProp, documentProp, dateMaskProp, typeProp, formattingStyleProp, patternProp, includeLiteralsProp };
		}
		catch (IntrospectionException ex)
		{
			throw new Error(ex.toString());
		}
    }

	static Class loadClass (String name)
	{
		try
		{
			return Class.forName (name);
		} 
		catch (ClassNotFoundException e)
		{
			// Turning the checked ClassNotFoundException into an unchecked NoClassDefFoundError
			// lets the caching expressions call this without a try block.
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	static Class jDateMaskedFieldClass;
	static Class jDateMaskedFieldTypeEditorClass;
	static Class jDateMaskedFieldStyleEditorClass;

	/**
	 * Bean-wide help key, passed to setWinHelpKey in the constructor.
	 */
	protected final static String	m_WinHelpID = "0x60104";

}
