/*
 * Describes MaskedTextField to JavaBeans introspection: the constructor sets a toolbar folder,
 * help key and four icon file names, getMethodDescriptors builds descriptors for getMask and
 * setMask(String), each tagged under CONNECTIONS with one ActionDescriptor, an output for the
 * getter and an input for the setter, and getPropertyDescriptors exposes mask as the only
 * property. The bean class is resolved once, when this class is initialized.
 */
package com.lanretro.itools.awt;

import com.lanretro.itools.beans.HelperBeanInfo;
import com.lanretro.itools.vcafe.beans.ActionDescriptor;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

public class MaskedTextFieldBeanInfo extends HelperBeanInfo
{
    protected static final String m_WinHelpID = "0x602C8";
	static Class maskedTextFieldClass;
	static Class stringClass;

    public MaskedTextFieldBeanInfo()
    {
		setInheritSuperBeanInfo(true);
        // These are used for the Toolbar Images and Groups
	    String folder = ResourceBundle.getBundle("com.lanretro.itools.awt.GroupBundle").getString("GroupAWTAdditions");
  		setComponentLibraryFolder(folder);

  		setToolbarFolder(folder);
  		setWinHelpKey(m_WinHelpID);
		set16x16ColorIconName("mask16.gif");
		set32x32ColorIconName("mask32.gif");
		set16x16MonoIconName("mask16bw.gif");
		set32x32MonoIconName("mask32bw.gif");
    }

	/**
	 * Static initializers run in textual order, so maskedTextFieldClass is still null here and
	 * loadClass always runs; a missing class fails initialization of this BeanInfo.
	 */
	private static final Class beanClass = maskedTextFieldClass != null ? maskedTextFieldClass : (maskedTextFieldClass = loadClass("com.lanretro.itools.awt.MaskedTextField"));

	protected Class getBeanClass()
	{
	    return beanClass;
	}

    public MethodDescriptor[] getMethodDescriptors()
    {
	    // First do the public methods of MaskedTextField
		Class[] noparams = null;
		Vector methodDescriptors = new Vector();
		ResourceBundle cb = ResourceBundle.getBundle("com.lanretro.itools.awt.ConnBundle");

	    // getMask()
	    try
	    {
			Method method = beanClass.getMethod("getMask", noparams);
		    MethodDescriptor md = new MethodDescriptor(method);

		    Vector conn = new Vector();
		    conn.addElement(new ActionDescriptor("output", "String", "",
			        "%name%.getMask()", cb.getString("getMask")));

		    md.setValue("CONNECTIONS", conn);

			methodDescriptors.addElement(md);
	    }

	    catch (Exception ex)
	    {
			// Failures here, such as a missing method or bundle key, become an Error prefixed with
			// the method name.
			throw new Error("getMask:: " + ex.toString());
	    }

	    // setMask(String)
	    try
	    {
            Class[] params = new Class[1];
			// String is loaded by name and cached in stringClass, so repeat calls skip
			// Class.forName.
			params[0] = stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"));
			Method method = beanClass.getMethod("setMask", params);
			MethodDescriptor md = new MethodDescriptor(method);

			Vector conn = new Vector();
		    conn.addElement(new ActionDescriptor("input", "String", "",
		        "%name%.setMask(%arg%);", cb.getString("setMask")));

			md.setValue("CONNECTIONS", conn);

			methodDescriptors.addElement(md);
	    }

	    catch (Exception ex)
	    {
			throw new Error("setMask:: " + ex.toString());
	    }

	    // Vector to array copy; the result holds getMask then setMask.
	    MethodDescriptor rv[] = new MethodDescriptor[methodDescriptors.size()];
	    methodDescriptors.copyInto(rv);

	    return rv;
	}

    public PropertyDescriptor[] getPropertyDescriptors()
    {
	    ResourceBundle sb = ResourceBundle.getBundle("com.lanretro.itools.awt.PropBundle");

	    try
	    {
	        // Only expose the "mask" property
	        PropertyDescriptor maskProp = new PropertyDescriptor("mask", beanClass);
	        maskProp.setDisplayName(sb.getString("mask"));

            PropertyDescriptor rv[] =
	        {
	            maskProp
	        };

	        return rv;
	    }

	    catch (IntrospectionException ex)
	    {
	        throw new Error(ex.toString());
	    }
	}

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
