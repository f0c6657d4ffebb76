package com.lanretro.itools.javax.swing.borders;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * A beaninfo for the BevelBorder, which exposes color & bevel type properties.
 */
public final class BevelBorderBeanInfo extends BorderBeanInfo {

    //-------------------------------------------------------------------------
    // Static data
    //-------------------------------------------------------------------------

    /**
     * The resource id for WinHelp integration
     */
    protected static final String winHelpID = "0x60137"; //$NON-NLS-1$

    /**
     * Caches the loaded class
     */
    static Class bevelBorderClass;

    /**
     * Caches the loaded class
     */
    static Class bevelTypePropertyEditorClass;

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    /**
     * Constructor.  Sets the 16x16 color icon
     */
    public BevelBorderBeanInfo() {
        super();
        // Set the 16x16 icon
        set16x16ColorIconName("BevelBorder.gif");
    }


    //-------------------------------------------------------------------------
    // Implementation
    //-------------------------------------------------------------------------

    /**
     * @return the loaded class we're representing with the bean info
     */
    protected Class getBeanClass() {
        // Loaded on the first call and kept in a static field, so later calls skip Class.forName.
        if (bevelBorderClass != null)
            return bevelBorderClass;
        else
            return bevelBorderClass = loadClass("com.lanretro.itools.javax.swing.borders.BevelBorder"); //$NON-NLS-1$
    }

    /**
     * @return the property descriptors of the component
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            Class beanClass = getBeanClass();
			// Each PropertyDescriptor(name, class) needs matching get/set or is/set methods on the
			// bean class. A missing one throws IntrospectionException and drops the whole array.
			PropertyDescriptor bevelTypeDescriptor = new PropertyDescriptor("bevelType", beanClass); //$NON-NLS-1$
            bevelTypeDescriptor.setPropertyEditorClass(bevelTypePropertyEditorClass != null
                                                       ? bevelTypePropertyEditorClass
                                                       : (bevelTypePropertyEditorClass = loadClass("com.lanretro.itools.javax.swing.borders.BevelTypePropertyEditor"))); //$NON-NLS-1$
            // The per-property "winHelp" value is an Integer, while the bean descriptor stores a
            // String under "WINHELP". Keys are case-sensitive, so these are separate entries.
            bevelTypeDescriptor.setValue("winHelp", new Integer(0xbde)); //$NON-NLS-1$
            PropertyDescriptor highlightOuterColorDescriptor = new PropertyDescriptor("highlightOuterColor", beanClass); //$NON-NLS-1$
            highlightOuterColorDescriptor.setValue("winHelp", new Integer(0xbdf)); //$NON-NLS-1$
            PropertyDescriptor highlightInnerColorDescriptor = new PropertyDescriptor("highlightInnerColor", beanClass); //$NON-NLS-1$
            highlightInnerColorDescriptor.setValue("winHelp", new Integer(0xbe0)); //$NON-NLS-1$
            PropertyDescriptor shadowInnerColorDescriptor = new PropertyDescriptor("shadowInnerColor", beanClass); //$NON-NLS-1$
            shadowInnerColorDescriptor.setValue("winHelp", new Integer(0xbe1)); //$NON-NLS-1$
            PropertyDescriptor shadowOuterColorDescriptor = new PropertyDescriptor("shadowOuterColor", beanClass); //$NON-NLS-1$
            shadowOuterColorDescriptor.setValue("winHelp", new Integer(0xbe2)); //$NON-NLS-1$
            return new PropertyDescriptor[] {bevelTypeDescriptor, highlightOuterColorDescriptor,
                    highlightInnerColorDescriptor, shadowInnerColorDescriptor, shadowOuterColorDescriptor};
        }
        catch (IntrospectionException e) {
            e.printStackTrace();
            // An empty array, not null, is returned when any descriptor fails. Tools then show no
            // properties instead of falling back to automatic introspection.
            return new PropertyDescriptor[0];
        }
    }

    /**
     * Adds the WinHelp id to the bean descriptor
     *
     * @param bd - the bean descriptor to modify
     */
    protected void modifyBeanDescriptor(BeanDescriptor bd) {
        super.modifyBeanDescriptor(bd);
        // Runs after the superclass so this entry is added to whatever the parent puts on the
        // descriptor.
        bd.setValue("WINHELP", winHelpID); //$NON-NLS-1$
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
            // Turns the checked ClassNotFoundException into an Error, so this can be called inside
            // expressions without a try block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
