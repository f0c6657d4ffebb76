package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FInputArea;

/**
 * An input field whose text area holds several lines.
 */
public class TextFInputArea extends TextFInputField implements FInputArea {
	protected TextTextArea constructTextTextArea() {
		return new TextTextField(true, false);
	}

	public void setRows(int rows) {
		txtText.setRows(rows);
	}
}
