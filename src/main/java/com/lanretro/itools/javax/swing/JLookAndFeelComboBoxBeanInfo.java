/*
 * Describes JLookAndFeelComboBox to a bean builder. It places the component in the folder named by
 * the resource bundle, sets its help key, and hides the combo box's model, editable and editor
 * properties from the property sheet.
 */
package com.lanretro.itools.javax.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public final class JLookAndFeelComboBoxBeanInfo extends HelperBeanInfo
{

	protected static final String m_WinHelpID = "0x6013C";
	/**
	 * Static fields initialize in textual order, so the cache field below is still null here. The
	 * class is loaded once and stored in both fields, and a missing class fails class
	 * initialization with NoClassDefFoundError.
	 */
	protected static final Class m_JLookAndFeelComboBoxClass = (JLookAndFeelComboBoxBeanInfo.cachedJLookAndFeelComboBoxClass != null) ? JLookAndFeelComboBoxBeanInfo.cachedJLookAndFeelComboBoxClass : (cachedJLookAndFeelComboBoxClass = loadClass( "com.lanretro.itools.javax.swing.JLookAndFeelComboBox" ) );
	static Class cachedJLookAndFeelComboBoxClass;

		/*lint -esym(1924,JLookAndFeelComboBoxBeanInfo::loadClass) */
public JLookAndFeelComboBoxBeanInfo()
{
	super();

	setInheritSuperBeanInfo(true);

	// A missing bundle or a missing "SwingAdditions" key throws MissingResourceException from this
	// constructor.
	ResourceBundle resBundle = ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle");
	String pf = resBundle.getString("SwingAdditions");
	setComponentLibraryFolder(pf);
	setToolbarFolder(pf);

	setWinHelpKey(m_WinHelpID);
}

protected Class getBeanClass()
{
	return m_JLookAndFeelComboBoxClass;
}

public PropertyDescriptor[] getPropertyDescriptors()
{
	PropertyDescriptor modelProperty;
	PropertyDescriptor editableProperty;
	PropertyDescriptor editorProperty;

	try
	{
		modelProperty = new PropertyDescriptor("model", m_JLookAndFeelComboBoxClass);
		modelProperty.setHidden(true);

		editableProperty = new PropertyDescriptor("editable", m_JLookAndFeelComboBoxClass);
		editableProperty.setHidden(true);

		editorProperty = new PropertyDescriptor("editor", m_JLookAndFeelComboBoxClass);
		editorProperty.setHidden(true);


		return new PropertyDescriptor[]
								{	//Inherited model
								modelProperty,
			        	        editableProperty,
								editorProperty
								};
	}
	catch (IntrospectionException e)
	{	//Should not happen
		e.printStackTrace();
		// On failure no property is hidden, because the empty array carries no descriptors.
		return new PropertyDescriptor[] {};
	}
}
	static Class loadClass( String className ) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
