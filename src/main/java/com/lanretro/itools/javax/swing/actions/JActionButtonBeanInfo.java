/*
 * Supplies design-time bean metadata for JActionButton to a builder tool. The constructor files
 * the component under a palette folder read from a resource bundle. getPropertyDescriptors exposes
 * only the action and display properties and hides the text, enabled and icon properties that
 * JActionButton derives from its action. Classes are loaded by name through classForName and kept
 * in static cache fields.
 */
package com.lanretro.itools.javax.swing.actions;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public final class JActionButtonBeanInfo extends HelperBeanInfo {
    protected static final String m_WinHelpID       = "0x600FE";
    /**
     * Static fields initialize in textual order, so the cache declared below is still null here;
     * the class is always looked up once and then stored in that cache.
     */
    protected static final Class  m_JActionButtonClass  = (JActionButtonBeanInfo.actionButtonClassCache != null)?JActionButtonBeanInfo.actionButtonClassCache:
        (actionButtonClassCache = classForName ("com.lanretro.itools.javax.swing.actions.JActionButton"));
    static Class actionButtonClassCache;
    static Class actionButtonDisplayPropertyEditorClassCache;
    /** Constructor of the base helper class, enabling inherited beaninfo's
     */
    public JActionButtonBeanInfo() {
        super ();
        setInheritSuperBeanInfo(true);
        setWinHelpKey(m_WinHelpID);
        ResourceBundle bundle =
            ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle");

        // ResourceBundle.getString throws MissingResourceException if the key is absent, so the
        // bundle must define it; one folder name serves both the component library and the
        // toolbar.
        String defaultPalette = bundle.getString("SwingAdditions");
        setComponentLibraryFolder(defaultPalette);
        setToolbarFolder(defaultPalette);

    }
    /**
     * Returns the class instance of the JavaBean we're providing BeanInfo for
     * @return a Class instance of the JavaBean we're providing BeanInfo for
     */
    protected Class getBeanClass() {
        return m_JActionButtonClass;
    }

    /**
     * Returns the PropertyDescriptors for the component of this bean info.
     * @return An array of PropertyDescriptors describing the editable
     * properties supported by this bean.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            //-------------------------------------- action
            PropertyDescriptor action = new PropertyDescriptor( "action", m_JActionButtonClass);
            action.setValue("objectReferenceDefaultIsNone", Boolean.TRUE);
            action.setValue("winHelp", new Integer(3003));

            //-------------------------------------- display
            PropertyDescriptor display = new PropertyDescriptor( "display", m_JActionButtonClass);
            // The editor class is looked up on the first call only and reused from the static
            // cache on later calls.
            display.setPropertyEditorClass((actionButtonDisplayPropertyEditorClassCache != null)?actionButtonDisplayPropertyEditorClassCache:
                (actionButtonDisplayPropertyEditorClassCache = classForName(
                "com.lanretro.itools.javax.swing.actions.JActionButtonDisplayPropertyEditor")));
            display.setValue("winHelp", new Integer(3004));
            //-------------------------------------- text
            PropertyDescriptor text = new PropertyDescriptor( "text", m_JActionButtonClass);
            // Hidden because updateMenuItem and the action's property listener overwrite text,
            // enabled state, icon and disabled icon from the action, so values set in a designer
            // would not last.
            text.setHidden(true);

            PropertyDescriptor enabled = new PropertyDescriptor( "enabled", m_JActionButtonClass);
            enabled.setHidden(true);

            PropertyDescriptor icon = new PropertyDescriptor( "icon", m_JActionButtonClass);
            icon.setHidden(true);

            PropertyDescriptor disabledIcon = new PropertyDescriptor( "disabledIcon", m_JActionButtonClass);
            disabledIcon.setHidden(true);

            return new PropertyDescriptor[] { action, display, text, enabled, icon, disabledIcon };
        }
        catch (IntrospectionException e)
        {
            // On failure the caller gets null rather than an array.
            e.printStackTrace();
            return null;
        }
    }
    static Class classForName (String clsName)
    {
        try
        {
            return Class.forName (clsName);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrown as an Error because the checked exception cannot leave the static field
            // initializer that calls this method.
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
