/*
 * A check box used as a two-state toggle. Selected maps to index 0 and deselected to index 1, and
 * the value is read and written either as that index or as a Boolean, depending on the value mode.
 * An item listener runs the action registered for the new state whenever the selection changes, so
 * setFValue and setSelectedIndex also fire these actions when they change the state.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToggle;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class GUIFToggle extends JCheckBox implements FToggle {

    // 1 = integer value mode, anything else = boolean value mode
    private int valueMode = 2;
    private FAction falseAction;
    private FAction trueAction;
    private GUIFToggle _this = this;

    public GUIFToggle() {
        super();
        addFocusListener(new ToolTipHandler(this));
        addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED and DESELECTED changes run an action, and a state with no action
                // set is skipped.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (_this.trueAction != null) {
                        _this.trueAction.performFAction(_this);
                    } 
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    if (_this.falseAction != null) {
                        _this.falseAction.performFAction(_this);
                    } 
                } 
            } 
        });
    } 


    /**
     * Sets the way in which the value is set and gotten.
     * 
     * @see com.ibm.OS4690.ui.FToggle#setFValueMode  
     */
    public void setFValueMode( int mode ) {
        this.valueMode = mode;
    }

    /**
     * If the value mode is integer, then the index of the
     * currently selected item is returned.  Otherwise,
     * the value is returned as a boolean
     * 
     * @see com.ibm.OS4690.ui.FToggle#getFValue
     */
    public Object getFValue() {
        if ( valueMode == 1 ) {
            return new Integer( this.getSelectedIndex() );
        }
        else {
            return new Boolean( this.isSelected() );
        }
    }

    /**
     * @see com.ibm.OS4690.ui.FToggle#setFValue
     */
    public void setFValue( Object theObject ) {
        if ( valueMode == 1 ) {
            // Integer mode: parseInt throws NumberFormatException on text that is not a number,
            // and any index other than 0 deselects, so "1" and "7" both clear the box.
            this.setSelectedIndex( Integer.parseInt( theObject.toString() ) );
        }
        else {
            // Boolean mode: new Boolean(String) is true only for "true" in any case, so any other
            // text, such as "yes", deselects.
            this.setSelected( new Boolean( theObject.toString() ) );
        }
    }

//------------------------------------------------------------------------------
// Label
//------------------------------------------------------------------------------


    /**
     * @see com.ibm.OS4690.ui.FToggle#getLabel
     */
    public String getLabel() {
        return this.getText();
    }
    /**
     * @see com.ibm.OS4690.ui.FToggle#setLabel
     */
    public void setLabel(String label) {
        this.setText( label );
    }

    /**
     * @see com.ibm.OS4690.ui.FToggle#getSelectedIndex
     */
    public int getSelectedIndex() {
        // A checked box gives 0 and an unchecked box gives 1, matching setSelectedIndex and the
        // action indexes.
        return this.isSelected() ? 0 : 1;
    }

    public void setSelectedIndex(int index) {
        this.setSelected( index == 0 );
    }

    /**
     * Holds one action per state; a later call for the same state replaces the earlier action, and
     * null clears it.
     */
    private void setSelectionAction( boolean onOrOff, FAction action ) {
        if ( onOrOff ) {
            this.trueAction = action;
        } 
        else {
            this.falseAction = action;
        } 
    } 

    /**
     * Index 0 sets the action for selection; any other index, not only 1, sets it for deselection.
     */
    public void setSelectionAction( int itemIndex, FAction action ) {
        this.setSelectionAction( itemIndex == 0, action );
    } 


    public void setSelectionAction( Object o, FAction action ) {
        // "true" or "false" in any case, or "0" or "1", choose the state ("0" means selected); any
        // other text is ignored, and o must not be null.
        if ( o.toString().toLowerCase().equals("true") ) {
            this.setSelectionAction( true, action );
        }
        else if ( o.toString().toLowerCase().equals("false") ) {
            this.setSelectionAction( false, action );
        } 
        else if ( o.toString().equals("0") ) {
            this.setSelectionAction( 0, action );
        } 
        else if ( o.toString().equals("1") ) {
            this.setSelectionAction( 1, action );
        } 
    } 

    public Dimension getPreferredSizeGivenWidth(int width) {
        return null;
    }
}
