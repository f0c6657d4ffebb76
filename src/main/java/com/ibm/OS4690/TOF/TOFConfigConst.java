/*
 * Supplies the shared constants of the TOF property file editor: fonts, dialog button labels,
 * dialog titles, status and error messages, and the names of the property tree's nodes. Each text
 * is looked up in the TOFConfigConstBundle resource bundle when the interface is first
 * initialized, so a class that implements it can use the values as plain names. If the bundle or
 * any key is missing, getBundle or getString throws MissingResourceException during that
 * initialization, and none of the constants becomes usable.
 */
package com.ibm.OS4690.TOF;

import java.awt.Font;
import java.util.ResourceBundle;

/**
 *
 * Interface containing the fonts, dialog buttons and messages of the TOF property file editor
 *
 */

public interface TOFConfigConst
{
	/* get the messages from the resource bundle */
	public static final ResourceBundle tOFConfigConstBundle = ResourceBundle.getBundle ("com.ibm.OS4690.TOF.TOFConfigConstBundle");

	/* fonts used when the small font is in effect (no BigFont system property) */
	static final Font BANNER_FONT = new Font("Serif", Font.BOLD, 24);
	/**
	 * Only the subhead is bold; it and the fonts below all use the logical Dialog family at 10
	 * points, so changing the small size means changing each field.
	 */
	static final Font SUBHEAD_FONT = new Font("Dialog", Font.BOLD, 10);
	static final Font NORMAL_FONT = new Font("Dialog", Font.PLAIN, 10);
	static final Font BUTTON_FONT = new Font("Dialog", Font.PLAIN, 10);
	static final Font TEXT_ENTRY_FONT = new Font("Dialog", Font.PLAIN, 10);
	static final Font STATUS_BAR_FONT = new Font("Dialog", Font.PLAIN, 10);
	/**
	 * Small-font counterpart of BIG_TREE_FONT; the two differ in both family and size.
	 */
	static final Font TREE_FONT = new Font("Dialog", Font.PLAIN, 10);
	/* the tree font otherwise, as the other screens' Serif 14 */
	static final Font BIG_TREE_FONT = new Font("Serif", Font.PLAIN, 14);

	/* dialog buttons; the response of a dialog is one of these very strings */
	static final String[] DIALOG_YES_NO = { tOFConfigConstBundle.getString("Yes"),
		tOFConfigConstBundle.getString("public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString") };
	/**
	 * A one-element array, so a dialog built from it offers only the OK label as its answer.
	 */
	static final String[] DIALOG_OK = { tOFConfigConstBundle.getString("OK") };

	/* dialog titles and questions */
	static final String MAINTOF_ERRORTITLE = tOFConfigConstBundle.getString("TOF_Property_File_Editor_Error");
	/**
	 * Each title and question is a separate key, so a translated bundle must define every one of
	 * them or the whole interface fails to initialize.
	 */
	static final String TOF_WARN_TITLE = tOFConfigConstBundle.getString("TOF_Property_File_Editor_Warning");
	static final String TOF_CONFIG_ERR_TITLE = tOFConfigConstBundle.getString("TOF_Property_File_configuration_error");
	static final String TOF_DELETE_TITLE = tOFConfigConstBundle.getString("Delete_TOF_Property_File");
	static final String TOF_DELETE_Q = tOFConfigConstBundle.getString("Are_you_sure_you_want_to_delete_this");
	static final String TOF_NEW_RETURN_Q = tOFConfigConstBundle.getString("Warning___this_new_property_file_has_not");
	static final String TOF_OLD_RETURN_Q = tOFConfigConstBundle.getString("Warning___you_have_not_saved_your");
	/**
	 * The run title and its dialog text are fetched under separate keys, so they can be translated
	 * independently.
	 */
	static final String TOFMSG_RUN_TITLE = tOFConfigConstBundle.getString("Run_TOFCreate");
	static final String TOFMSG_RUN_DIALOG = tOFConfigConstBundle.getString("TOFCreate_will_be_started___See_TOFEDIT");

	/* status bar and list messages */
	static final String STATUS_BAR_GENERAL_EXCEPTION_MESSAGE = tOFConfigConstBundle.getString("Unable_to_perform_the_requested_action");
	/**
	 * The value depends on the locale, so code that recognizes the default profile must compare
	 * against this constant, not against literal text.
	 */
	static final String TOF_DEFAULT_PROFILE = tOFConfigConstBundle.getString("System_Defaults");
	static final String TOF_PROFMSG = tOFConfigConstBundle.getString("Profiles_accepted_rejected");
	static final String TOF_NOPROFMSG = tOFConfigConstBundle.getString("No_property_files_found");
	/**
	 * Only the fixed wording is stored here; nothing in this interface joins it with a code or a
	 * count.
	 */
	static final String TOF_EXMSG = tOFConfigConstBundle.getString("TermConfigException__ErrorCode");
	static final String TOF_ERRAPPEND = tOFConfigConstBundle.getString("Error_Count");
	static final String TOF_CLICK_INSTR = tOFConfigConstBundle.getString("Click_on_a_category__s_name_to_change");
	static final String TOF_PFILE_SAVE = tOFConfigConstBundle.getString("Changes_saved");
	static final String TOFMSG_INVOKEDELAY = tOFConfigConstBundle.getString("Starting_the_TOF_Class__please_wait");
	static final String TOFMSG_INVOKE = tOFConfigConstBundle.getString("Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for");

