/*
 * Supplies the French text for the properties-file editor's window: window and dialog titles,
 * button labels, action commands, tool tips and the prompt, looked up by key through the standard
 * resource bundle machinery.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by its _fr suffix when a French locale is requested.
 */
public class TOFEditBundle_fr extends ListResourceBundle {
    /**
     * Hands back the shared static table itself rather than a copy; ListResourceBundle builds its
     * key lookup from it.
     */
    public Object[][] getContents() {
        return contents;
}

/**
 * Each row is a key followed by its value; a key absent here is looked up in the parent bundle,
 * and a key found in no bundle raises MissingResourceException.
 */
static final Object[][] contents = {
    {"TOFEdit_title", "Terminal non connect\u00e9 - Editeur de fichier de propri\u00e9t\u00e9s"},
    {"saveFileDialog_title", "Sauvegarde"},
    {"saveFileDialog_directory", ""},
    {"saveFileDialog_file", ""},
    {"openFileDialog_title", "Ouverture"},
    {"openFileDialog_directory", ""},
    {"openFileDialog_file", ""},
    {"buttonPanel_toolTipText", ""},
    {"buttonHelp_text", "Aide"},
    {"buttonHelp_actionCommand", "Aide"},
    {"buttonHelp_toolTipText", ""},
    {"buttonReturn_text", "Fermeture"},
    {"buttonReturn_actionCommand", "Retour"},
    {"buttonReturn_toolTipText", ""},
    {"jpanelMainPanel_toolTipText", ""},
    {"jlabelMasthead_text", "Fichier de propri\u00e9t\u00e9s TOF"},
    {"jlabelMasthead_toolTipText", ""},
    {"labelPromptWrapping_text", "S\u00e9lectionnez un fichier de propri\u00e9t\u00e9s TOF puis cliquez sur l'un des boutons."},
    {"labelPromptWrapping_toolTipText", ""},
    {"buttonNew_text", "Nouveau..."},
    {"buttonNew_actionCommand", "Nouveau..."},
    {"buttonNew_toolTipText", ""},
    {"buttonDelete_text", "Suppression"},
    {"buttonDelete_actionCommand", "Suppression"},
    {"buttonDelete_toolTipText", ""},
    {"buttonChange_text", "Modification de fichier de propri\u00e9t\u00e9s"},
    {"buttonChange_actionCommand", "Modification de caract\u00e9ristiques de dispositif"},
    {"buttonChange_toolTipText", ""},
    {"buttonRename_text", "Nouveau nom..."},
    {"buttonRename_actionCommand", "Nouveau nom..."},
    {"buttonRename_toolTipText", ""},
    {"scrollpanePropFiles_toolTipText", ""},
    {"listPropFiles_toolTipText", ""},
    {"buttonReset_text", "Ex\u00e9cution"},
    {"buttonReset_actionCommand", "Restauration"},
    {"buttonReset_toolTipText", ""},
    {"jlabelMsg_text", ""},
    {"jlabelMsg_toolTipText", ""},
    {"jlabelStatus_text", ""},
    {"jlabelStatus_toolTipText", ""}
};
}
