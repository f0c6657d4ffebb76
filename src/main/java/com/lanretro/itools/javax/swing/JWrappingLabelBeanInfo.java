/*
 * Describes JWrappingLabel to a bean builder. It sets the library folder, the help key and the
 * non-container flag, and borrows the icons of JLabel's own BeanInfo. It exposes textAlignment,
 * with its own property editor, and text. Classes are loaded by name and cached in static fields,
 * so each is looked up once.
 */
package com.lanretro.itools.javax.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public final class JWrappingLabelBeanInfo extends HelperBeanInfo
{
	private static BeanInfo m_JLabelBeanInfo = null;

	protected static final String winHelpID = "0x600FF";
	protected static final Class m_JWrappingLabelClass = (JWrappingLabelBeanInfo.cachedJWrappingLabelClass != null) ? JWrappingLabelBeanInfo.cachedJWrappingLabelClass : (cachedJWrappingLabelClass = loadClass( "com.lanretro.itools.javax.swing.JWrappingLabel" ) );
	static Class cachedJWrappingLabelClass;

public JWrappingLabelBeanInfo()
{
	super();

	setInheritSuperBeanInfo(true);

	String libLocation= ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle").getString("SwingAdditions");
	setComponentLibraryFolder(libLocation);
	setToolbarFolder(libLocation);


	setWinHelpKey(winHelpID);
	setIsContainer(Boolean.FALSE);
}

protected Class getBeanClass()
{
	return m_JWrappingLabelClass;
}

public int getDefaultPropertyIndex()
{
  // Index 1 points at the "text" descriptor in the array built by getPropertyDescriptors, whose
  // order must stay in step with this value.
  return 1;
}

public Image getIcon(int iconType)
{
	// JLabel's BeanInfo is fetched lazily and kept in a static field. If introspection fails, the
	// field stays null, the lookup is retried on the next call, and the icon comes from the
	// superclass.
	if (m_JLabelBeanInfo == null)
	{
		try
		{
			m_JLabelBeanInfo = Introspector.getBeanInfo(Class.forName("javax.swing.JLabel"));
		}
		catch (ClassNotFoundException e) {}//Should not happen
		catch (IntrospectionException ie) {}//Should not happen
	}

	if (m_JLabelBeanInfo != null)
	{
		return m_JLabelBeanInfo.getIcon(iconType);
	}

	return super.getIcon(iconType);
}

public PropertyDescriptor[] getPropertyDescriptors()
{
	PropertyDescriptor textAlignmentProperty;
	PropertyDescriptor textProperty;

	try
	{
		//Add the 'textAlignment' property:
		textAlignmentProperty = new PropertyDescriptor("textAlignment", m_JWrappingLabelClass);
		// The editor class is loaded on first use and cached in the static field declared at the
		// end of the class.
		textAlignmentProperty.setPropertyEditorClass(
												cachedTextAlignmentPropertyEditorClass != null ?
												cachedTextAlignmentPropertyEditorClass :
												(cachedTextAlignmentPropertyEditorClass = loadClass( "com.lanretro.itools.javax.swing.TextAlignmentPropertyEditor" ) )
											);
		textAlignmentProperty.setValue("winHelp",new Integer(3021));


		//Add the 'text' property:
		textProperty = new PropertyDescriptor("text", m_JWrappingLabelClass);
		textProperty.setValue("winHelp",new Integer(3022));


		return new PropertyDescriptor[]
								{
								textAlignmentProperty,
								textProperty
								};
	}
	catch (IntrospectionException e)
	{	//Should not happen
		e.printStackTrace();
	}
	// Reached only after an IntrospectionException, returning no descriptors.
	return new PropertyDescriptor[] {};
}

	static Class loadClass( String className ) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
	static Class cachedTextAlignmentPropertyEditorClass; /*lint !e29 */
}
