package com.lanretro.itools.javax.swing.actions;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Design-time description of JActionMenuItem, giving its palette folder, help key and the
 * properties the property sheet shows.
 */
public final class JActionMenuItemBeanInfo extends HelperBeanInfo {
    protected static final String m_WinHelpID       = "0x600FA";
    /**
     * This runs during static initialization, before the cache field below is reached. That field
     * has no initializer, so the class stored here is kept.
     */
    protected static final Class  m_JActionMenuItemClass  = (JActionMenuItemBeanInfo.actionMenuItemClassCache != null)?JActionMenuItemBeanInfo.actionMenuItemClassCache:
        (actionMenuItemClassCache = classForName ("com.lanretro.itools.javax.swing.actions.JActionMenuItem"));
    static Class actionMenuItemClassCache;
    /** Constructor of the base helper class, enabling inherited beaninfo's
     */
    public JActionMenuItemBeanInfo() {
        super ();
        ResourceBundle bundle =
            ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle");

        setComponentLibraryFolder(bundle.getString("MenusAndMenuItems"));
        setInheritSuperBeanInfo(true);
        setWinHelpKey(m_WinHelpID);
    }
    /**
     * Returns the class instance of the JavaBean we're providing BeanInfo for
     * @return a Class instance of the JavaBean we're providing BeanInfo for
     */
    protected Class getBeanClass() {
        return m_JActionMenuItemClass;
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
            PropertyDescriptor action = new PropertyDescriptor( "action", m_JActionMenuItemClass);
            action.setValue("objectReferenceDefaultIsNone", Boolean.TRUE);
            //-------------------------------------- text
            PropertyDescriptor text = new PropertyDescriptor( "text", m_JActionMenuItemClass);
            text.setHidden(true);

            PropertyDescriptor enabled = new PropertyDescriptor( "enabled", m_JActionMenuItemClass);
            enabled.setHidden(true);

            PropertyDescriptor icon = new PropertyDescriptor( "icon", m_JActionMenuItemClass);
            icon.setHidden(true);

            PropertyDescriptor disabledIcon = new PropertyDescriptor( "disabledIcon", m_JActionMenuItemClass);
            disabledIcon.setHidden(true);
            return new PropertyDescriptor[] { action, text, enabled, icon, disabledIcon };
        }
        catch (IntrospectionException e)
        {
            e.printStackTrace();
            // A null result makes the Introspector fall back to automatic analysis of the bean.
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
            // It is rethrown as an Error because a checked exception cannot escape the static
            // initializer that calls this.
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
