package com.lanretro.itools.javax.swing.models;

import javax.swing.DefaultListModel;

/**
 * A list model holding strings.
 */
public class StringListModel extends DefaultListModel {

	public StringListModel() {
	}
}
