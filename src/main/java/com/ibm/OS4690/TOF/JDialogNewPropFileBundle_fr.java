/*
 * Supplies the French texts for the new-property-file dialog, keyed by the names the dialog looks
 * up. Every tooltip value is empty, so under this locale the dialog shows no tooltips.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogNewPropFileBundle_fr extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Declared as String[][] so every value is a String, as getString requires. Each key must
	 * match one the dialog requests.
	 */
	static final Object[][] contents = new String[][] { 

	{"JDialogNewPropFile_title", "Création d\'un nouveau fichier de propriétés"},
	{"jlabelName_text", "Nom :"},
	{"jlabelName_toolTipText", ""},
	{"jlabelDesc_text", "Description :"},
	{"jlabelDesc_toolTipText", ""},
	{"jtextfieldName_text", ""},
	{"jtextfieldName_toolTipText", ""},
	{"jtextfieldDesc_text", ""},
	{"jtextfieldDesc_toolTipText", ""},
	{"jbuttonCreate_text", "Création"},
	{"jbuttonCreate_actionCommand", "Création"},
	{"jbuttonCreate_toolTipText", ""},
	{"jbuttonCancel_text", "Annulation"},
	{"jbuttonCancel_actionCommand", "Annulation"},
	{"jbuttonCancel_toolTipText", ""},
	{"jbuttonHelp_text", "Aide"},
	{"jbuttonHelp_actionCommand", "Aide"},
	{"jbuttonHelp_toolTipText", ""},
	{"JScrollPaneDefaults_toolTipText", ""},
	{"jlistDefaults_toolTipText", ""},
	{"wraplabelCopy_text", "Copie des valeurs par défaut à partir de :"},
	{"wraplabelCopy_toolTipText", ""},

	};

}
