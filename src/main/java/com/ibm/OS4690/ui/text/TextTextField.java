/*
 * Text field built on the text area: its growVertical argument only turns off wrapping, the area
 * itself never grows, and word wrapping is off. Colours switch to a blue background on focus in
 * and back to the default pair on focus out.
 */
package com.ibm.OS4690.ui.text;

import java.awt.Color;

public class TextTextField extends TextTextArea implements KeyDefs {


	public TextTextField(boolean insert) {
		this(false, insert);
		setFocusOutColors();
	}
	public TextTextField(boolean growVertical, boolean insert) {
		super(! growVertical, false, false, insert);

	}

	public void setFocusTraversable(boolean b) {
		super.setFocusTraversable(b);
	}

	protected void handleFocusIn() {
		setFocusInColors();
		super.handleFocusIn();
	}
	private void setFocusInColors() {
		setForeground(FG_DEFAULT_COLOR);
		setBackground(Color.blue);
	}
	protected void handleFocusOut() {
		setFocusOutColors();
		super.handleFocusOut();
	}
	private void setFocusOutColors() {
		setForeground(BG_DEFAULT_COLOR);
		setBackground(FG_DEFAULT_COLOR);
	}

}
