/*
 * Describes the JBorderlessButton bean for a design-time tool. The bean class is loaded once, when
 * this class is initialized. The constructor files the bean under the folder text looked up in the
 * DesignTimeResourceBundle family, and the descriptors hide borderPainted from the property list.
 */
package com.lanretro.itools.javax.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public final class JBorderlessButtonBeanInfo extends HelperBeanInfo
{

// Help ID
protected static final String m_WinHelpID = "0x6013B";

// The bean we are representing
protected static final Class m_JBorderlessButtonClass = com.lanretro.itools.javax.swing.JBorderlessButtonBeanInfo.classForName("com.lanretro.itools.javax.swing.JBorderlessButton");

/**
 * Constructor
 */
public JBorderlessButtonBeanInfo() {
  super();

  setInheritSuperBeanInfo( true );
  
   // Uses the default locale; a missing bundle or key throws MissingResourceException out of the
   // constructor.
   String version =
  ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle").getString("SwingAdditions");
  this.setComponentLibraryFolder(version);
  this.setToolbarFolder(version);
  
  this.setWinHelpKey( JBorderlessButtonBeanInfo.m_WinHelpID );
}

/**
 * @return The class of the bean we represent
 */
protected Class getBeanClass() {
  return JBorderlessButtonBeanInfo.m_JBorderlessButtonClass;
}

/**
 * @return Property descriptors for the JBorderlessButton bean
 */
public PropertyDescriptor[] getPropertyDescriptors() {

 try {
  
	PropertyDescriptor pd = new PropertyDescriptor("borderPainted", m_JBorderlessButtonClass);
	pd.setHidden(true);

	return new PropertyDescriptor[]{pd};                                                                          

 } catch (IntrospectionException i) {
    i.printStackTrace();
    
 }

 // Reached only when introspection fails; the tool gets an empty array, not null.
 return new PropertyDescriptor[0];
}

/**
 * Converts a string to a class object
 */
static Class classForName(String className) {
  try {
    return Class.forName(className);
  }
  catch (ClassNotFoundException e) {
    // Rethrows as an Error, so the static field initializer can call this without a try block.
    throw new NoClassDefFoundError(e.getMessage());
  }
}
}
