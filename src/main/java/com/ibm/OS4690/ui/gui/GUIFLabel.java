package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FLabel;
import com.lanretro.itools.javax.swing.JWrappingLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class GUIFLabel extends JWrappingLabel implements FLabel {

    /**
     * Shared components that are never shown. They serve only as sources of the look and feel's
     * default label colour, label font and disabled text colour.
     */
    private static final JTextArea TXT_SAMPLE = new JTextArea();
    private static final JLabel LBL_SAMPLE = new JLabel();

    protected GUIFLabel() {
        super( "", 0 );
        this.setForeground( LBL_SAMPLE.getForeground() );
        this.setFont( LBL_SAMPLE.getFont() );
    }


    /**
     * @see com.ibm.OS4690.ui.FComponent#setEnabled
     */
    public void setEnabled( boolean enabled ) {
        if (enabled) {
            setForeground( LBL_SAMPLE.getForeground() );
        }
        else {
            // Only the text colour changes. super.setEnabled is never called, so the component's
            // own enabled state stays as it was.
            setForeground( TXT_SAMPLE.getDisabledTextColor() );
        }
    }


    /**
     * @see com.ibm.OS4690.ui.FComponent#getFValue()
     */
    public Object getFValue() {
        return getLabel();
    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#setFValue
     */
    public void setFValue(Object value) {
        setLabel(value.toString());
    }

    /**
     * @see com.ibm.OS4690.ui.FLabel#getLabel
     */
    public String getLabel() {
        try {
            return this.getText();
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @see com.ibm.OS4690.ui.FLabel#setLabel
     */
    public void setLabel(String label) {
        try {
            this.setText(label);
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * @see com.ibm.OS4690.ui.FLabel#setColumns
     */
    public void setColumns(int columns) {
    }

    /**
     * @see com.ibm.OS4690.ui.FLabel#getColumns()
     */
    public int getColumns() {
        // The column count is the text width divided by the width of '_', rounded down; for
        // example, 95 pixels of text with an 8 pixel '_' gives 11. This needs a graphics context,
        // so it only works once the label is displayable.
        return this.getGraphics().getFontMetrics().stringWidth( this.getText() )/ this.getGraphics().getFontMetrics().charWidth( '_' );

    }

    /**
         * The preferred size of this JLabel is the size of the string
         * it plus a wrap factor, if the JLabel's graphics context
         * is not available yet (first initialization), then is the product of
         * the text length and the font size
         *
         * @see java.awt.Component
         */
        public Dimension getPreferredSize() {

          String str = this.getText();
          // can result in a subsequent bug in adjacent Container layout calculations
          if ( str == null || str.length() == 0 ) {
             // An empty label is measured as one space so that its preferred size is never zero.
             str = " ";
          }

            Dimension d;
          // Before a graphics context exists, the size is estimated as characters times the font's
          // point size; for example, 10 characters at 12 points gives 120 by 12.
          if ( this.getGraphics() != null ) {
             // Width gets 30% slack for wrapping and height gets 4 pixels over the font height;
             // for example, a 100 pixel string gives a width of 130.
             d = new Dimension( (int) ( this.getGraphics().getFontMetrics().stringWidth( str )*1.3),
             this.getGraphics().getFontMetrics().getHeight() + 4 );
          }
          else {
          // return the average bounding rectangle of the string
             d = new Dimension( str.length()* this.getFont().getSize(),
             this.getFont().getSize() );
          }

            return d;

        }


        /**
         * Set the size of this label taking into account the word-wrap factor
         *
         * @see java.awt.Component
         */
        public void setSize( Dimension d ) {
            // Forwarded so that this path also gets the wrapped height.
            setSize( d.width, d.height );
        }

        /**
         * Calculate the required height of this JLabel so that it can wrap
         * the text into a desired width
         */
        private int calcHeight( int width ) {
            final char[] chars = new char[this.getText().length()];
            int begin = 0;
            int end = 0;
            int neededHeight = 1;
            final String theLabel = this.getText();
            final FontMetrics fm = this.getFontMetrics( this.getFont() );
            theLabel.getChars( 0, theLabel.length(), chars, 0 );
            while ( ( end = theLabel.indexOf( ' ', end + 1 ) ) > -1 ) {
                if ( fm.charsWidth( chars, begin, end - begin + 1 ) > width ) {
                    int logicalEnd =
                        theLabel.lastIndexOf( ' ', end - 1 );
                    if ( logicalEnd > begin ) {
                        begin = logicalEnd;
                    }
                    else {
                        begin = end;
                    }
                    end = begin;
                    neededHeight++;
                }
            }
            if ( fm.charsWidth( chars, begin, chars.length - begin ) > width ) {
                neededHeight++;
            }
            // Each line is font height + 2, and one extra line is added. For example, a 16 pixel
            // font with 2 counted lines gives 18 * 3 = 54.
            neededHeight = ( fm.getHeight() + 2 ) * ( neededHeight+1 );
            return neededHeight;
    }

    /**
     * @see java.awt.Component
     */
    public void setSize( int width, int height ) {

        if ( width < this.getPreferredSize().width ) {
            // When narrower than preferred, the requested height is replaced by the wrapped
            // height.
            height = calcHeight( width );
        }

        if ( ( width ==0 ) && ( height == 0 ) ) {
            // A 0 by 0 size prints a stack trace to identify the caller but is still applied.
            Thread.dumpStack();
        }

            super.setSize( width,  height );
        }

    
    public Dimension getPreferredSizeGivenWidth(int width) {
        return null;
    }

}
