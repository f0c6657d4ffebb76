/*
 * Wraps a ResourceBundle looked up once by base name in the constructor and reads string values
 * from it, optionally under a dotted prefix.
 */
package com.calmenia.general.utils;

import java.io.FileNotFoundException;
import java.util.ResourceBundle;

public class GeneralParameters {

    private String nomFile;
    private ResourceBundle resourceBundle;

    public GeneralParameters(String pNomFile) throws FileNotFoundException {
        nomFile = pNomFile;
        this.getResourceBundle();
    }

    /**
     *
     * @param pNomParam Nombre del parametro
     * @param pPrefix Prefijo
     * @return Valor del parametro (null si no ha podido leer el parametro)
     */
    public String getParameter(String pNomParam, String pPrefix) {
        String answer_ = null;
        if (pPrefix != null) {
            // For example, name "port" with prefix "tcp" reads the key "tcp.port".
            pNomParam = pPrefix + '.' + pNomParam;
        }
        try {
            answer_ = resourceBundle.getString(pNomParam);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return answer_;
    }

    private ResourceBundle getResourceBundle() throws FileNotFoundException {
        if (resourceBundle == null) {
            try {
                resourceBundle = ResourceBundle.getBundle(nomFile);
            } catch (RuntimeException e) {
                e.printStackTrace();
                // A failed lookup reaches the caller as FileNotFoundException carrying the base
                // name.
                throw new FileNotFoundException(nomFile);
            }
        }
        return resourceBundle;

    }
}
