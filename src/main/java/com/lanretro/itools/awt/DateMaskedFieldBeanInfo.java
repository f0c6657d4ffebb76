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
     * Classes are resolved by name on first use and cached in these fields.
     */
    static Class dateMaskedFieldClass;
    static Class typeEditorClass;
    static Class styleEditorClass;

    public DateMaskedFieldBeanInfo()
    {
		setInheritSuperBeanInfo(true);
	    // These are used for the Toolbar Images and Groups
	    String g_JB = ResourceBundle.getBundle("com.lanretro.itools.awt.GroupBundle").getString("GroupAWTAdditions");
  		setComponentLibraryFolder(g_JB);

  		setToolbarFolder(g_JB);
  		setWinHelpKey(m_WinHelpID);
    }

	protected Class getBeanClass()
	{
		return dateMaskedFieldClass != null ? dateMaskedFieldClass : (dateMaskedFieldClass = loadClass("com.lanretro.itools.awt.DateMaskedField"));
	}

    public Image getIcon(int iconKind)
	{
        Image image = null;

        // Unknown icon kinds return null; only the color 16x16 icon is date-specific, the rest
        // reuse the plain mask images.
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
	    // Throws MissingResourceException if the bundle or a key is absent.
	    ResourceBundle sb = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
	    Class beanClass = getBeanClass();

	    try
	    {
	        // Hide the "mask" property
	        PropertyDescriptor prop1 = new PropertyDescriptor("mask", beanClass);
            prop1.setValue("grouping","Date Mask");
            prop1.setValue("winHelp", new Integer(0xC07));
	        prop1.setBound(true);
	        prop1.setHidden(true);

            // Replace it with "datemaskProp"

	        PropertyDescriptor datemaskProp = new PropertyDescriptor("dateMask",
	                                            beanClass, "getDateMask", null);
	        // No write method is given, so the date mask is read-only; it follows from type and
	        // style.
	        datemaskProp.setDisplayName(sb.getString("mask"));
			datemaskProp.setValue("grouping","Date Mask");
            datemaskProp.setValue("winHelp", new Integer(0xC07));
			datemaskProp.setBound(true);

	        // The "Type" property
	        PropertyDescriptor prop2 = new PropertyDescriptor("type", beanClass);
	        prop2.setDisplayName("Type");
			prop2.setValue("grouping","Date Mask");
			prop2.setBound(true);
	        // A missing editor class throws NoClassDefFoundError here, which the
	        // IntrospectionException catch below does not handle.
	        prop2.setPropertyEditorClass(typeEditorClass != null ? typeEditorClass: (typeEditorClass = loadClass("com.lanretro.itools.swing.JDateMaskedFieldTypeEditor")));
        	prop2.setValue("winHelp", new Integer(0xC05));

	        // The "Formatting Style" property
	        PropertyDescriptor prop3 = new PropertyDescriptor("formattingStyle", beanClass);
	        prop3.setDisplayName("Formatting Style");
			prop3.setValue("grouping","Date Mask");
			prop3.setBound(true);
	        prop3.setPropertyEditorClass(styleEditorClass != null ? styleEditorClass: (styleEditorClass = loadClass("com.lanretro.itools.swing.JDateMaskedFieldStyleEditor")));
        	prop3.setValue("winHelp", new Integer(0xC06));

	        // The "Date Pattern" property
	        PropertyDescriptor prop4 = new PropertyDescriptor("pattern", beanClass,
	                                            "getPattern", null);
	        // Read-only as well; the pattern comes from the current type and style.
	        prop4.setDisplayName("Date Pattern");
			prop4.setValue("grouping","Date Mask");
			prop4.setBound(true);
            prop4.setValue("winHelp", new Integer(0xC08));

	        // The "Include Literals" property
	        PropertyDescriptor prop5 = new PropertyDescriptor("includeLiterals", beanClass);
	        prop5.setDisplayName("Include Literals");
			prop5.setValue("grouping","Date Mask");
            // Unlike the other properties, includeLiterals is not marked bound.
            prop5.setValue("winHelp", new Integer(0xC09));

            PropertyDescriptor rv[] =
	        {
	        	prop1,
	        	datemaskProp,
                prop2,
	        	prop3,
	        	prop4,
	        	prop5
	        };

	        return rv;
	    }

	    catch (IntrospectionException ex)
	    {
	        // Introspection failures, such as a missing getter, become an unchecked Error.
	        throw new Error(ex.toString());
	    }
    }

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the call fits inside
	 * expressions and static initializers.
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
