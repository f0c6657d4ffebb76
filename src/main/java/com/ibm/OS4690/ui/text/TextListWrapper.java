package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FValueDataAction;

/**
 * A TextListWrapper is a wrapper around an object that implements FList
 * When this object is given an FValueDataAction it will save the data
 *   and actions to a local data structure, build an array of actions
 *   that pass to a private instance of an action listener and then sets
 *   the value into the list
 * When the private action listener is performed by the list it allows
 *   other objects to intercept the passing through of the action from
 *   the list to this object.
 */
public abstract class TextListWrapper extends TextFContainer implements FList {

	protected TextList lstList;
	protected Object[] data;
	protected FAction[] userActions;
	private TextListWrapper _this = this;
	/**
	 * Every list row gets this one translator as its action, so any row action comes back here and
	 * is then matched to userActions by the selected index.
	 */
	private FActionTranslator actionTranslator = new FActionTranslator();


	/**
	 * True only while code sets the selection, so subclasses can tell it apart from a user
	 * selection.
	 */
	private boolean programmaticSelection = false;


	public TextListWrapper() {
		super();
		// Called from the constructor, so subclass field initializers have not yet run when
		// constructList executes.
		lstList = constructList();
		add(lstList);
	}


	protected abstract TextList constructList();


	public void setEnabled(boolean b) {
		lstList.setEnabled(b);
		super.setEnabled(b);
	}


	public void setFValueMode(int mode) {
		lstList.setFValueMode(mode);
	}


	public void setFValue(Object value) {
		if (value instanceof FValueDataAction) {
			setData(
						((FValueDataAction) value).getData(),
						((FValueDataAction) value).getActions()
					);
		} else {
			programmaticSelection = true;
			lstList.setFValue(value);
			programmaticSelection = false;
		}
	}
	public Object getFValue() {
		return lstList.getFValue();
	}


	public int getSelectedIndex() {
		return lstList.getSelectedIndex();
	}
	public void setSelectedIndex(int index) {
		programmaticSelection = true;
		lstList.setSelectedIndex(index);
		programmaticSelection = false;
	}


	public void setSelectionAction(int index, FAction action) {
		userActions[index] = action;

	}
	public void setSelectionAction(Object object, FAction action) {
		for (int i = 0; i < data.length; ++i) {
			// Every matching entry gets the action, not only the first; data entries must be
			// non-null.
			if (data[i].equals(object)) {
				setSelectionAction(i, action);
			}
		}

	}


	public Object[] getData() {
		return data;
	}


	public void setData(Object[] data) {
		setData(data, null);
	}
	/**
	 * Null data becomes an empty list and null actions an all-null array of the same length, so
	 * both arrays always exist after this call.
	 */
	public void setData(Object[] newData, FAction[] newActions) {

		if (newData == null) {
			newData = new Object[0];
		}
		if (newActions == null) {
			newActions = new FAction[newData.length];
		}

		FAction[] pseudoActions = new FAction[newData.length];
		for (int i = 0; i < pseudoActions.length; ++i) {
			pseudoActions[i] = actionTranslator;
		}
		this.data = newData;
		this.userActions = newActions;
		lstList.setData(newData, pseudoActions);
	}


	public Object getSelectedObject() {
		return lstList.getSelectedObject();
	}
	public void setSelectedObject(Object object) {
		programmaticSelection = true;
		lstList.setSelectedObject(object);
		programmaticSelection = false;
	}


	public void setRows(int rows) {
		lstList.setRows(rows);

	}



	protected boolean isProgrammaticSelection() {
		return programmaticSelection;
	}


	/**
	 * Subclasses return true to suppress the user action for a list event.
	 */
	protected boolean overrideListSelection() {
		return false;
	}


	protected void fireListAction() {
		int index = lstList.getSelectedIndex();
		// A selected index of -1 or past the action array fires nothing.
		if (index > -1 && index < userActions.length) {
			if (userActions[index] != null) {
				userActions[index].performFAction(this);
			}
		}
	}


	private class FActionTranslator implements FAction {
		public void performFAction(Object source) {
			if (! overrideListSelection()) {
				fireListAction();
			}
		}
	}

}
