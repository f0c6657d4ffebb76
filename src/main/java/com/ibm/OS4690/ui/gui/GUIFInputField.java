package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FInputField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * FInputField is a JPanel that contains a JLabel and a JTextField.
 * If sufficient horizontal space is available, the components will
 * be arranged side by side.  If the available horizontal space is not
 * known at the time the layoutContainer method is called, or if the
 * label alone is already too wide,  then the label and text field
 * will be stacked vertically.
 */
public class GUIFInputField extends JPanel implements FInputField, ColumnComponent {

    private JLabel lblLabel = new JLabel();
    private JTextField txtText = new JTextField();
    /**
     * The x at which the text field starts when laid out side by side. 0 means no column is set,
     * so the field follows the label directly.
     */
    private int textX;

    /**
     * Result of the last layout pass. isColumnCapable reports it, so it reads true until the first
     * layout.
     */
    private boolean horizontal = true;

    public GUIFInputField() {

        this.add( lblLabel );
        this.add( txtText );

        txtText.addFocusListener(new ToolTipHandler(this));
        txtText.addFocusListener(new SelectAllTextOnFocus(txtText));

        // InputFieldLayout ignores add and remove calls and works on the two fields directly, so
        // it can be installed after the children are added.
        this.setLayout( new InputFieldLayout() );

    }


    /**
     * Returns the text field
     */
    protected JTextField getTextField() {
        return txtText;
    }

