package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FScrollLabel;

/**
 * A label that takes the focus, so that the arrow and page keys scroll a text taller than the
 * space it is given.
 */
public class TextFScrollLabel extends TextFLabel implements FScrollLabel {
	public TextFScrollLabel() {
		setFocusTraversable(true);
	}
}
