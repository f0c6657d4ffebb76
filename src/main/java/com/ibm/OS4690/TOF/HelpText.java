/*
 * Supplies localized title and body strings for the help messages of a property-file editor's
 * screens and panels. One ResourceBundle is looked up when the interface is first initialized, and
 * every constant is built from its getString results. The texts therefore follow the default
 * locale in force at that moment and never change afterwards. Each *_LABEL constant is a title
 * paired with the *_TEXT constant of the same prefix, whose body is joined from several bundle
 * fragments.
 */
package com.ibm.OS4690.TOF;

import java.util.ResourceBundle;

public interface HelpText extends TOFConfigConst
{
    /**
     * Interface fields are implicitly public static final, so this bundle is resolved once and
     * shared by every constant below. getBundle picks the variant for the default locale, for
     * example HelpTextBundle_fr under a French locale. If no bundle is found, or any key below is
     * missing, a MissingResourceException aborts interface initialization and the first access to
     * any constant fails.
     */
    static ResourceBundle helpTextBundle = 
        ResourceBundle.getBundle("com.ibm.OS4690.TOF.HelpTextBundle");

    String MAIN_HELP_LABEL =
        helpTextBundle.getString("TOF_Property_File_Editor");
    /**
     * Each button section is a header, one newline, then its description, with two newlines
     * between sections so a blank line separates them. The opening fragment is followed by one
     * blank line before the first section.
     */
    String MAIN_HELP_TEXT =
        helpTextBundle.getString("Select_a_property_file_to_work_with") +
        "\n" +
        "\n" +
        helpTextBundle.getString("New") + "\n" +
        helpTextBundle.getString("Use_New_to_create_new_property_files") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Rename") + "\n" +
        helpTextBundle.getString("Use_Rename_to_rename_property_files_and") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Delete") + "\n" +
        helpTextBundle.getString("Use_Delete_to_delete_the_selected") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Run") + "\n" +
        helpTextBundle.getString("Use_Run_to_invoke_TOFClass_using_the") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Change_Property_File") + "\n" +
        helpTextBundle.getString("Use_this_to_modify_the_selected_property");

    String NEW_PROPFILE_HELP_LABEL =
        helpTextBundle.getString("Create_new_TOF_Property_File");
    /**
     * Fragments are concatenated with no separator, so a fragment that ends mid-paragraph must
     * carry its own trailing space in every bundle. For example, the French value of the first key
     * ends in "description. ", which keeps it from running into the next sentence.
     */
    String NEW_PROPFILE_HELP_TEXT =
        helpTextBundle.getString("To_create_a_new_property_file__enter_a") +
        helpTextBundle.getString("name_and_a_description___Select_an") +
        helpTextBundle.getString("the_first_entry_to_create_a_default") +
        "\n" +
        "\n" +
        helpTextBundle.getString("The_description_is_a_short_comment_you") +
        helpTextBundle.getString("It_appears_on_the_first_line_of_the") +
        "\n" +
        "\n" +
        helpTextBundle.getString("This_editor_does_not_limit_the_length_of") +
        helpTextBundle.getString("error_if_the_name_is_too_long___If_you") +
        helpTextBundle.getString("your_property_file_names_to_8_characters");

    String RENAME_PROPFILE_HELP_LABEL =
        helpTextBundle.getString("Rename_TOF_Property_File");
    /**
     * Uses the keys suffixed _1 rather than those in NEW_PROPFILE_HELP_TEXT, so every bundle must
     * define both sets even where the wording is identical.
     */
    String RENAME_PROPFILE_HELP_TEXT =
        helpTextBundle.getString("Rename_the_selected_property_file_by") +
        helpTextBundle.getString("new_name___You_can_keep_the_name_and") +
        "\n" +
        "\n" +
        helpTextBundle.getString("The_description_is_a_short_comment_you_1") +
        helpTextBundle.getString("It_appears_on_the_first_line_of_the_1") +
        "\n" +
        "\n" +
        helpTextBundle.getString("This_editor_does_not_limit_the_length_of_1") +
        helpTextBundle.getString("error_if_the_name_is_too_long___If_you_1") +
        helpTextBundle.getString
        ("your_property_file_names_to_8_characters_1");

    String DEFAULT_HELP_LABEL =
        helpTextBundle.getString("Help_Message");
    String DEFAULT_HELP_TEXT =
        helpTextBundle.getString("No_help_defined_for_this_item");