	/* names of the nodes of the property tree */
	static final String TOF_EXECUTIONNODE = tOFConfigConstBundle.getString("TOF_Execution");
	/**
	 * Node names are translated too, so code that finds a tree node by its label must compare
	 * against these constants.
	 */
	static final String TOF_RESOURCENODE = tOFConfigConstBundle.getString("Resource_Creation");
	static final String TOF_DEPENDENCYNODE = tOFConfigConstBundle.getString("Dependency_Checking");
	static final String TOF_INCLUDENODE = tOFConfigConstBundle.getString("Include_File");
	static final String TOF_EXCLUDENODE = tOFConfigConstBundle.getString("Exclude_File");
	static final String TOF_JARNODE = tOFConfigConstBundle.getString("Jar_File");
	static final String TOF_APPLNODE = tOFConfigConstBundle.getString("Application");

	/* error messages */
	static final String TOFERR_PARAM = tOFConfigConstBundle.getString("1_optional_parameter_is_allowed___the");
	/**
	 * Each error text is fetched once at initialization, so changing the default locale afterwards
	 * does not change these values.
	 */
	static final String TOFERR_REDIRECT = tOFConfigConstBundle.getString("Could_not_redirect_stdout_and_stderr_to");
	static final String TOFERR_NOSELECTION = tOFConfigConstBundle.getString("No_Property_File_was_selected");
	static final String TOFERR_DELETE = tOFConfigConstBundle.getString("A_problem_occurred_deleting_property");
	static final String TOFERR_CLASSEX = tOFConfigConstBundle.getString("Exception_creating_TOFClass");
	static final String TOFERR_MAINEX = tOFConfigConstBundle.getString("Exception_getting_main_method_from");
	static final String TOFERR_MAININVOKE = tOFConfigConstBundle.getString("Exception_invoking_main_method_in");
	static final String TOFERR_NOSAVE = tOFConfigConstBundle.getString("Unable_to_save_data_due_to_an_error");
	static final String TOFERR_WRITE = tOFConfigConstBundle.getString("Error_writing_property_file_to_disk__rc");
	/**
	 * Three distinct keys cover the controller-drive messages; each must exist in the bundle
	 * spelled exactly as written here, however unusual the spelling, or the lookup throws.
	 */
	static final String TOFERR_CTRLDRIVE = tOFConfigConstBundle.getString("The_location_of_the_controller_s_c");
	static final String TOFERR_CTRLDRIVE2 = tOFConfigConstBundle.getString("The_location_of_the_controller_s_c_1");
	static final String TOFERR_CTRLDRIVE3 = tOFConfigConstBundle.getString("TOFConfigConst_public_final_static_String_TOFERR_CTRLDRIVE3");
	static final String TOFERR_NONAME = tOFConfigConstBundle.getString("Please_enter_a_name_for_the_new_property");
	static final String TOFERR_DUPNAME = tOFConfigConstBundle.getString("The_name_you_entered_already_exists");
	static final String TOFERR_NOMODEL = tOFConfigConstBundle.getString("Please_select_a_model_to_use");
	/**
	 * The default-file, copy and rename errors below are separate strings; reusing one for another
	 * would change what the user is told.
	 */
	static final String TOFERR_BADDEFAULT = tOFConfigConstBundle.getString("Error_creating_a_default_property_file");
	static final String TOFERR_COPYPROP = tOFConfigConstBundle.getString("Error_copying_a_property_file");
	static final String TOFERR_NEWNAME = tOFConfigConstBundle.getString("Please_enter_a_new_name_for_the_property");
	static final String TOFERR_NOCHANGE = tOFConfigConstBundle.getString("No_values_were_changed");
	static final String TOFERR_DESC = tOFConfigConstBundle.getString("Could_not_change_the_property_file");
	static final String TOFERR_BADRENAME = tOFConfigConstBundle.getString("Could_not_create_the_renamed_property");
	static final String TOFERR_RENAMEOUTPUT = tOFConfigConstBundle.getString("Could_not_rename_the_output_files");
	/**
	 * Only the message text is held here; this interface performs no length check itself.
	 */
	static final String TOFERR_BIGDESC = tOFConfigConstBundle.getString("The_description_is_limited_to_80");
}
