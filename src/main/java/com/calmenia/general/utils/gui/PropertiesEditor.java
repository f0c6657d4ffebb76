package com.calmenia.general.utils.gui;

import com.calmenia.general.utils.PropertiesManager;

import java.awt.Frame;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Permite la visualización y edición de las propiedades contenidas en un
 * fichero.
 * 
 */
public class PropertiesEditor extends DataForm {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = -7441439894088642237L;

    /**
     * Administrador de las propiedades.
     */
    private PropertiesManager prop = null;

    /**
     * Título del formulario y grupo de propiedades a visualizar.
     */
    private String title = null;

    /**
     * Genera un formulario que permite la visualización de las propiedades
     * contenidas en un fichero.
     * 
     * @param pProp
     *            Administrador de las propiedades.
     * @param pTitle
     *            Título del formulario.
     * @param pParent
     *            Componente viso al cual está asociado el control.
     */
    public PropertiesEditor(PropertiesManager pProp, String pTitle,
            Frame pParent) {
        // The first element of getGroups becomes the form labels, so getGroups must be non-empty
        // or firstElement throws.
        super(getDataArray(pProp), (Vector<String>) pProp.getGroups()
                .firstElement(), pTitle, pParent);

        prop = pProp;

        title = pTitle;
    }

    /**
     * Retorna un arreglo de los datos contenidos en las listas de propiedades
     * apropiadas para ser presentados.
     * 
     * @param pProp
     *            Administrador de las propiedades.
     * @return Arreglo de los datos a presentar.
     */
    private static String[][] getDataArray(PropertiesManager pProp) {
        Vector<Vector<String>> groups_ = pProp.getGroups();
        Properties prop_ = pProp.getProps();

        Enumeration<Vector<String>> i = null;
        Enumeration<String> j = null;
        int k = 0;
        String[][] answer_ = null;

        // With more than one group, the first is skipped because it holds the labels.
        // getElementsCount must equal the key total of the other groups: fewer throws an index
        // error, more leaves null rows.
        if (groups_ != null && groups_.size() > 1) {
            i = groups_.elements();

            // Tener en cuenta que excluimos el primer elemento del arreglo.
            i.nextElement();

            answer_ = new String[pProp.getElementsCount()][3];

            while (i.hasMoreElements()) {
                Vector<String> group_ = i.nextElement();
                j = group_.elements();

                while (j.hasMoreElements()) {
                    answer_[k][0] = j.nextElement();
                    // Each row is name, value, then the text of isElementPropertyActive at index
                    // 0.
                    answer_[k][1] = prop_.getProperty(answer_[k][0]);

                    answer_[k][2] = String.valueOf(pProp.isElementPropertyActive(
                            answer_[k][0], 0));
                    ++k;
                }
            }
        } else {
            // With one group or none, every key is listed in the table's own order, one row per
            // property.
            answer_ = new String[prop_.size()][3];

            k = 0;
            Enumeration<Object> keys_ = prop_.keys();
            String key_ = null;
            while (keys_.hasMoreElements()) {
                key_ = keys_.nextElement().toString();

                System.out.println(key_);
                answer_[k][0] = key_;
                answer_[k][1] = prop_.getProperty(key_);
                answer_[k][2] = String.valueOf(pProp
                        .isElementPropertyActive(key_, 0));
                ++k;
            }
        }

        return answer_;
    }

    /**
     * Obtiene las modificaciones realizadas en las propiedades.
     * 
     * @see DataForm#getValues()
     * @return Arreglo de los datos digitados por el usuario.
     */
    @Override
    public synchronized String[] getValues() {
        String[] propNames_ = getDataLabelsArray();
        String[] answer_ = super.getValues();
        if (answer_ != null) {
            // Labels and returned values are paired by index. Nothing is written or stored when
            // super returns null.
            for (int i = 0; i < propNames_.length; ++i) {
                prop.setParameter(propNames_[i], answer_[i]);
            }

            try {
                // The in-memory properties are already changed, so a store failure only shows a
                // dialog and the values are still returned.
                prop.store(title);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this,
                        "Se ha presentado el siguiente error: "
                                + e.getMessage());
                e.printStackTrace();
            }
        }

        return answer_;
    }
}
