/*
 * Describes the JBox bean for a design-time tool. The bean class is loaded once, when this class
 * is initialized. The folder text comes from the DesignTimeResourceBundle family under the default
 * locale. The descriptors attach an editor class to boxAxis and hide layout. The editor class is
 * loaded on the first descriptor request and kept in a static field for later calls.
 */
package com.lanretro.itools.javax.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public final class JBoxBeanInfo extends HelperBeanInfo {
    
    protected static final String m_WinHelpID = "0x60105";
    
    protected static final Class m_JBoxClass = JBoxBeanInfo.classForName("com.lanretro.itools.javax.swing.JBox");
    /**
     * Null until the first getPropertyDescriptors call fills it; the field is not synchronized, so
     * concurrent first calls may each run the lookup.
     */
    static Class boxAxisPropertyEditorClass;
    
    /**
     * Constructor
     */
    public JBoxBeanInfo() {
        super();
        
        this.setInheritSuperBeanInfo( true );
        String version = ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle").getString("SwingAdditions");
        this.setComponentLibraryFolder(version);
        this.setToolbarFolder(version);
        this.setWinHelpKey( JBoxBeanInfo.m_WinHelpID );
    }
    
    /**
     * @return The class of the bean we represent
     */
    protected Class getBeanClass() {
        return JBoxBeanInfo.m_JBoxClass;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        
        try {
            
            // If JBox has no matching boxAxis accessors, this throws IntrospectionException and
            // the method returns an empty array.
            PropertyDescriptor boxAxisProp = new PropertyDescriptor("boxAxis",JBoxBeanInfo.m_JBoxClass);
            // If BoxAxisPropertyEditor cannot be found, classForName throws NoClassDefFoundError.
            // That is an Error, which the IntrospectionException handler below does not catch.
            boxAxisProp.setPropertyEditorClass(boxAxisPropertyEditorClass != null
                    ? boxAxisPropertyEditorClass
                    : (boxAxisPropertyEditorClass = classForName("com.lanretro.itools.javax.swing.BoxAxisPropertyEditor")));
            
            PropertyDescriptor layoutProp = new PropertyDescriptor("layout",JBoxBeanInfo.m_JBoxClass);
            layoutProp.setHidden(true);
            // Any IntrospectionException skips to the empty result, so either both descriptors are
            // returned or neither.
            return new PropertyDescriptor[] {boxAxisProp,layoutProp};
        } catch (IntrospectionException i) {
            i.printStackTrace();
        }
        
        return new PropertyDescriptor[0];
    }
    
    /**
     * Converts a string to a class object
     */
    static Class classForName(String className) {
        // Rethrows as an Error, so the static field initializer can call this without a try block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
