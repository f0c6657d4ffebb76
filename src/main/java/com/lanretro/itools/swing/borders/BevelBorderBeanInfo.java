/*
 * Supplies introspection metadata for the bevel border bean in this package, which is loaded by
 * name and cached in a static field on first request. getPropertyDescriptors builds five
 * descriptors: the bevel type, which gets a custom editor class that is also loaded lazily, and
 * four colors. Each descriptor carries a "winHelp" number, and modifyBeanDescriptor adds winHelpID
 * under "WINHELP" to the descriptor the superclass prepares. Every class lookup goes through
 * loadClass.
 */
package com.lanretro.itools.swing.borders;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public final class BevelBorderBeanInfo
  extends BorderBeanInfo {

    protected static final String winHelpID = "0x60137";


    // Lazily loaded classes
    private static Class beanClass;
    /**
     * Stays null until the first getPropertyDescriptors call loads it; later calls from any
     * instance reuse it.
     */
    private static Class bevelTypeEditorClass;

    /*
     * Constructor to pull in the 16x16 icon correctly.
     */
    public BevelBorderBeanInfo() {
        set16x16ColorIconName("BevelBorder.gif");
    }

    protected Class getBeanClass() {
        // Cache hit: skips the Class.forName lookup after the first call.
        if (beanClass != null) {
            return beanClass;
        }
        else {
            Class c = loadClass("com.lanretro.itools.swing.borders.BevelBorder");
            beanClass = c;
            return c;
        }
    }

    /**
     * On IntrospectionException the stack trace is printed and the empty array made on the next
     * line is returned, never null.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] xPropertyDescriptors = new PropertyDescriptor[0];

        try {
            Class clazz = getBeanClass();

            PropertyDescriptor xBevelTypePropertyDescriptor;
            PropertyDescriptor xHighlightOuterPropertyDescriptor;
            PropertyDescriptor xHighlightInnerPropertyDescriptor;
            PropertyDescriptor xShadowInnerPropertyDescriptor;
            PropertyDescriptor xShadowOuterPropertyDescriptor;

            // The name-and-class constructor needs matching get/is and set methods on the bean,
            // such as setBevelType, or it throws IntrospectionException.
            xBevelTypePropertyDescriptor = new PropertyDescriptor("bevelType", clazz);
            xBevelTypePropertyDescriptor.setPropertyEditorClass(
                                             (bevelTypeEditorClass != null)
                                                 ? bevelTypeEditorClass
                                                : (bevelTypeEditorClass
                                                       = loadClass(
                                                      "com.lanretro.itools.swing.borders.BevelTypePropertyEditor")));
            // The array order sets the order of the properties, and the assignments inside it fill
            // the locals used by the setValue calls below.
            xPropertyDescriptors =
                new PropertyDescriptor[] {
                    xBevelTypePropertyDescriptor,
                    xHighlightOuterPropertyDescriptor =
                        new PropertyDescriptor("highlightOuterColor", clazz),
                    xHighlightInnerPropertyDescriptor =
                        new PropertyDescriptor("highlightInnerColor", clazz),
                    xShadowInnerPropertyDescriptor =
                        new PropertyDescriptor("shadowInnerColor", clazz),
                    xShadowOuterPropertyDescriptor =
                        new PropertyDescriptor("shadowOuterColor", clazz)
                };

            // Help ids for the properties.
            xBevelTypePropertyDescriptor.setValue("winHelp", new Integer(3038));

            // Help numbers run from 3038 to 3042 in the same order as the array.
            xHighlightOuterPropertyDescriptor.setValue(
                "winHelp",
                new Integer(3039));
            xHighlightInnerPropertyDescriptor.setValue(
                "winHelp",
                new Integer(3040));
            xShadowInnerPropertyDescriptor.setValue("winHelp", new Integer(3041));
            xShadowOuterPropertyDescriptor.setValue("winHelp", new Integer(3042));

            return xPropertyDescriptors;
        }
        catch (IntrospectionException ex) {
            ex.printStackTrace();
        }

        return xPropertyDescriptors;
    }

    protected void modifyBeanDescriptor(BeanDescriptor _descriptor) {
        // The superclass runs first so its entries stay, and then the help id is added.
        super.modifyBeanDescriptor(_descriptor);

        _descriptor.setValue("WINHELP", winHelpID);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error with the same message, so callers
     * such as getBeanClass need no try block.
     */
    static private Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
