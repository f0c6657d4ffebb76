package com.ibm.OS4690.ui.text;

import java.util.Vector;

/**
 * The root of a tree of components on the screen. Windows stack in the order they are made, the
 * last on top: painting a component paints the windows above its own over it again.
 */
public class TextWindow extends TextFContainer {
	private static final Vector windows = new Vector();

	public TextWindow() {
		windows.addElement(this);
	}

	/**
	 * Paints the visible windows above the window of c through g, so that they stay over what c
	 * just painted.
	 */
	protected static void paintAboveWindows(TextGraphics g, TextFComponent c) {
		TextFComponent top = c;
		while (top.parent != null) {
			top = top.parent;
		}
		int index = windows.indexOf(top);
		if (index < 0) return;
		for (int i = index + 1; i < windows.size(); i++) {
			TextWindow w = (TextWindow)windows.elementAt(i);
			if (w.isVisible()) {
				g.setTarget(w);
				w.paint(g);
			}
		}
	}

	/** Writes the component tree of each window, bottom first, to System.err. */
	protected static void dumpWindowTrees() {
		for (int i = 0; i < windows.size(); i++) {
			((TextWindow)windows.elementAt(i)).dumpTree();
		}
	}
}
