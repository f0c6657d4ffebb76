package com.lanretro.itools.javax.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * BeanInfo for JMaskedTextField, exposing the mask property and hiding the inherited document
 * property.
 */
public class JMaskedTextFieldBeanInfo extends HelperBeanInfo {

  protected static final String m_WinHelpID = "0x600FB";
  static Class cachedJMaskedTextFieldClass;

  public JMaskedTextFieldBeanInfo() {
		super();

		// Inherit the superclass BeanInfo
		setInheritSuperBeanInfo(true);

		// Set the component library and toolbar folders
		ResourceBundle resBundle = ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle");
		String pf = resBundle.getString("SwingAdditions");
		setComponentLibraryFolder(pf);
		setToolbarFolder(pf);             
		// Set WinHelp Key.
		setWinHelpKey(m_WinHelpID);
  }  

  protected Class getBeanClass() {
		// Loaded by name on first call and cached; a missing class surfaces as
		// NoClassDefFoundError.
		if (cachedJMaskedTextFieldClass != null)
		  return cachedJMaskedTextFieldClass;
		else
		  return cachedJMaskedTextFieldClass = loadClass( "com.lanretro.itools.javax.swing.JMaskedTextField");
  }

  public Image getIcon( int type ) {
		Image icon = null;
		
		// Any icon type other than the four listed returns null.
		switch ( type ) {
			// For now, assume that the large icon files are 32x32.
		case BeanInfo.ICON_COLOR_16x16:
		case BeanInfo.ICON_MONO_16x16:
		   icon = loadImage("jmask16.gif");
		   break;
		case BeanInfo.ICON_COLOR_32x32:
		case BeanInfo.ICON_MONO_32x32:
		  icon = loadImage("jmask32.gif"); break;
		}
		return icon;
  } 

  public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor pd;
		
		// Get the resource bundle for the string we need
		ResourceBundle bundle = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
		Class bc = getBeanClass();
		
		try {
		  // mask property
		  pd = new PropertyDescriptor("mask", bc );
		  pd.setDisplayName(bundle.getString("mask"));
		  pd.setValue("winHelp", new Integer(3002));
		  
		  
		  //Need to hide the document property as now base class(javax.swing.text.JTextComponent) provides one
		  PropertyDescriptor p;
		  p = new PropertyDescriptor("document", bc);
		  p.setHidden(true);
		  
		  
		  PropertyDescriptor[] pdArray = { pd, p };			    
		  return pdArray;
		}
		catch (IntrospectionException ex) {
		  // Introspection failure is rethrown as an Error here, unlike the sibling BeanInfo
		  // classes, which return an empty array.
		  throw new Error(ex.toString());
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
