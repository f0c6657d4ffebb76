/*
 * Event carrying the two list models, available and selected, and a type code telling which
 * list-chooser action occurred.
 */
package com.lanretro.itools.javax.swing;

import java.util.EventObject;

import javax.swing.ListModel;

public class ListChooserEvent extends EventObject {
	/**
	 *	The Constants */
	public static final int ADD_ALL    = 0;
	public static final int ADD        = 1;
	public static final int REMOVE     = 2;
	public static final int CLEAR      = 3;
	public static final int UP         = 4;
	public static final int DOWN       = 5;

	/**
	 *	Members */
	private int       m_Type;
	private ListModel m_AvailableListModel;
	private ListModel m_SelectedListModel;

	/**
	 *	Constructors */
	public ListChooserEvent(Object what, ListModel available, ListModel selected, int type) {
		super(what);
		// The type is stored as given, with no check that it is one of the constants ADD_ALL
		// through DOWN.
		m_Type               = type;
		m_AvailableListModel = available;
		m_SelectedListModel  = selected;
	}

	/**
	 *	Selectors and Modifiers */
	public ListModel getAvailableListModel() {
		return m_AvailableListModel;
	}

	/**
	 * Returns the selected model typed as Object, so callers cast it to ListModel.
	 */
	public Object getSelectedListModel() {
		return m_SelectedListModel;
	}

	public int getType() {
		return m_Type;
	}
}
