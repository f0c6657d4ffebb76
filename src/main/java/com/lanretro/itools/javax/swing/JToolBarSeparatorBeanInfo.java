/*
 * Describes JToolBarSeparator to a bean builder. It files the component under the folder named in
 * the resource bundle and sets its help key and 16x16 icon. It also hides six inherited AWT
 * properties, so the property sheet shows none of them for the separator.
 */
package com.lanretro.itools.javax.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public final class JToolBarSeparatorBeanInfo extends HelperBeanInfo
{

	protected static final String m_WinHelpID = "0x6013E";
	/**
	 * The cache field is still null when this initializer runs, since it is declared below; the
	 * class is loaded once, and both fields end up holding it.
	 */
	protected static final Class m_JToolBarSeparatorClass = (JToolBarSeparatorBeanInfo.cachedJToolBarSeparatorClass != null) ? JToolBarSeparatorBeanInfo.cachedJToolBarSeparatorClass : (cachedJToolBarSeparatorClass = loadClass( "com.lanretro.itools.javax.swing.JToolBarSeparator" ) );
	static Class cachedJToolBarSeparatorClass;

		/*lint -esym(1924,JToolBarSeparatorBeanInfo::loadClass) */
public JToolBarSeparatorBeanInfo()
{
	super();

	setInheritSuperBeanInfo(true);

	// Both folders use the same "SwingAdditions" text; a missing bundle or key throws
	// MissingResourceException.
	ResourceBundle resBundle = ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle");
	String pf = resBundle.getString("SwingAdditions");
	setComponentLibraryFolder(pf);
	setToolbarFolder(pf);

	setWinHelpKey(m_WinHelpID);

	set16x16ColorIconName("JToolBarSeparator.gif");
}

protected Class getBeanClass()
{
	return m_JToolBarSeparatorClass;
}

/**
 * Each descriptor needs a matching getter and setter on the bean class. If any lookup fails, the
 * catch returns an empty array and none of the six properties is hidden.
 */
public PropertyDescriptor[] getPropertyDescriptors()
{
	PropertyDescriptor fontProperty;
	PropertyDescriptor foregroundProperty;
	PropertyDescriptor backgroundProperty;
	PropertyDescriptor cursorProperty;
	PropertyDescriptor enabledProperty;
	PropertyDescriptor visibleProperty;

	try
	{
		fontProperty = new PropertyDescriptor("font", m_JToolBarSeparatorClass);
		fontProperty.setHidden(true);

		foregroundProperty = new PropertyDescriptor("foreground", m_JToolBarSeparatorClass);
		foregroundProperty.setHidden(true);

		backgroundProperty = new PropertyDescriptor("background", m_JToolBarSeparatorClass);
		backgroundProperty.setHidden(true);

		cursorProperty = new PropertyDescriptor("cursor", m_JToolBarSeparatorClass);
		cursorProperty.setHidden(true);

		enabledProperty = new PropertyDescriptor("enabled", m_JToolBarSeparatorClass);
		enabledProperty.setHidden(true);

		visibleProperty = new PropertyDescriptor("visible", m_JToolBarSeparatorClass);
		visibleProperty.setHidden(true);


		return new PropertyDescriptor[]
								{	//Inherited from java.awt.*
								fontProperty,
								foregroundProperty,
								backgroundProperty,
								cursorProperty,
								enabledProperty,
								visibleProperty
								};
	}
	catch (IntrospectionException e)
	{	//Should not happen
		e.printStackTrace();
		return new PropertyDescriptor[] {};
	}
}

	static Class loadClass( String className ) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Turns a missing class into an Error, which propagates out of the static
			// initialization of this BeanInfo.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