    /**
     * Sets whether the text field is editable
     */
    public void setEditable( boolean editable ) {
        txtText.setEditable( editable );
    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#setEnabled
     */
    public void setEnabled( boolean enabled ) {
        this.lblLabel.setEnabled(enabled);
        this.txtText.setEnabled(enabled);
        super.setEnabled( enabled );
    }


    /**
     * @see com.ibm.OS4690.ui.FComponent#getFValue()
     */
    public Object getFValue() {
        return getText();
    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#setFValue(Object)
     */
    public void setFValue(Object value) {
        // A null value throws NullPointerException.
        setText(value.toString());

    }

    /**
     * @see com.ibm.OS4690.ui.FInputField#getLabel
     */
    public String getLabel() {
        return lblLabel.getText();
    }

    /**
     * @see com.ibm.OS4690.ui.FInputField#setLabel
     */
    public void setLabel(String label) {
        lblLabel.setText( label );
    }

    /**
     * @see com.ibm.OS4690.ui.FInputField#getText
     */
    public String getText() {
        return txtText.getText();
    }

    /**
     * @see com.ibm.OS4690.ui.FInputField#setText
     */
    public void setText( String text ) {
        txtText.setText( text );
    }

    /**
     * @see com.ibm.OS4690.ui.FInputField#setColumns
     */
    public void setColumns(int columns) {
        txtText.setColumns( columns);
    }

    /**
     * @see com.ibm.OS4690.ui.FInputField#getColumns
     */
    public int getColumns() {
        return txtText.getColumns();
    }
     
    /**
     * @see com.ibm.OS4690.ui.FInputField#setExpandable
     */
    public void setExpandable(boolean expandable) {};

    /**
     * This layout manager positions a label and text box horzontally if enough
     * space is available, otherwise, vertically.
     *
     * @see java.awt.LayoutManager
     */
    private class InputFieldLayout implements LayoutManager {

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
             * Calculates the minimum layout size
             *
             * @see java.awt.LayoutManager#minimumLayoutSize
             */
            public Dimension minimumLayoutSize(Container parent) {
                 Dimension dim = new Dimension();
                 Dimension label = lblLabel.getPreferredSize();
                 Dimension text = txtText.getPreferredSize();
                 // The minimum assumes the two parts sit side by side with no gap, even though the
                 // layout may stack them.
                 dim.width = label.width + text.width;
                 dim.height = Math.max( label.height, text.height );
                 return dim;
            }

            /**
             * Prefers to be able to expand the minimum layout size a bit in the
             * horizontal direction, so that the panel won't be too cramped
             *
             * @see java.awt.LayoutManager#preferredLayoutSize
             */
            public Dimension preferredLayoutSize(Container parent) {
                Dimension dim = minimumLayoutSize( parent );
                // 10 pixels of slack beyond the side-by-side minimum.
                dim.width += 10;
                return dim;
            }

            /**
             * Layout the container by positioning and sizing all components
             * (label and text box)
             *
             * @see java.awt.LayoutManager#layoutContainer
             */
            public void layoutContainer(Container parent) {

                int parentWidth = parent.getSize().width;
                // Reset on every pass so that a container which has grown can return to the
                // side-by-side arrangement.
                horizontal = true;

                // Position the label at the location of the container (0,0)
                lblLabel.setLocation( 0, 0);

                // At this point, is the label too wide?
                if (lblLabel.getPreferredSize().width > parent.getSize().width) {
                    // The label doesn't fit, so set it's width to be the full
                    // width of the container and reset the height to it's preferred
                    // height.
                    horizontal = false;
                    // The label is clipped to the container width, and the text field then goes
                    // underneath it.
                    lblLabel.setSize( parent.getSize().width, lblLabel.getPreferredSize().height );
                }
                else {

                    // The label can fit, reset it to it's own preferred size
                    lblLabel.setSize( lblLabel.getPreferredSize().width, lblLabel.getPreferredSize().height );

                // Is there enough space for the label and the (preferred sized) text box?
                    if ((parent.getSize().width - lblLabel.getSize().width) < (txtText.getPreferredSize().width + 1) ) {
                        // Not enough space, so (vertically) stack the components
                        horizontal = false;
                    }
                }

                // Setup the text by locating and resizing each dimension
                // if enough space is available, place it 1 pixel away
                // from the label, if not, place it below the label.
                if ( horizontal ) {
                    // Side by side needs room for the label, a 1 pixel gap and the field's
                    // preferred width. For example, a 200 pixel container with an 80 pixel label
                    // and a 120 pixel field stacks, because 120 is less than 121. When side by
                    // side, the field starts at the larger of the gap position and the text
                    // column.
                    txtText.setLocation( Math.max( lblLabel.getSize().width + 1, textX ), 0 );
                }
                else {
                    // When stacked, the field starts at the left edge directly under the label.
                    txtText.setLocation( 0, lblLabel.getSize().height );
                }
                // The field always keeps its preferred size and never stretches to fill the
                // container.
                txtText.setSize( txtText.getPreferredSize() );

                // Set the size of the container so that it fits the label and
                // text box, depending on if the components were layed out
                // horizontally or vertically.
                if ( horizontal ) {
                    // This resizes the panel itself to enclose what was just placed. In the
                    // stacked case the width is the wider of the label and the field.
                    setSize(  txtText.getLocation().x + txtText.getSize().width,
                                   txtText.getLocation().y + txtText.getSize().height );

                }
                else {
                    setSize( Math.max( txtText.getLocation().x + txtText.getSize().width,
                                lblLabel.getLocation().x + lblLabel.getSize().width ),
                                txtText.getLocation().y + txtText.getSize().height );
                }

            }

    } // <- end class InputFieldLayout


    /**
     * @see com.ibm.OS4690.ui.ColumnComponent#isColumnCapable
     */
    public boolean isColumnCapable() {
            // Only a side-by-side layout can line up with other components' columns.
            return horizontal;
    }

    /**
     * @see com.ibm.OS4690.ui.ColumnComponent#getColumnWidth
     */
    public int getColumnWidth( int column ) {
        switch ( column ) {
                case 0:
                        return lblLabel.getPreferredSize().width;
                case 1:
                        return txtText.getPreferredSize().width;
                default:
                        return 0;
        }

    }

    /**
     * @see com.ibm.OS4690.ui.ColumnComponent#setColumnLocation
     */
    public void setColumnLocation( int column, int x ) {
        if ( column == 1 ) {
                textX = x;
                // Layout is redone at once so the field moves to the new column.
                doLayout();
        }
    }

    /**
     * Where the label and the field don't fit side by side in width, the layout stacks them, so
     * the height is both of theirs.
     */
    public Dimension getPreferredSizeGivenWidth(int width) {
        Dimension label = lblLabel.getPreferredSize();
        Dimension text = txtText.getPreferredSize();
        if ((width - label.width) < (text.width + 1))
            return new Dimension(width, label.height + text.height);
        return null;
    }
    
}
