package com.lanretro.itools.javax.swing.models;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * The BeanInfo for FileTableModel. Allows items, delimiter and column
 * headers to be set at design-time
 *
 */
public class FileTableModelBeanInfo extends ModelBeanInfo {

    //-------------------------------------------------------------------------
    // Statics
    //-------------------------------------------------------------------------

    /**
     * Class that we're a descriptor for
     */
    protected static final Class FileTableModelClass = FileTableModelBeanInfo.fileTableModelClassCache != null 
                                                       ? FileTableModelBeanInfo.fileTableModelClassCache 
                                                       : (FileTableModelBeanInfo.fileTableModelClassCache = loadClass("com.lanretro.itools.javax.swing.models.FileTableModel")); //$NON-NLS-1$

    /**
     * WinHelp ID for this bean
     */
    protected static final String m_WinHelpID = "0x6012D"; //$NON-NLS-1$

    /**
     * Caches the loaded class
     */
    static Class fileTableModelClassCache;

    /**
     * Caches the loaded class
     */
    static Class delimeterPropertyEditorClass;

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    /**
     * Constructor. Sets the winhelp id for this bean
     */
    public FileTableModelBeanInfo() {
        setWinHelpKey(m_WinHelpID);
    }

    //-------------------------------------------------------------------------
    // Implementation
    //-------------------------------------------------------------------------

    /**
     * Returns the class we are the BeanInfo for
     */
    protected Class getBeanClass() {
        // FileTableModelClass is set during class initialization while fileTableModelClassCache is
        // still null, so loadClass runs and fills the cache too. This works only because the cache
        // field has no initializer of its own; one declared later would overwrite it.
        return FileTableModelClass;
    }

    /**
     * Returns the property descriptors of the FileTableModel
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // These names map to getItems/setItems, getColumnHeaders/setColumnHeaders and
            // getDelimiter/setDelimiter on FileTableModel. Renaming either side throws
            // IntrospectionException.
            PropertyDescriptor itemsProperty = new PropertyDescriptor("items", FileTableModelClass); //$NON-NLS-1$
            itemsProperty.setValue("winHelp", new Integer(0xbfd)); //$NON-NLS-1$

            PropertyDescriptor columnHeadersProperty = new PropertyDescriptor("columnHeaders", FileTableModelClass); //$NON-NLS-1$
            columnHeadersProperty.setValue("winHelp", new Integer(0xbfe)); //$NON-NLS-1$

            PropertyDescriptor delimiterProperty = new PropertyDescriptor("delimiter", FileTableModelClass); //$NON-NLS-1$
            // The editor class is loaded on first use and cached in a static. The name must match
            // that class exactly, spelling included.
            delimiterProperty.setPropertyEditorClass(delimeterPropertyEditorClass != null
                                                     ? delimeterPropertyEditorClass
                                                     : (delimeterPropertyEditorClass = loadClass("com.lanretro.itools.javax.swing.models.FileTableModelDelimeterPropertyEditor"))); //$NON-NLS-1$

            delimiterProperty.setValue("winHelp", new Integer(0xbff)); //$NON-NLS-1$

            return new PropertyDescriptor[] {itemsProperty, columnHeadersProperty, delimiterProperty};
        }
        catch (IntrospectionException e) {
            e.printStackTrace();
            // Null, unlike an empty array, tells the introspector to find properties itself. A
            // failure here therefore exposes every public property of the model.
            return null;
        }
	}

    //-------------------------------------------------------------------------
    // Private helper methods
    //-------------------------------------------------------------------------

    /**
     * Loads a class by name, turning a missing class into a
     * NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            // Turns the checked ClassNotFoundException into an Error, so this can be used in
            // static initializers and expressions.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
