/*
 * Holds the French wording for the editor's shared messages as a ListResourceBundle: dialog
 * titles, yes/no and OK labels, delete confirmations, unsaved-change warnings, input validation
 * errors and status lines. Each key is derived from the English wording, so the key hints at the
 * message while the value is what the user sees. Several values end with a separator such as " = "
 * or " : " and so read as lead-ins, and a few embed \r\n to split a dialog message over lines. The
 * start-delay message gives its range as 0 to 2147483647, which is the largest value a Java int
 * can hold.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
	This is a ResourceBundle class that is used for internationalization.  This class maps from a String key to a display string.
	
	@see java.util.ListResourceBundle#handleGetObject
	@see java.util.ResourceBundle#getObject
	@see java.lang.String
 */
public class TOFConfigConstBundle_fr extends ListResourceBundle
{
	/**
		This contains the mapping between String keys and display strings.
	 */
	static final Object[][] contents =
	{
		{"and", "  et "},
		{"Unable_to_perform_the_requested_action", "Impossible d'effectuer l'action demand\u00e9e."},
		{"TOF_Property_File_Editor_Error", "Editeur de fichier de propri\u00e9t\u00e9s TOF - Erreur"},
		{"System_Defaults", "Valeurs syst\u00e8me par d\u00e9faut"},
		{"Profiles_accepted_rejected", "Profils accept\u00e9s/rejet\u00e9s = "},
		{"No_property_files_found", "Aucun fichier de propri\u00e9t\u00e9s n'a \u00e9t\u00e9 d\u00e9tect\u00e9."},
		{"TermConfigException__ErrorCode", "NFSConfigException : Code d'erreur  = "},
		{"TOF_Execution", "Ex\u00e9cution de TOF"},
		{"Resource_Creation", "Cr\u00e9ation de ressource"},
		{"Dependency_Checking", "V\u00e9rification des d\u00e9pendances"},
		{"Include_File", "Fichier inclus"},
		{"Exclude_File", "Fichier exclus"},
		{"Jar_File", "Fichier jar"},
		{"Memory_Class_Loader", "Chargeur de classe m\u00e9moire"},
		{"Application", "Application"},
		{"Yes", "Oui"},
		{"public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString", "Non"},
		{"OK", "OK"},
		{"Delete_TOF_Property_File", "Suppression de fichier de propri\u00e9t\u00e9s TOF"},
		{"Are_you_sure_you_want_to_delete_this", "Confirmez-vous la suppression de ce fichier de propri\u00e9t\u00e9s ?"},
		{"TOF_Property_File_Editor_Warning", "Editeur de fichier de propri\u00e9t\u00e9s TOF - Avertissement"},
		{"Warning___this_new_property_file_has_not", "Avertissement - Ce nouveau fichier de propri\u00e9t\u00e9s n'a pas \u00e9t\u00e9 sauvegard\u00e9.\r\nVoulez-vous sortir sans sauvegarder ?"},
		{"Warning___you_have_not_saved_your", "Avertissement - Vous n'avez pas sauvegard\u00e9 vos modifications. Voulez-vous sortir ?"},
		{"TOF_Property_File_configuration_error", "Fichier de propri\u00e9t\u00e9s TOF - Erreur de configuration"},
		{"Error_Count", "Nombre d'erreurs = "},
		{"Click_on_a_category__s_name_to_change", "Cliquez sur le nom d'une cat\u00e9gorie pour modifier ses valeurs."},
		{"Starting_the_TOF_Class__please_wait", "Ex\u00e9cution de TOFCreate en cours, veuillez patienter..."},
		{"Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for", "V\u00e9rifiez les r\u00e9sultats dans TOFEDIT.OUT et TOFEDIT.ERR."},
		{"A_problem_occurred_deleting_property", "Un incident s'est produit lors de la suppression du fichier de propri\u00e9t\u00e9s, code retour = "},
		{"1_optional_parameter_is_allowed___the", "Un param\u00e8tre facultatif, indiquant l'emplacement du sous-r\u00e9pertoire tof, est autoris\u00e9."},
		{"Could_not_redirect_stdout_and_stderr_to", "Impossible de rediriger la sortie ni l'entr\u00e9e standard vers des fichiers."},
		{"No_Property_File_was_selected", "Aucun fichier de propri\u00e9t\u00e9s n'a \u00e9t\u00e9 s\u00e9lectionn\u00e9."},
		{"Exception_creating_TOFClass", "Exception lors de la cr\u00e9ation de TOFClass : "},
		{"Exception_getting_main_method_from", "Exception lors de l'obtention de la m\u00e9thode principale \u00e0 partir de TOFClass : "},
		{"Exception_invoking_main_method_in", "Exception lors de l'appel de la m\u00e9thode principale dans TOFClass : "},
		{"Unable_to_save_data_due_to_an_error", "Impossible de sauvegarder les donn\u00e9es suite \u00e0 une erreur."},
		{"Error_writing_property_file_to_disk__rc", "Un incident s'est produit lors de l'\u00e9criture du fichier de propri\u00e9t\u00e9s sur le disque, code retour = "},
		{"The_location_of_the_controller_s_c", "L'emplacement de l'unit\u00e9 c: du contr\u00f4leur doit \u00eatre indiqu\u00e9."},
		{"The_location_of_the_controller_s_c_1", "L'emplacement de l'unit\u00e9 c: du contr\u00f4leur doit comporter au moins 3 caract\u00e8res."},
		{"Start_Delay_must_be_a_positive_integer", "Le d\u00e9lai de d\u00e9marrage doit \u00eatre compris entre 0 et 2147483647."},
		{"Please_enter_a_name_for_the_new_property", "Indiquez un nom pour le nouveau fichier de propri\u00e9t\u00e9s."},
		{"The_name_you_entered_already_exists", "Le nom entr\u00e9 est d\u00e9j\u00e0 utilis\u00e9."},
		{"Please_select_a_model_to_use", "S\u00e9lectionnez le mod\u00e8le \u00e0 utiliser."},
		{"Error_creating_a_default_property_file", "Une erreur s'est produite lors de la cr\u00e9ation d'un fichier de propri\u00e9t\u00e9s par d\u00e9faut."},
		{"Error_copying_a_property_file", "Une erreur s'est produite lors de la copie d'un fichier de propri\u00e9t\u00e9s."},
		{"Please_enter_a_new_name_for_the_property", "Indiquez un nouveau nom pour le fichier de propri\u00e9t\u00e9s."},
		{"No_values_were_changed", "Aucune valeur n'a \u00e9t\u00e9 modifi\u00e9e."},
		{"Could_not_change_the_property_file", "Impossible de modifier la description du fichier de propri\u00e9t\u00e9s."},
		{"Could_not_create_the_renamed_property", "Impossible de cr\u00e9er le fichier de propri\u00e9t\u00e9s renomm\u00e9."},
		{"Could_not_rename_the_output_files", "Impossible de renommer les fichiers de sortie."},
		{"The_description_is_limited_to_80", "La description doit comporter 80 caract\u00e8res au maximum."},
		{"TOFConfigConst_public_final_static_String_TOFERR_CTRLDRIVE3", "L'emplacement de l'unit\u00e9 c: du contr\u00f4leur doit se terminer par '/'"},
		{"Changes_saved", "Modifications sauvegard\u00e9es."},
		{"Run_TOFCreate", "Ex\u00e9cuter TOFCreate"},
		{"TOFCreate_will_be_started___See_TOFEDIT", "TOFCreate va \u00eatre lanc\u00e9.  Voir TOFEDIT.OUT et TOFEDIT.ERR pour les r\u00e9sultats\r\n\r\nLe temps de traitement peut \u00eatre long"},
	};
	
	/**
		This is used to return a reference to this object's table.
	 	@return Object[][] containing mapping.
	*/
	public Object[][] getContents()
	{
		// Returns the shared static table that ListResourceBundle reads into its lookup map on
		// first use. Lookups match keys exactly and case-sensitively, so a caller must spell a
		// key, including the long underscore-joined ones, character for character; a key that
		// differs in any way is not found here and the lookup falls through to the parent bundle.
		// Values are returned as stored, so any \r\n inside them reaches the caller unchanged and
		// any trailing space or separator is kept.
		return contents;
	}
	
}
