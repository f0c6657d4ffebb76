/*
 * Gives the text-console screens their strings by key through ListResourceBundle, which looks each
 * key up in the table that getContents returns.
 */
package com.ibm.OS4690.ui.text;

import java.util.ListResourceBundle;

/**
 * English texts of the text-console screens; TextModeBundle_en adds nothing to them.
 */
public class TextModeBundle extends ListResourceBundle {
	/**
	 * Each row pairs a key with its English text, and keys must match exactly, so renaming one
	 * here breaks every lookup that uses the old name.
	 */
	private static final Object[][] contents = {
		{ "yes", "Yes" },
		{ "no", "No" },
		{ "cancel", "Cancel" },
		{ "TextConfirmOption", "Unsupported confirmation buttons: " },
		{ "TextErrorMsgLabel", "Press Enter to continue" },
		{ "ContainerException", "A window can't be added to a container" },
		{ "FMenuSelect", "Select one of the following:" },
		{ "FMenuLabel", "Enter your choice:" },
		{ "ContentPanelUp", "PgUp: previous page" },
		{ "ContentPanelUpDown", "PgUp: previous page  PgDn: next page" },
		{ "ContentPanelDown", "PgDn: next page" },
	};

	protected Object[][] getContents() {
		return contents;
	}
}
