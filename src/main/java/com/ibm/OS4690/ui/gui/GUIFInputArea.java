/*
 * Shows a label above a word-wrapped text area held in a scroll pane, and gives the area's text as
 * both its text and its FComponent value. The label and the area are made once for each instance
 * and kept in fields, and the setters pass straight through to them. The constructor registers two
 * focus listeners on the area: a ToolTipHandler for this panel and a SelectAllTextOnFocus.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FInputArea;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A label above a text area of several wrapped rows, which scrolls.
 */
public class GUIFInputArea extends JPanel implements FInputArea {

    private JLabel lblLabel = new JLabel();
    private JTextArea txtText = new JTextArea();

    public GUIFInputArea() {
        setLayout( new BorderLayout() );
        txtText.setLineWrap( true );
        txtText.setWrapStyleWord( true );
        txtText.addFocusListener( new ToolTipHandler( this ) );
        txtText.addFocusListener( new SelectAllTextOnFocus( txtText ) );
        add( lblLabel, BorderLayout.NORTH );
        // The area sits in a JScrollPane, so text longer than the shown rows scrolls inside the
        // pane.
        add( new JScrollPane( txtText ), BorderLayout.CENTER );
    }

    /**
     * The label and the area are switched as well as the panel, because disabling a Swing panel
     * does not reach its children.
     */
    public void setEnabled( boolean enabled ) {
        lblLabel.setEnabled( enabled );
        txtText.setEnabled( enabled );
        super.setEnabled( enabled );
    }

    public void setEditable( boolean editable ) {
        txtText.setEditable( editable );
    }

    public Object getFValue() {
        return getText();
    }

    /**
     * value must not be null, since its toString becomes the text.
     */
    public void setFValue( Object value ) {
        setText( value.toString() );
    }

    public String getLabel() {
        return lblLabel.getText();
    }

    public void setLabel( String label ) {
        lblLabel.setText( label );
    }

    public String getText() {
        return txtText.getText();
    }

    public void setText( String text ) {
        txtText.setText( text );
    }

    public int getColumns() {
        return txtText.getColumns();
    }

    public void setColumns( int columns ) {
        txtText.setColumns( columns );
    }

    public void setRows( int rows ) {
        txtText.setRows( rows );
    }

    public void setExpandable( boolean expandable ) {}

    /**
     * Returning null makes FVerticalLayout keep this component's preferred height at any width.
     */
    public Dimension getPreferredSizeGivenWidth( int width ) {
        return null;
    }
}
