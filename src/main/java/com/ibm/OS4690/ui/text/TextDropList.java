package com.ibm.OS4690.ui.text;

/**
 * The list of a TextFDropList: shown only while the drop list's field has the focus.
 */
public class TextDropList extends TextListImpl {
	public TextDropList() {
		super(2);
		setVisible(false);
	}

	public void showList() {
		setVisible(true);
	}

	public void hideList() {
		setVisible(false);
	}
}
