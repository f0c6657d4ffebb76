package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
	This is a ResourceBundle class that is used for internationalization.  This class maps from a String key to a display string.
	
	@see java.util.ListResourceBundle#handleGetObject
	@see java.util.ResourceBundle#getObject
	@see java.lang.String
 */
public class TOFConfigChangeBundle_fr extends ListResourceBundle
{
	/**
		This contains the mapping between String keys and display strings.
	 */
	static final Object[][] contents =
	{
		{"TOFConfigChange_title", "Terminal non connect\u00e9 - Editeur de fichier de propri\u00e9t\u00e9s"},
		{"buttonPanel_toolTipText", ""},
		{"buttonHelp_text", "Aide"},
		{"buttonHelp_actionCommand", ""},
		{"buttonHelp_toolTipText", ""},
		{"buttonReturn_text", "Retour"},
		{"buttonReturn_actionCommand", ""},
		{"buttonReturn_toolTipText", ""},
		{"buttonSave_text", "Sauvegarde"},
		{"buttonSave_actionCommand", ""},
		{"buttonSave_toolTipText", ""},
		{"jpanelMainPanel_toolTipText", ""},
		{"jlabelMasthead_text", "Modification de fichier de propri\u00e9t\u00e9s TOF"},
		{"jlabelMasthead_toolTipText", ""},
		{"jscrollpaneTree_toolTipText", ""},
		{"jtreePropertyList_toolTipText", ""},
		{"jpanelDevChar_toolTipText", ""},
		{"jpanelExecution_toolTipText", ""},
		{"jlabelExecution_text", "Ex\u00e9cution de TOF"},
		{"jlabelExecution_toolTipText", ""},
		{"jlabelExample_text", "(exemple : c:, r::c:, g:)"},
		{"jlabelExample_toolTipText", ""},
		{"jlabelComponents_text", "S\u00e9lectionnez les composants TOF \u00e0 ex\u00e9cuter."},
		{"jlabelComponents_toolTipText", ""},
		{"cbResource_text", "Lancement de la cr\u00e9ation de ressource"},
		{"cbResource_actionCommand", ""},
		{"cbResource_toolTipText", ""},
		{"cbDependency_text", "Lancement de la v\u00e9rification de d\u00e9pendances"},
		{"cbDependency_actionCommand", ""},
		{"cbDependency_toolTipText", ""},
		{"cbLoader_text", "Lancement du chargeur de classe m\u00e9moire"},
		{"cbLoader_actionCommand", ""},
		{"cbLoader_toolTipText", ""},
		{"cbApplication_text", "Lancement d'application"},
		{"cbApplication_actionCommand", ""},
		{"cbApplication_toolTipText", ""},
		{"jlabelDrive_text", "Emplacement du contr\u00f4leur's c:"},
		{"jlabelDrive_toolTipText", ""},
		{"textfieldDrive_text", ""},
		{"textfieldDrive_toolTipText", ""},
		{"jpanelResource_toolTipText", ""},
		{"jwrapResourceMsg_text", "S\u00e9lectionnez des options de cr\u00e9ation de ressource."},
		{"jwrapResourceMsg_toolTipText", ""},
		{"jlabelScanners_text", "Cr\u00e9ation de ressource"},
		{"jlabelScanners_toolTipText", ""},
		{"cbResourceDebug_text", "Mode d\u00e9bogage"},
		{"cbResourceDebug_actionCommand", ""},
		{"cbResourceDebug_toolTipText", ""},
		{"jlabelResourceList_text", "Liste des fichiers de ressources"},
		{"jlabelResourceList_toolTipText", ""},
		{"scrollpaneResource_toolTipText", ""},
		{"textAreaResource_text", ""},
		{"textAreaResource_toolTipText", ""},
		{"jpanelDependency_toolTipText", ""},
		{"jlabelDependencyCheck_text", "V\u00e9rification des d\u00e9pendances"},
		{"jlabelDependencyCheck_toolTipText", ""},
		{"jwrapDependMsg_text", "S\u00e9lectionnez des options de v\u00e9rification des d\u00e9pendances. "},
		{"jwrapDependMsg_toolTipText", ""},
		{"cbDependDebug_text", "Mode d\u00e9bogage"},
		{"cbDependDebug_actionCommand", ""},
		{"cbDependDebug_toolTipText", ""},
		{"cbResume_text", "Reprise de la derni\u00e8re ex\u00e9cution"},
		{"cbResume_actionCommand", ""},
		{"cbResume_toolTipText", ""},
		{"jlabelSwingVer_text", "Version de Swing :"},
		{"jlabelSwingVer_toolTipText", ""},
		{"jtextfieldSwing_text", ""},
		{"jtextfieldSwing_toolTipText", ""},
		{"jlabelClassname_text", "Nom de classe de l'application :"},
		{"jlabelClassname_toolTipText", ""},
		{"jtextfieldClassname_text", ""},
		{"jtextfieldClassname_toolTipText", ""},
		{"jpanelDepInclude_toolTipText", ""},
		{"jlabelDepInclude_text", "V\u00e9rification des d\u00e9pendances - Fichier inclus"},
		{"jlabelDepInclude_toolTipText", ""},
		{"jwrapDepIncMsg_text", "Indiquez les classes suppl\u00e9mentaires pour lesquelles vous voulez v\u00e9rifier les d\u00e9pendances."},
		{"jwrapDepIncMsg_toolTipText", ""},
		{"scrollpaneInclude_toolTipText", ""},
		{"textareaInclude_text", ""},
		{"textareaInclude_toolTipText", ""},
		{"jlabelList_text", "Liste des fichiers inclus"},
		{"jlabelList_toolTipText", ""},
		{"jpanelDepExclude_toolTipText", ""},
		{"jlabelDepExclude_text", "V\u00e9rification des d\u00e9pendances - Fichier exclus"},
		{"jlabelDepExclude_toolTipText", ""},
		{"jwrapDepExcludeMsg_text", "Indiquez les classes pour lesquelles vous ne voulez pas v\u00e9rifier les d\u00e9pendances."},
		{"jwrapDepExcludeMsg_toolTipText", ""},
		{"scrollpaneExclude_toolTipText", ""},
		{"textareaExclude_text", ""},
		{"textareaExclude_toolTipText", ""},
		{"jlabelExList_text", "Liste des fichiers exclus"},
		{"jlabelExList_toolTipText", ""},
		{"jpanelJarList_toolTipText", ""},
		{"jlabelJarList_text", "V\u00e9rification des d\u00e9pendances - Fichier Jar"},
		{"jlabelJarList_toolTipText", ""},
		{"jwrapJarListMsg_text", "Indiquez les fichiers .jar ou .zip pour lesquels vous voulez v\u00e9rifier les d\u00e9pendances."},
		{"jwrapJarListMsg_toolTipText", ""},
		{"scrollpaneJarList_toolTipText", ""},
		{"textareaJarList_text", ""},
		{"textareaJarList_toolTipText", ""},
		{"jlabelJarTitle_text", "Liste des fichiers Jar"},
		{"jlabelJarTitle_toolTipText", ""},
		{"jpanelClassLoader_toolTipText", ""},
		{"jlabelClassLoader_text", "Chargeur de classe m\u00e9moire"},
		{"jlabelClassLoader_toolTipText", ""},
		{"jwrapLoaderMsg_text", "S\u00e9lectionnez les options du chargeur de classe m\u00e9moire."},
		{"jwrapLoaderMsg_toolTipText", ""},
		{"cbLoaderDebug_text", "Mode d\u00e9bogage"},
		{"cbLoaderDebug_actionCommand", ""},
		{"cbLoaderDebug_toolTipText", ""},
		{"cbLoaderInform_text", "Information \u00e0 la fin du chargement"},
		{"cbLoaderInform_actionCommand", ""},
		{"cbLoaderInform_toolTipText", ""},
		{"jlabelDelay_text", "D\u00e9lai de d\u00e9marrage (millisecondes) :"},
		{"jlabelDelay_toolTipText", ""},
		{"jtextDelay_text", ""},
		{"jtextDelay_toolTipText", ""},
		{"jpanelAppl_toolTipText", ""},
		{"jlabelAppl_text", "Application"},
		{"jlabelAppl_toolTipText", ""},
		{"jwrapApplMsg_text", "S\u00e9lectionnez les options relatives \u00e0 l'application."},
		{"jwrapApplMsg_toolTipText", ""},
		{"jlabelApplNameLabel_text", "Nom de classe de l'application :"},
		{"jlabelApplNameLabel_toolTipText", ""},
		{"jlabelApplName_text", ""},
		{"jlabelApplName_toolTipText", ""},
		{"jlabelApplArguements_text", "Arguments :"},
		{"jlabelApplArguements_toolTipText", ""},
		{"jtextfieldApplArguements_text", ""},
		{"jtextfieldApplArguements_toolTipText", ""},
		{"jlabelMsg_text", " "},
		{"jlabelMsg_toolTipText", ""},
		{"jlabelStatus_text", " "},
		{"jlabelStatus_toolTipText", ""},
	};
	
	/**
		This is used to return a reference to this object's table.
	 	@return Object[][] containing mapping.
	*/
	public Object[][] getContents()
	{
		// Returns the static table itself rather than building a new array on each call.
		// ListResourceBundle calls this the first time it is asked for a key or for its key set,
		// and builds its own lookup map from the pairs, so every row must hold a non-null String
		// key and a non-null value or that load fails with a NullPointerException. Any key listed
		// here is answered from this table whatever its text; only keys absent from it are passed
		// on to the parent bundle, and getString throws MissingResourceException when no bundle in
		// the chain has the key.
		return contents;
	}
	
}
