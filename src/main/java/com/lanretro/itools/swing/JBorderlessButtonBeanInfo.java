package com.lanretro.itools.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * BeanInfo for JBorderlessButton
 *
 */
public final class JBorderlessButtonBeanInfo extends HelperBeanInfo {

    /** Points to JBorderlessButton's online help topic  */
    protected static final String m_WinHelpID = "0x6013B";


    /** Class declaration for JBorderlessButton */
    protected static final Class m_JBorderlessButtonClass =
    (JBorderlessButtonBeanInfo.cachedJBorderlessButtonClass != null) ? JBorderlessButtonBeanInfo.cachedJBorderlessButtonClass : (JBorderlessButtonBeanInfo.cachedJBorderlessButtonClass = classForName("com.lanretro.itools.swing.JBorderlessButton"));

    /**
     * When the static initializer above runs, this field is still null, so the ternary loads the
     * class and caches it here.
     */
    static Class cachedJBorderlessButtonClass;

    /**
     * Constructor
     */
    public JBorderlessButtonBeanInfo() {
        super();

        // Declare that we want the super-class's BeanInfo class'
        setInheritSuperBeanInfo(true);

        // Set Component library folder
        ResourceBundle resbundle = ResourceBundle.getBundle("com.lanretro.itools.swing.DesignTimeResourceBundle");
        String folder = resbundle.getString("SwingAdditions");
        setComponentLibraryFolder(folder);

        // Set Toolbar folder
        setToolbarFolder(folder);

        // Set WinHelp Key
        setWinHelpKey(m_WinHelpID);
    }


    /**
     * provides the target component class for the JBorderlessButton
     */
    protected Class getBeanClass() {
        return m_JBorderlessButtonClass;
    }

    /**
     * Accessor method for getting property descriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {

            // Hide borderPainted property
            PropertyDescriptor borderPainted_pd = new PropertyDescriptor("borderPainted", m_JBorderlessButtonClass);
            borderPainted_pd.setHidden(true);

            return new PropertyDescriptor[] {
                borderPainted_pd
            };
        }
        catch (IntrospectionException e) {
            // If introspection fails, no descriptors are returned rather than the exception being
            // propagated.
            e.printStackTrace();
            return new PropertyDescriptor[0];
        }
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // The failure becomes an Error, so a missing class fails static initialization instead
            // of needing a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} //  End of  JBorderlessButtonBeanInfo
