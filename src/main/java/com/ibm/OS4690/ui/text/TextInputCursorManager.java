package com.ibm.OS4690.ui.text;

import java.awt.Point;

/**
 * Keeps the console's cursor where the focused component types: components set their caret here
 * (relative to themselves) while they paint, and updateCursor moves the cursor there after the
 * screen is written.
 */
public class TextInputCursorManager {
	private static TextFComponent component;
	private static int x;
	private static int y;

	public static void setCursorPosition(TextFComponent c, int column, int row) {
		synchronized (Console.getLOCK()) {
			component = c;
			x = column;
			y = row;
		}
	}

	public static void updateCursor() {
		synchronized (Console.getLOCK()) {
			if (component != null && component.hasFocus() && component.isTreeVisible()) {
				Point p = component.getAbsolutePosition();
				Console.setCursorPosition(p.x + x, p.y + y);
			}
		}
	}
}
