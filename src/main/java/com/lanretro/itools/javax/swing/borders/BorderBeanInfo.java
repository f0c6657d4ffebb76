package com.lanretro.itools.javax.swing.borders;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.util.ResourceBundle;

/**
 * Base BeanInfo of the borders: puts them in the "Borders" folder of the component library.
 */
public abstract class BorderBeanInfo extends HelperBeanInfo {

    public BorderBeanInfo() {
        super();
        String folder = ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle").getString("Borders"); //$NON-NLS-1$ //$NON-NLS-2$
        setComponentLibraryFolder(folder);
        setToolbarFolder(folder);
        setIsContainer(false);
    }
}
