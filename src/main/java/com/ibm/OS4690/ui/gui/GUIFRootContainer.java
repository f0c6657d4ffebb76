package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.util.ImageTitle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * The GUIFRootContainer IS A JFrame that fills the screen and has
 * no menu bar.
 */
public class GUIFRootContainer extends JFrame implements FRootContainer {

    private ImageTitle title = new ImageTitle();
    private FComponent content;
    private FToolBar toolbar;
    private JPanel pnlBottom = new JPanel();
    private JLabel lblInfo = new JLabel();

    /**
     * Stored and returned as is; it has no effect on what the frame shows.
     */
    private Object fval = new String("FRootContainer");
    private GUIFRootContainer _this = this;

    /**
     * Builds the contents of the frame: title, content, tool bar and
     * information label.
     */
    protected void init() {

        // Only ExceptionInInitializerError is caught. It prints the underlying exception and ends
        // the process with status 1.
        try {

            // Set the content pane
            setContentPane( new JPanel() );

            // The content pane is a JPanel, which the border step below relies on when it casts
            // it.
            getContentPane().setLayout( new BorderLayout() );

            // Create Information label and format it
            lblInfo.setForeground( Color.black );
            lblInfo.setFont( new Font( "dialog", Font.PLAIN, 14 ) );
            lblInfo.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
            // A single space rather than empty text, so the status bar keeps a text line's height
            // before the first message.
            lblInfo.setText( " " );
            pnlBottom.setLayout( new BorderLayout() );
            pnlBottom.add( lblInfo, BorderLayout.SOUTH );
            // The bottom panel holds the info label at SOUTH and the tool bar at CENTER; the tool
            // bar is added later by setFToolBar.
            getContentPane().add( pnlBottom, BorderLayout.SOUTH );

            // Instantiate FContainer and FToolBar
            setContent( new GUIFContainer() );
            // Both setters need pnlBottom and the content pane's BorderLayout to exist already, so
            // they must follow the steps above.
            setFToolBar( new GUIFToolBar() );

            // Set the border on the FRootContainer
            ((JPanel) getContentPane()).setBorder( new EtchedBorder() );

            title.setImage( Toolkit.getDefaultToolkit().getImage( getClass().getResource("/images/banner.gif") ) );
            title.setText( "" );
            title.setInsets( new Insets( 0, 100, 0, 10 ) );
            title.setForeground( Color.white );
            title.setFont( new Font("Dialog", Font.PLAIN, 32 ) );
            title.scaleImage( true );
            getContentPane().add( title, BorderLayout.NORTH );

            // Resize this container to fill the screen
            this.setLocation( 0, 0 );
            // Fills the whole screen from the top left corner.
            this.setSize( Toolkit.getDefaultToolkit().getScreenSize() );

            // Prevent JFrame from closing when close button is pressed
            setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );

        }
        catch( ExceptionInInitializerError e ) {
            e.getException().printStackTrace();
            System.exit( 1 );
        }

    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#setFValue
     */
    public void setFValue( Object value ) {
        this.fval = value;
    }

    /**
     * @see com.ibm.OS4690.ui.FComponent#getFValue
     */
    public Object getFValue() {
        return fval;
    }

    /**
     * @see com.ibm.OS4690.ui.FRootContainer#setContent
     */
    public void setContent( FComponent container ) {
        // The previous content is removed before the new one takes CENTER. Passing null leaves
        // CENTER empty.
        if ( this.content != null ) {
            this.getContentPane().remove( (Component) this.content);
        }
        this.content = container;
        if ( container != null ) {
            // The size is zeroed before adding, and validate then lets BorderLayout size the
            // content to the centre area.
            container.setSize(0,0);
            this.getContentPane().add((Component) container, BorderLayout.CENTER);
            this.getContentPane().validate();
        }
    }

    /**
     * @see com.ibm.OS4690.ui.FRootContainer#getContent
     */
    public FComponent getContent() {
        return this.content;
    }

    /**
     * @see com.ibm.OS4690.ui.FRootContainer#setFToolBar
     */
    public void setFToolBar( final FToolBar toolbar ) {
        // The field is updated before the old tool bar is removed. Both old and new must be
        // GUIFToolBar instances, or the casts throw ClassCastException.
        final FToolBar oldToolbar = this.toolbar;
        this.toolbar = toolbar;
        if ( oldToolbar != null ) {
            pnlBottom.remove( (GUIFToolBar) oldToolbar );
        }
        if ( toolbar != null ) {
            toolbar.setSize(0, 0);
            pnlBottom.add( (GUIFToolBar) toolbar, BorderLayout.CENTER );
            this.getContentPane().validate();
        }
    }

    /**
     * @see com.ibm.OS4690.ui.FRootContainer#getFToolBar
     */
    public FToolBar getFToolBar() {
        return this.toolbar;
    }

    /**
     * @see com.ibm.OS4690.ui.FRootContainer#setTitle
     */
    public void setTitle(String title) {
        this.title.setText( title );
    }

    /**
     * @see com.ibm.OS4690.ui.FRootContainer#showErrorMessage
     */
    public void showErrorMessage(String message) {
        JOptionPane.showMessageDialog( this, message, "", JOptionPane.ERROR_MESSAGE );
    }

    /**
     * Displays the specified message in its information status bar.
     *
     * @see com.ibm.OS4690.ui.FRootContainer#showInfoMessage      
     *
     * @param message the message to be displayed
     */
    public void showInfoMessage( String message ) {

        if ( ( message == null ) || ( message.length() == 0 ) ) {
            // Null or empty becomes a space so that the status bar does not collapse.
            message = " ";
        }

        this.lblInfo.setText( message );

    }

    /**
     * The frame's size does not depend on a width: null, as for the other components.
     */
    public Dimension getPreferredSizeGivenWidth( int width ) {
        return null;
    }

    /**
     * A frame has no tool tip of its own; the tip is its content pane's.
     */
    public void setToolTipText( String text ) {
        ((JPanel) getContentPane()).setToolTipText( text );
    }

    /**
     * @see com.ibm.OS4690.ui.FRootContainer#confirm
     */
    public int confirm( String message, int type ) {
        // Map the confirmation type to the JOptionPane option type
        switch ( type ) {
            // Only 14 and 6 are translated. Any other type is passed to JOptionPane unchanged as
            // its option type.
            case 14:
                type = JOptionPane.YES_NO_CANCEL_OPTION;
                break;
            case 6:
                type = JOptionPane.YES_NO_OPTION;
                break;
        }
        int result = JOptionPane.showConfirmDialog( this, message, "", type );
        // Map the JOptionPane choice to the FRootContainer result
        switch ( result ) {
            // Closing the dialog without choosing returns CLOSED_OPTION, which is treated as no
            // for a yes/no dialog and as cancel otherwise.
            case JOptionPane.CLOSED_OPTION:
                return ( type == JOptionPane.YES_NO_OPTION ) ? 4 : 8;
            case JOptionPane.NO_OPTION:
                return 4;
            case JOptionPane.YES_OPTION:
                return 2;
            case JOptionPane.CANCEL_OPTION:
                return 8;
        }
        throw new RuntimeException( "Unexpected choice: " + result );
    }

}
