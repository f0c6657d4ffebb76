package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.IntegerOutOfRangeException;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A component for entering and viewing IP addresses and masks.  This 
 * component consists of four text fields seperated by dots(.). Typing 
 * a dot in a text field will shift focus to the next text field.  
 * The value of an FIPAddress is an integer whose four bytes are the
 * values of the four text fields, the left-most field being the
 * most significant byte.
 * All four text fields must hold a value between 0 and 255 for the
 * value to be read.
 */
public class GUIFIPAddress extends GUIFContainer implements FIPAddress, ColumnComponent {

    private JLabel label = new JLabel();
    private JTextField[] textFields = new JTextField[4];
    private JLabel[] dots = new JLabel[3];

    // The x location of the text field column, or 0 if none has been
    // set (no column for labels)
    private int textX;

    protected GUIFIPAddress() {

        // BoxLayout is only in place while the label, fields and dots are added. IPLayout replaces
        // it at the end and positions every child itself.
        setFLayout(null);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // Initialize components
        add( label );
        for (int i = 0; i < 4; i++) {

            // Create text field
            textFields[i] = new JTextField();
            textFields[i].setColumns(3);
            textFields[i].addFocusListener(new ToolTipHandler(this));
            textFields[i].addFocusListener(new SelectAllTextOnFocus(textFields[i]));

            // Add dot action (tab to next field)
            if (i < 3) {
                // Only the first three fields get the dot handler, because the fourth field has no
                // following octet field inside this component.
                textFields[i].addKeyListener(new NextFocusOnDot(textFields[i]));
            }

            // Add IntegerFilter
            textFields[i].addKeyListener(new IntegerFilter());
        }
        
        // Put dots between text fields 
        for (int i = 0; i < 3; i++) {
            dots[i] = new JLabel();
            dots[i].setText("  .  ");
        }

        // Children are added as label, field, dot, field, dot, field, dot, field. IPLayout reaches
        // them through the arrays, not by child index.
        for (int i = 0; i < 4; i++) {
            add(textFields[i]);
            if (i < 3) {
                add(dots[i]);
            }
        }

        setLayout(new IPLayout());

    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#setEnabled
     */
    public void setEnabled(boolean enabled) {
        label.setEnabled(enabled);        
        for (int i = 0; i < 4; i++) {
            textFields[i].setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    private class IPLayout implements LayoutManager {

        /**
         * @see java.awt.LayoutManager#addLayoutComponent
         */
        public void addLayoutComponent(String name, Component comp) {
        }

        /**
         * @see java.awt.LayoutManager#removeLayoutComponent
         */
        public void removeLayoutComponent(Component comp) {
        }

        /**
         * Minimum size is always the same as the preferred size
         *
         * @see java.awt.LayoutManager#minimumLayoutSize
         */
        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        /**
         * @see java.awt.LayoutManager#preferredLayoutSize
         */
        public Dimension preferredLayoutSize(Container parent) {
            // Width starts where the first field starts: 1 pixel past the label or at the text
            // column textX, whichever is larger. For example, a 60 pixel label with textX 0 starts
            // the fields at 61, and with textX 100 at 100. Height is the taller of the label and a
            // field.
            return new Dimension(
                Math.max(label.getPreferredSize().width+1, textX) 
                    + 3*dots[0].getPreferredSize().width 
                    + 4*textFields[0].getPreferredSize().width,
                Math.max(label.getPreferredSize().height,  
                textFields[0].getPreferredSize().height));
        }

        /**
         * Layout the container by positioning and sizing all components
         * (label and text fields)
         *
         * @see java.awt.LayoutManager#layoutContainer
         */
        public void layoutContainer(Container parent) {

            // Put label at the beginning
            label.setSize(label.getPreferredSize());
            label.setLocation(0, 0);

            // Put first text box at least 1 pixel to the right of label,
            // or the column for label boxes, whichever is more
            textFields[0].setLocation(Math.max(label.getPreferredSize().width+1, textX), 0);
            textFields[0].setSize(textFields[0].getPreferredSize());

            // dots and other textFields
            for (int dot = 1; dot < 4; dot++) { 

                // Put dot directly to the right of previous textField
                dots[dot-1].setSize(dots[dot-1].getPreferredSize());
                // Each dot and field is placed from the location and size set on the one before
                // it, so a field's size must be set before the next dot is positioned.
                dots[dot-1].setLocation(textFields[dot-1].getLocation().x+textFields[dot-1].getSize().width, 0);

                // Load all of these here so that they'll be setup properly
                // for the next iteration
                textFields[dot].setLocation(dots[dot-1].getLocation().x+dots[dot-1].getSize().width, 0);
                textFields[dot].setSize(textFields[dot].getPreferredSize());

            }

            // This resizes the GUIFIPAddress itself so that it ends at the right edge of the
            // fourth field.
            setSize(textFields[3].getLocation().x + textFields[3].getSize().width,
                Math.max(label.getPreferredSize().height,  
                textFields[0].getPreferredSize().height));

        }

    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#setFValue
     */
    public void setFValue(Object value) {
        // The value is parsed from its string form, so a null value, non-numeric text or a number
        // outside int range throws before any field changes.
        setIntegerValue((new Integer(value.toString())).intValue());
    }


    /**
     * @see com.ibm.OS4690.ui.FComponent#getFValue()
     */
    public Object getFValue() {
        return new Integer(getIntegerValue());
    }


    /**
     * @see com.ibm.OS4690.ui.FIPAddress#setLabel
     */
    public void setLabel(String label) {
        // Two spaces are appended as a gap before the fields. getLabel returns them too, so it
        // does not give back exactly what was passed in.
        this.label.setText( label + "  " );
    }


    /**
     * @see com.ibm.OS4690.ui.FIPAddress#getLabel
     */
    public String getLabel() {
        return this.label.getText();
    }


    /**
     * @see com.ibm.OS4690.ui.FIPAddress#setColumns
     */
    public void setColumns(int columns) {}


    /**
     * @see com.ibm.OS4690.ui.FIPAddress#getColumns()
     */
    public int getColumns() {
        // Always 4, one per octet. setColumns ignores its argument.
        return 4;
    }


    /**
     * @see com.ibm.OS4690.ui.FIPAddress#getIntegerValue()
     */
    public int getIntegerValue() {

        // Fields are read left to right, and the first empty, non-numeric or out-of-range field
        // throws, so a partial value is never returned. Non-numeric text surfaces as
        // NumberFormatException from parseInt.
        int octet;
        int result = 0;

        for (int i = 0; i < 4; i++) {

            // IP fields must all be entered
            if (textFields[i].getText().length() == 0) {
                throw new NoTextNumberFormatException();
            }

            octet = Integer.parseInt(textFields[i].getText());
            if ((octet > 255) || (octet < 0)) {
                throw new IntegerOutOfRangeException();
            } else {
                result |= (octet & 0xFF) << (8 * (3 - i));
            }
        }

        return result;

    }

    /**
     * @see com.ibm.OS4690.ui.FIPAddress#setIntegerValue
     */
    public void setIntegerValue(int ip) {
        for (int i = 0; i < 4; i++) {
            // Masking with 255 after the shift strips the sign bits an arithmetic shift copies in,
            // so -1 shows as 255.255.255.255.
            textFields[i].setText(Integer.toString((ip >> (8 * (3 - i))) & 255));
        }
    }

    /**
     * Puts the cursor in next field when dot is pressed.
     */
    private class NextFocusOnDot extends KeyAdapter {

        private Component comp;

        /**
         * Constructs a NextFocusOnDot for the given component
         */
        public NextFocusOnDot(Component comp) {
            this.comp = comp;
        }

        /**
         * @see java.awt.event.KeyAdapter#keyTyped
         */
        public void keyTyped(KeyEvent e) {
    
            // When the dot key is pushed, move to next component
            if (e.getKeyChar() == '.') {
                // Focus moves to whatever follows comp in the focus traversal order, which with
                // the add order above is normally the next octet field.
                FocusManager.getCurrentManager().focusNextComponent(comp);
            }
    
        }

    }


    /**
     * @see com.ibm.OS4690.ui.ColumnComponent#isColumnCapable
     */
    public boolean isColumnCapable() {
        return true;
    }

    /**
     * @see com.ibm.OS4690.ui.ColumnComponent#getColumnWidth
     */
    public int getColumnWidth( int column ) {
        switch ( column ) {
            case 0:
                return label.getPreferredSize().width;

            case 1:
                // Column 1 covers the fields and dots, counted the same way as
                // preferredLayoutSize.
                return textFields[0].getPreferredSize().width*4 +
                    dots[0].getPreferredSize().width*3;

            default:
                return 0;

        }

    }

    /**
     * @see com.ibm.OS4690.ui.ColumnComponent#setColumnLocation
     */
    public void setColumnLocation( int column, int x ) {
        // Only the text column can be moved; the label always stays at x 0. Laying out again right
        // away moves the fields to the new column.
        if ( column == 1 ) {
            textX = x;
            doLayout();
        }
    }

    public Dimension getPreferredSizeGivenWidth(int width) {
        return super.getPreferredSizeGivenWidth(width);
    }
    
}
