package com.lanretro.itools.javax.swing.models;

import com.lanretro.itools.beans.HelperBeanInfo;

import java.util.ResourceBundle;

/**
 * Base BeanInfo of the models: puts them in the "Models" folder of the component library.
 */
public abstract class ModelBeanInfo extends HelperBeanInfo {

    public ModelBeanInfo() {
        super();
        String folder = ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DesignTimeResourceBundle").getString("Models"); //$NON-NLS-1$ //$NON-NLS-2$
        setComponentLibraryFolder(folder);
        setToolbarFolder(folder);
        setIsContainer(false);
    }
}
