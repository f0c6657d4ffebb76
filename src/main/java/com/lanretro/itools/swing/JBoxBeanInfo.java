package com.lanretro.itools.swing;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * BeanInfo for JBox
 *
 */
public final class JBoxBeanInfo extends HelperBeanInfo {

    /** Points to JBox's online help topic  */
    protected static final String m_WinHelpID = "0x60105";


    /** Class declaration for JBox */
    protected static final Class m_JBoxClass =
    (JBoxBeanInfo.cachedJBoxClass != null) ? JBoxBeanInfo.cachedJBoxClass : (JBoxBeanInfo.cachedJBoxClass = classForName("com.lanretro.itools.swing.JBox"));
    /**
     * When the static initializer above runs, this field is still null, so the first access loads
     * the class.
     */
    static Class cachedJBoxClass;


    /** Cached property editor class for boxAxis */
    static Class boxAxisPropertyEditorClass;


    /**
     * Constructor
     */
    public JBoxBeanInfo() {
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
     * provides the target component class for the JBox
     */
    protected Class getBeanClass() {
        return m_JBoxClass;
    }

    /**
     * Accessor method for getting property descriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {

            // Give boxAxis a property editor
            PropertyDescriptor boxAxis_pd = new PropertyDescriptor("boxAxis", m_JBoxClass);
            // The editor class is loaded on the first call to getPropertyDescriptors and then
            // reused from the static cache.
            boxAxis_pd.setPropertyEditorClass(boxAxisPropertyEditorClass != null ? boxAxisPropertyEditorClass : (boxAxisPropertyEditorClass = classForName("com.lanretro.itools.swing.BoxAxisPropertyEditor")));

            // Hide layout property
            PropertyDescriptor layout_pd = new PropertyDescriptor("layout", m_JBoxClass);
            layout_pd.setHidden(true);

            return new PropertyDescriptor[] {
                boxAxis_pd,
                layout_pd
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
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} //  End of  JBoxBeanInfo
