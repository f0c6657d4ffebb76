/*
 * Picks the class a button list builds its buttons from: a nonzero buttons argument selects
 * JButton, and zero selects RoundButton.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FMenu;

import java.awt.Dimension;

public class GUIFMenu extends GUIButtonList implements FMenu {

    public GUIFMenu( final int buttons ) {

        if ( buttons != 0 ) {
            try {
                this.setButtonClass( Class.forName( "javax.swing.JButton" ) );
            }
            catch ( ClassNotFoundException e ) {
                e.printStackTrace();
                // If the class cannot be found, the stack trace is printed and construction fails
                // with a RuntimeException, so no menu is left without a button class.
                throw new RuntimeException( "Failed to get class for javax.swing.JButton" );
            }
        }
        else {
            try {
                this.setButtonClass( Class.forName( "com.ibm.OS4690.ui.util.RoundButton" ) );
            }
            catch ( ClassNotFoundException e ) {
                e.printStackTrace();
                throw new RuntimeException( "Failed to get class for com.ibm.OS4690.ui.util.RoundButton" );
            }
        }
    }

    public Dimension getPreferredSizeGivenWidth(int width) {
        return super.getPreferredSizeGivenWidth(width);
    }

}
