package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * French values for JDialogPrompt. Every key read there must exist here, or construction throws.
 */
public class JDialogPromptBundle_fr extends ListResourceBundle {
    /**
     * Returns the localized key/value pairs for the prompt dialog.
     */
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        //LOCALIZE THIS
        {"JDialogPrompt_title", ""},
        {"JScrollPane1_toolTipText", ""},
        {"JTextPane1_contentType", "text/plain"},
        {"JTextPane1_text", ""},
        {"JTextPane1_toolTipText", ""},
        {"jpanelButton_toolTipText", ""},
        {"JButton1_text", ""},
        //LOCALIZE THIS
        {"JButton1_actionCommand", "jbutton"},
        {"JButton1_toolTipText", ""},
        //LOCALIZE THIS
        {"JButton2_text", ""},
        //LOCALIZE THIS
        {"JButton2_actionCommand", "jbutton"},
        {"JButton2_toolTipText", ""},
        //LOCALIZE THIS
        {"JButton3_text", ""},
        //LOCALIZE THIS
        {"JButton3_actionCommand", ""},
        {"JButton3_toolTipText", ""},
        {"jPanelIcon_toolTipText", ""},
        //LOCALIZE THIS
        {"jLabelFillerPanel_text", ""},
        {"jLabelFillerPanel_toolTipText", ""},
        //LOCALIZE THIS
        {"jLabelIcon_text", ""},
        {"jLabelIcon_toolTipText", ""}
    };
}
