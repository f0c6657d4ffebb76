/*
 * French text for the rename-properties-file dialog, as key/value pairs. The dialog loads this
 * bundle by base name through ResourceBundle and reads each label, button and tooltip by key.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogRenamePropFileBundle_fr extends ListResourceBundle
{
	public JDialogRenamePropFileBundle_fr()
	{
		super();
	}

	/**
	 * ListResourceBundle reads these pairs. An empty tooltip value makes the dialog set no
	 * tooltip, and the empty text-field entries stay blank until the list constructor fills them.
	 */
	public Object[][] getContents() {
		return contents;
	}
	/**
	 *  To enter all the language specific strings.
	 */
	static final Object [][] contents =
	{
		{ "JDialogRenamePropFile_title", "Modification du nom d'un fichier de propri\u00E9t\u00E9s TOF" },
		{ "jlabelName_text", "Nom :" },
		{ "jlabelName_toolTipText", "" },
		{ "jlabelDesc_text", "Description :" },
		{ "jlabelDesc_toolTipText", "" },
		{ "jtextfieldName_text", "" },
		{ "jtextfieldName_toolTipText", "" },
		{ "jtextfieldDesc_text", "" },
		{ "jtextfieldDesc_toolTipText", "" },
		{ "jbuttonRename_text", "Nouveau nom" },
		{ "jbuttonRename_actionCommand", "Cr\u00E9ation" },
		{ "jbuttonRename_toolTipText", "" },
		{ "jbuttonCancel_text", "Annulation" },
		{ "jbuttonCancel_actionCommand", "Annulation" },
		{ "jbuttonCancel_toolTipText", "" },
		{ "jbuttonHelp_text", "Aide" },
		{ "jbuttonHelp_actionCommand", "Aide" },
		{ "jbuttonHelp_toolTipText", "" }
	};
}