    String EXECUTION_PANEL_HELP_LABEL =
        helpTextBundle.getString("TOF_Execution");
    /**
     * The drive description spans four fragments joined directly, and a blank line precedes the
     * closing note.
     */
    String EXECUTION_PANEL_HELP_TEXT =
        helpTextBundle.getString("TOF_components_to_run") + "\n" +
        helpTextBundle.getString("Check_each_TOF_component_you_would_like") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Location_of_controller_s_C__drive") + "\n" +
        helpTextBundle.getString("This_is_the_drive_to_use_for_all_file") +
        helpTextBundle.getString("look_there_for_all_the_files_it_needs") +
        helpTextBundle.getString("enter_c_____When_running_TOFClass_on_a") +
        helpTextBundle.getString("running_with_long_file_name_support___X") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Note__This_is_the_location_where");

    String RESOURCE_CREATION_PANEL_HELP_LABEL =
        helpTextBundle.getString("Resource_Creation");
    String RESOURCE_CREATION_PANEL_HELP_TEXT =
        helpTextBundle.getString("Debug_Mode") + "\n" +
        helpTextBundle.getString("Check_this_to_run_Resource_Creation_in") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Resource_File_List") + "\n" +
        helpTextBundle.getString("Enter_all__jar_and__zip_files_that_you") +
        helpTextBundle.getString("after_the_property_file__using__rci_as");

    String DEP_CHECKING_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking");
    /**
     * Debug_Mode_1 and Application_Classname are keys distinct from Debug_Mode and
     * Application_Classname_1, which are used by the resource-creation and application panels.
     * Each bundle must therefore supply all of them.
     */
    String DEP_CHECKING_PANEL_HELP_TEXT =
        helpTextBundle.getString("Debug_Mode_1") + "\n" +
        helpTextBundle.getString
        ("Check_this_to_run_dependency_checking_in")  + "\n" +
        "\n" +
        helpTextBundle.getString("Resume_Last_Run") + "\n" +
        helpTextBundle.getString("Check_this_to_resume_dependency_checking") +
        helpTextBundle.getString("temporary_files_exist__then_dependency") +
        "\n" +
        "\n" +
        helpTextBundle.getString("Swing_Version") + "\n" +
        helpTextBundle.getString("Version_of_JFC_that_the_TOF_Class_is_to") +
        "\n" +
        "\n" + 
        helpTextBundle.getString("Application_Classname") + "\n" +
        helpTextBundle.getString("The_Java_class_where_the_main_method_is") +
        helpTextBundle.getString("entered_here_is_also_displayed_on_the");

    String DEP_INCLUDE_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking___Include_File");
    /**
     * The include, exclude and JAR panels share one shape: a header line, then two fragments
     * joined without a separator. Their closing keys carry no suffix, _1 and _2 respectively, so
     * each panel can name its own file suffix.
     */
    String DEP_INCLUDE_PANEL_HELP_TEXT =
        helpTextBundle.getString("Include_File_list") + "\n" +
        helpTextBundle.getString("Enter_other__class_files_that_you_would") +
        helpTextBundle.getString
        ("saved_in_a_file_named_after_the_property");

    String DEP_EXCLUDE_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking___Exclude_File");
    String DEP_EXCLUDE_PANEL_HELP_TEXT =
        helpTextBundle.getString("Exclude_File_list") + "\n" +
        helpTextBundle.getString("Enter_other__class_files_that_you_would_1") +
        helpTextBundle.getString
        ("saved_in_a_file_named_after_the_property_1");

    String DEP_JAR_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking___JAR_File");
    String DEP_JAR_PANEL_HELP_TEXT =
        helpTextBundle.getString("Jar_File_list") + "\n" +
        helpTextBundle.getString("Enter_other__jar_and__zip_files_that_you") +
        helpTextBundle.getString
        ("saved_in_a_file_named_after_the_property_2");

    String APPLICATION_PANEL_HELP_LABEL =
        helpTextBundle.getString("Application");
    /**
     * The class-name description here is three fragments, the middle one ending the sentence
     * started by the key suffixed _1.
     */
    String APPLICATION_PANEL_HELP_TEXT =
        helpTextBundle.getString("Application_Classname_1") + "\n" +
        helpTextBundle.getString("The_Java_class_where_the_main_method_is_1") +
        helpTextBundle.getString
        ("is_displayed_here_for_information_only") + "\n" +
        "\n" +
        helpTextBundle.getString("Arguments") + "\n" +
        helpTextBundle.getString
        ("Enter_any_Arguments_used_to_run_the_Java");
}
