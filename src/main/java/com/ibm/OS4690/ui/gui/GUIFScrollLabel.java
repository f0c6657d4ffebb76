package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FScrollLabel;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A panel for displaying large amounts of wrapped text.  FScrollLabel is
 * implemented as a JTextArea inside a JScrollPane.
 *
 * <br>&nbsp;
 * @see com.ibm.OS4690.ui.FScrollLabel
 */
public class GUIFScrollLabel extends JScrollPane implements FScrollLabel {

    private JTextArea text = new JTextArea();

    /**
     * Sets the font and turns text wrapping on
     */
    protected GUIFScrollLabel() {
	    // A fixed 14 point monospaced font, so columns of text line up.
	    text.setFont( new Font( "monospaced", Font.PLAIN, 14));
        text.setLineWrap( true );
        // Wraps at word boundaries instead of mid-word.
        text.setWrapStyleWord( true );
        setViewportView(text);
    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#setFValue
     */
    public void setFValue(Object value) {
        if ( value == null ) {
            // Null is shown as empty text instead of throwing.
            value = "";
        }
        setLabel( value.toString() );
    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#getFValue()
     */
    public Object getFValue() {
        return getLabel();
    }

    /**
     * @see com.ibm.OS4690.ui.FScrollLabel#getLabel
     */
    public String getLabel() {
        return text.getText();
    }

    /**
     * Sets the text (label) of the FScrollLabel.  The cursor is then
     * placed at the first line of the text.
     *
     * @see com.ibm.OS4690.ui.FScrollLabel#setLabel
     */
    public void setLabel( final String label) {
        text.setText( label );
        // Moving the caret to 0 scrolls the view back to the first line after the text is
        // replaced.
        text.setCaretPosition( 0 );
    }

    /**
     * @see com.ibm.OS4690.ui.FScrollLabel#getColumns
     */
    public int getColumns() {
        return text.getColumns();
    }

    /**
     * @see com.ibm.OS4690.ui.FScrollLabel#setColumns
     */
    public void setColumns(int columns) {
        text.setColumns( columns );
    }

    public Dimension getPreferredSizeGivenWidth(int width) {
        return null;
    }

}
