/*
 * Describes DateMaskedField to JavaBeans introspection: the constructor sets a toolbar folder read
 * from a resource bundle and a help key, getIcon picks image files, and getPropertyDescriptors
 * hides the inherited mask and exposes dateMask and pattern read-only, type and formattingStyle
 * with custom editors, and includeLiterals, all under the grouping Date Mask. Classes are loaded
 * by name and cached in static fields.
 */
package com.lanretro.itools.awt;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * BeanInfo implementation for DateMaskedField.
 */
public class DateMaskedFieldBeanInfo extends HelperBeanInfo
{
    protected static final String m_WinHelpID = "0x602CA";
    /**
     * Caches for classes loaded by name, shared by all instances: each starts null and is filled
     * on first lookup, so Class.forName runs once per class.
     */
    static Class dateMaskedFieldClass;
    static Class typeEditorClass;
    static Class styleEditorClass;

    public DateMaskedFieldBeanInfo()
    {
		setInheritSuperBeanInfo(true);
	    // These are used for the Toolbar Images and Groups
	    String folder = ResourceBundle.getBundle("com.lanretro.itools.awt.GroupBundle").getString("GroupAWTAdditions");
  		setComponentLibraryFolder(folder);

  		setToolbarFolder(folder);
  		setWinHelpKey(m_WinHelpID);
    }

	protected Class getBeanClass()
	{
		// A missing class surfaces here as NoClassDefFoundError from loadClass.
		return dateMaskedFieldClass != null ? dateMaskedFieldClass : (dateMaskedFieldClass = loadClass("com.lanretro.itools.awt.DateMaskedField"));
	}

    public Image getIcon(int iconKind)
	{
        Image image = null;

        // Kinds not matched below leave image null, which is returned. Only the 16x16 color icon
        // is specific to the date field; the other sizes reuse the generic mask images.
        switch (iconKind)
        {
            case BeanInfo.ICON_COLOR_16x16:
                image = loadImage("datemask16.gif");
                break;

            case BeanInfo.ICON_COLOR_32x32:
                image = loadImage("mask32.gif");
                break;

            case BeanInfo.ICON_MONO_16x16:
                image = loadImage("mask16bw.gif");
                break;

            case BeanInfo.ICON_MONO_32x32:
                image = loadImage("mask32bw.gif");
                break;
        }

        return image;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
	    // A missing bundle throws MissingResourceException here; a missing mask key throws at the
	    // getString call below.
	    ResourceBundle sb = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
	    Class beanClass = getBeanClass();

	    try
	    {
	        // Hide the "mask" property
	        PropertyDescriptor maskProp = new PropertyDescriptor("mask", beanClass);
            maskProp.setValue("grouping","Date Mask");
            maskProp.setValue("winHelp", new Integer(0xC07));
	        maskProp.setBound(true);
	        // Hidden from the property sheet; the read-only dateMask below shows the same value,
	        // since getDateMask returns getMask().
	        maskProp.setHidden(true);

            // Replace it with "datemaskProp"

	        PropertyDescriptor datemaskProp = new PropertyDescriptor("dateMask",
	                                            beanClass, "getDateMask", null);
	        // A null write method makes dateMask read-only; in the property sheet the mask changes
	        // through type or formattingStyle, whose setters both call setMask.
	        datemaskProp.setDisplayName(sb.getString("mask"));
			datemaskProp.setValue("grouping","Date Mask");
            datemaskProp.setValue("winHelp", new Integer(0xC07));
			datemaskProp.setBound(true);

	        // The "Type" property
	        PropertyDescriptor typeProp = new PropertyDescriptor("type", beanClass);
	        typeProp.setDisplayName("Type");
			typeProp.setValue("grouping","Date Mask");
			typeProp.setBound(true);
	        // Editor class is loaded once and kept in typeEditorClass.
	        typeProp.setPropertyEditorClass(typeEditorClass != null ? typeEditorClass: (typeEditorClass = loadClass("com.lanretro.itools.swing.JDateMaskedFieldTypeEditor")));
        	typeProp.setValue("winHelp", new Integer(0xC05));

	        // The "Formatting Style" property
	        PropertyDescriptor formattingStyleProp = new PropertyDescriptor("formattingStyle", beanClass);
	        formattingStyleProp.setDisplayName("Formatting Style");
			formattingStyleProp.setValue("grouping","Date Mask");
			formattingStyleProp.setBound(true);
	        formattingStyleProp.setPropertyEditorClass(styleEditorClass != null ? styleEditorClass: (styleEditorClass = loadClass("com.lanretro.itools.swing.JDateMaskedFieldStyleEditor")));
        	formattingStyleProp.setValue("winHelp", new Integer(0xC06));

	        // The "Date Pattern" property
	        PropertyDescriptor patternProp = new PropertyDescriptor("pattern", beanClass,
	                                            "getPattern", null);
	        // Read-only: getPattern rebuilds the pattern from the current type and formatting
	        // style on each call.
	        patternProp.setDisplayName("Date Pattern");
			patternProp.setValue("grouping","Date Mask");
			patternProp.setBound(true);
            patternProp.setValue("winHelp", new Integer(0xC08));

	        // The "Include Literals" property
	        PropertyDescriptor includeLiteralsProp = new PropertyDescriptor("includeLiterals", beanClass);
	        includeLiteralsProp.setDisplayName("Include Literals");
			includeLiteralsProp.setValue("grouping","Date Mask");
            // Unlike the other descriptors, includeLiterals is not marked bound.
            includeLiteralsProp.setValue("winHelp", new Integer(0xC09));

            PropertyDescriptor rv[] =
	        {
	        	maskProp,
	        	datemaskProp,
                typeProp,
	        	formattingStyleProp,
	        	patternProp,
	        	includeLiteralsProp
	        };

	        return rv;
	    }

	    catch (IntrospectionException ex)
	    {
	        // IntrospectionException, raised when a named getter or setter is absent, is rethrown
	        // as an unchecked Error with its text.
	        throw new Error(ex.toString());
	    }
    }

	/**
	 * Converts ClassNotFoundException to the unchecked NoClassDefFoundError, so callers need no
	 * throws clause.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfex)
		{
			throw new NoClassDefFoundError(cnfex.getMessage());
		}
	}
}
