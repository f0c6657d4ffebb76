package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FLabel;

/**
 * A read-only text in the default colours, wrapped at words and as tall as its lines; it takes no
 * focus.
 */
public class TextFLabel extends TextTextArea implements FLabel {
	public TextFLabel() {
		super(true, true, true, false);
		setForeground(FG_DEFAULT_COLOR);
		setBackground(BG_DEFAULT_COLOR);
		setEditable(false);
		setTrimPaint(true);
		setFocusTraversable(false);
	}

	public String getLabel() {
		return getText();
	}

	public void setLabel(String label) {
		setText(label);
	}
}
