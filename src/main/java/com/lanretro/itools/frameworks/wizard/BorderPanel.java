package com.lanretro.itools.frameworks.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A panel holding one component with an empty margin (top, left, bottom, right) around it, in
 * the given background color.
 */
public class BorderPanel extends JPanel {

	public BorderPanel(Component component, int top, int left, int bottom, int right, Color background) {
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(top, left, bottom, right));
		setBackground(background);
		add(component, BorderLayout.CENTER);
	}
}
