package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FLabel;

/**
 * A label plus a digits-only field holding the 1-based number of the list selection; typing a
 * number selects that item.
 */
public abstract class TextListAndField extends TextListWrapper implements KeyDefs {



// Attributes ================================================================



	protected FLabel lblLabel;
	protected TextTextField txtText;
	private boolean onEnterOnly = false;
	
	/**
	 * Breaks the loop where typed text selects an item and the selection writes the text back.
	 */
	private boolean processingTextSelection = false;
	
	
	
// Constructors ==============================================================



	public TextListAndField() {
		//
		// GUI init
		// as follows:
		//
		//  label (east)
		// -----> [text]
		//
	
		// label
		lblLabel = constructLabel(); 
		add(lblLabel);
		
		// textfield
		txtText = constructTextField();
		txtText.setValidChars(TextTextArea.VALID_CHARS_INTEGER);
		add(txtText);
		
		//
		// Add functions
		//
	
		txtText.setTextChangeAction(new SelectionTextAction());
		// Same key codes as TextListImpl.handleKeypress: 16667 up, 16923 down, 13 enter.
		txtText.setKeyAction(16667,new KeyUpAction()); // up
		txtText.setKeyAction(16923,new KeyDownAction()); // down
		txtText.setKeyAction(13,new KeyEnterAction()); // enter
	}



// Abstract Static ===========================================================



	protected abstract FLabel constructLabel();
	protected abstract TextTextField constructTextField();
	
	
	
// Commands ==================================================================



	public void setToolTipText(String text) {
		txtText.setToolTipText(text);
	}
	
	public String getToolTipText() {
		return txtText.getToolTipText();
	}

	/**
	* Sets whether list selections are only fired on Enter.
	* It is false by default.
	*/
	public void setOnEnterOnly(boolean onEnterOnly) {
		this.onEnterOnly = onEnterOnly;
	}
	
	public void setEnabled(boolean isEnabled) {
		txtText.setEnabled(isEnabled);
		super.setEnabled(isEnabled);
	}
	
	public String getLabel() { return lblLabel.getLabel(); }
	public void setLabel(String lbl) { lblLabel.setLabel(lbl); }

	
	
// FListWrapper ==============================================================



	public void setData(Object[] newData, FAction[] actions) {
		
		//
		// Size the textfield
		//
		
		if (newData != null) {
			// One column below 10 items, otherwise two; lists of 100 or more still get two.
			txtText.setColumns(newData.length<10?1:2);
			
		}
		
		super.setData(newData, actions);
	}
					


// TextListWrapper ===========================================================



	protected boolean overrideListSelection() {
		
		// overriding fires would cause the Enter Key on the text-field to not
		// generate a fire event for the list in OnEnterOnly mode, so we check
		// the origin of the fire - override only if the fire was caused by a
		// contained component
	
		boolean fire = onEnterOnly;
		// Shows the 1-based number, so selected index 0 displays "1".
		if (!processingTextSelection)
			txtText.setText(Integer.toString(lstList.getSelectedIndex()+1));		
	
		//
		// not for the menus, but so that command frames can
		// generate an FListAction when the user selects an item without
		// invoking the fire action.
		//
		
		if (!(this instanceof TextFMenu)&&isProgrammaticSelection())
			fire = false;
		
		// Overrides with onEnterOnly, except for programmatic selections outside menus.
		return fire;
	}
	


// Inner Classes =============================================================



	private class KeyUpAction implements FAction {
		public void performFAction(Object source){
			lstList.setSelectedIndex(lstList.getSelectedIndex()-1);
		}
	} //class KeyUpAction



	private class KeyDownAction implements FAction {
		public void performFAction(Object source){
			lstList.setSelectedIndex(lstList.getSelectedIndex()+1);
		}
	} //class KeyDownAction
	


	private class KeyEnterAction implements FAction {
		public void performFAction(Object source){
			fireListAction();
		}
	} //class KeyEnterAction



	private class SelectionTextAction implements FAction {
		public void performFAction(Object source) {
			if (!processingTextSelection)
				try {			
					// Text that is not a number is ignored; "1" selects index 0.
					int value = Integer.parseInt(txtText.getText().trim());
					processingTextSelection = true;
					lstList.setSelectedIndex(value-1);
					processingTextSelection = false;
				}catch (NumberFormatException nfx) {
					// ignore
				}
		}
	} //class SelectionTextAction



} //class TextListAndField
