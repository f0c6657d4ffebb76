package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FIntegerField;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

/**
 * An input field that takes digits only. Its value is an Integer.
 */
public class GUIFIntegerField extends GUIFInputField implements FIntegerField {

    public GUIFIntegerField() {
        getTextField().addKeyListener( new IntegerFilter() );
    }

    /**
     * Throws NoTextNumberFormatException when the field is empty.
     */
    public Object getFValue() {
        if (getText().length() == 0) {
            throw new NoTextNumberFormatException();
        }
        return new Integer( getText() );
    }
}
