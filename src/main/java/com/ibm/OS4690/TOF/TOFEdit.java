package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.JWrappingLabel;
import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * This is the main user interface for editing the TOF property files.
 */
public final class TOFEdit extends JFrame implements TOFConfigConst, PropertyFileConst
{
    JFrame callingFrame = null;

    /**
     *  Utility frames and dialogs
     */
    public static TOFConfigChange theTOFChangeFrame = null;
    public static JDialogNewPropFile theTOFNewFrame = null;
    public static JDialogRenamePropFile theTOFRenameFrame = null;
    public static JDialogPrompt theMsgDialog = null;

    private JDialogHelp theHelpDialog = null;
    static boolean smallFont = false;

    // The list model backing the property file list
    private DefaultListModel theListModel = new DefaultListModel();


    private PropertyFileList thePropertyFileList = null;

    private PropertyFile thePropertyFile = null;

    // directory where output files are written and input are found
    static String theTOFPath = "C:/TOF";

    /**
     *  Images
     */
    public ImageIcon bannerImageIcon = null;
    public ImageIcon questionIcon = null;
    public ImageIcon errorIcon = null;
    public ImageIcon informIcon = null;
    public ImageIcon warnIcon = null;

    /**
     * Flag used to set the window size.
     */
    boolean frameSizeAdjusted = false;

    FileDialog saveFileDialog = new FileDialog( this );
    FileDialog openFileDialog = new FileDialog( this );

    JPanel buttonPanel = new JPanel();

    JButton buttonHelp = new JButton();

    JButton buttonReturn = new JButton();

    // this border is common to all panels
    EtchedBorder etchedBorder1 = new EtchedBorder();

    JPanel jpanelMainPanel = new JPanel();

    JLabel jlabelMasthead = new JLabel();

    JWrappingLabel labelPromptWrapping = new JWrappingLabel();
    
    JButton buttonNew = new JButton();

    JButton buttonDelete = new JButton();

    JButton buttonChange = new JButton();

    JButton buttonRename = new JButton();

    JScrollPane scrollpanePropFiles = new JScrollPane();

    JList listPropFiles = new JList();

    JButton buttonReset = new JButton();

    JLabel jlabelMsg = new JLabel();
    
    JLabel jlabelStatus = new JLabel();

    BevelBorder bevelBorder1 = new BevelBorder();

    BevelBorder bevelBorder2 = new BevelBorder();

    public TOFEdit()
    {
        setTitle( tOFEditBundle.getString("TOFEdit_title") );
        setResizable( false );
        // Closing the window is routed through SymWindow to exitApplication, which ends the JVM
        // with status 0.
        setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
        // Null layout: every component depends on its setBounds. The main panel ends at y 396, the
        // button panel at 432, and the status labels at 451, all inside the 480-high frame.
        getContentPane().setLayout( null );
        getContentPane().setFont( new Font( "Serif", Font.PLAIN, 12 ) );
        setSize( 640, 480 );
        setVisible( false );
        saveFileDialog.setMode( FileDialog.SAVE );
        saveFileDialog.setTitle( tOFEditBundle.getString("saveFileDialog_title") );
        saveFileDialog.setDirectory( tOFEditBundle.getString("saveFileDialog_directory") );
        saveFileDialog.setFile( tOFEditBundle.getString("saveFileDialog_file") );
        openFileDialog.setMode( FileDialog.LOAD );
        openFileDialog.setTitle( tOFEditBundle.getString("openFileDialog_title") );
        openFileDialog.setDirectory( tOFEditBundle.getString("openFileDialog_directory") );
        openFileDialog.setFile( tOFEditBundle.getString("openFileDialog_file") );
        buttonPanel.setBorder( etchedBorder1 );
        // An empty tooltip string in the bundle is turned into null, so no empty tooltip is shown.
        // The other tooltip lines follow the same rule.
        buttonPanel.setToolTipText( tOFEditBundle.getString("buttonPanel_toolTipText").length() !=  0 ? tOFEditBundle.getString("buttonPanel_toolTipText") : null );
        buttonPanel.setLayout( null );
        getContentPane().add( buttonPanel );
        buttonPanel.setBounds( 6, 396, 622, 36 );
        buttonHelp.setText( tOFEditBundle.getString("buttonHelp_text") );
        buttonHelp.setActionCommand( tOFEditBundle.getString("buttonHelp_actionCommand") );
        buttonHelp.setBorder( bevelBorder2 );
        buttonHelp.setToolTipText( tOFEditBundle.getString("buttonHelp_toolTipText").length() !=  0 ? tOFEditBundle.getString("buttonHelp_toolTipText") : null );
        buttonPanel.add( buttonHelp );
        buttonHelp.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        buttonHelp.setBounds( 468, 6, 73, 25 );
        buttonReturn.setText( tOFEditBundle.getString("buttonReturn_text") );
        buttonReturn.setActionCommand( tOFEditBundle.getString("buttonReturn_actionCommand") );
        buttonReturn.setBorder( bevelBorder2 );
        buttonReturn.setToolTipText( tOFEditBundle.getString("buttonReturn_toolTipText").length() !=  0 ? tOFEditBundle.getString("buttonReturn_toolTipText") : null );
        buttonPanel.add( buttonReturn );
        buttonReturn.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        buttonReturn.setBounds( 384, 6, 73, 25 );
        jpanelMainPanel.setBorder( etchedBorder1 );
        jpanelMainPanel.setToolTipText( tOFEditBundle.getString("jpanelMainPanel_toolTipText").length() !=  0 ? tOFEditBundle.getString("jpanelMainPanel_toolTipText") : null );
        jpanelMainPanel.setLayout( null );
        getContentPane().add( jpanelMainPanel );
        jpanelMainPanel.setBounds( 6, 6, 622, 390 );
        jlabelMasthead.setHorizontalTextPosition( SwingConstants.CENTER );
        jlabelMasthead.setVerticalAlignment( SwingConstants.TOP );
        jlabelMasthead.setText( tOFEditBundle.getString("jlabelMasthead_text") );
        jlabelMasthead.setOpaque( true );
        jlabelMasthead.setToolTipText( tOFEditBundle.getString("jlabelMasthead_toolTipText").length() !=  0 ? tOFEditBundle.getString("jlabelMasthead_toolTipText") : null );
        jpanelMainPanel.add( jlabelMasthead );
        jlabelMasthead.setForeground( Color.white );
        jlabelMasthead.setFont( new Font( "Serif", Font.BOLD, 32 ) );
        jlabelMasthead.setBounds( 2, 4, 616, 62 );
        try
        {
            // setText on JWrappingLabel declares PropertyVetoException. When it is vetoed, the
            // label keeps its previous text.
            labelPromptWrapping.setText( tOFEditBundle.getString("labelPromptWrapping_text") );
        }
        catch (PropertyVetoException e)
        {
        }
        labelPromptWrapping.setToolTipText( tOFEditBundle.getString("labelPromptWrapping_toolTipText").length() !=  0 ? tOFEditBundle.getString("labelPromptWrapping_toolTipText") : null );
        jpanelMainPanel.add( labelPromptWrapping );
        labelPromptWrapping.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        labelPromptWrapping.setBounds( 36, 90, 558, 36 );
        buttonNew.setText( tOFEditBundle.getString("buttonNew_text") );
        buttonNew.setActionCommand( tOFEditBundle.getString("buttonNew_actionCommand") );
        buttonNew.setBorder( bevelBorder2 );
        buttonNew.setToolTipText( tOFEditBundle.getString("buttonNew_toolTipText").length() !=  0 ? tOFEditBundle.getString("buttonNew_toolTipText") : null );
        jpanelMainPanel.add( buttonNew );
        buttonNew.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        buttonNew.setBounds( 54, 300, 96, 24 );
        buttonDelete.setText( tOFEditBundle.getString("buttonDelete_text") );
        buttonDelete.setActionCommand( tOFEditBundle.getString("buttonDelete_actionCommand") );
        buttonDelete.setBorder( bevelBorder2 );
        buttonDelete.setToolTipText( tOFEditBundle.getString("buttonDelete_toolTipText").length() !=  0 ? tOFEditBundle.getString("buttonDelete_toolTipText") : null );
        jpanelMainPanel.add( buttonDelete );
        buttonDelete.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        buttonDelete.setBounds( 270, 300, 96, 24 );
        buttonChange.setText( tOFEditBundle.getString("buttonChange_text") );
        buttonChange.setActionCommand( tOFEditBundle.getString("buttonChange_actionCommand") );
        buttonChange.setBorder( bevelBorder2 );
        buttonChange.setToolTipText( tOFEditBundle.getString("buttonChange_toolTipText").length() !=  0 ? tOFEditBundle.getString("buttonChange_toolTipText") : null );
        jpanelMainPanel.add( buttonChange );
        buttonChange.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        buttonChange.setBounds( 54, 330, 420, 24 );
        buttonRename.setText( tOFEditBundle.getString("buttonRename_text") );
        buttonRename.setActionCommand( tOFEditBundle.getString("buttonRename_actionCommand") );
        buttonRename.setBorder( bevelBorder2 );
        buttonRename.setToolTipText( tOFEditBundle.getString("buttonRename_toolTipText").length() !=  0 ? tOFEditBundle.getString("buttonRename_toolTipText") : null );
        jpanelMainPanel.add( buttonRename );
        buttonRename.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        buttonRename.setBounds( 162, 300, 96, 24 );
        scrollpanePropFiles.setOpaque( true );
        scrollpanePropFiles.setToolTipText( tOFEditBundle.getString("scrollpanePropFiles_toolTipText").length() !=  0 ? tOFEditBundle.getString("scrollpanePropFiles_toolTipText") : null );
        jpanelMainPanel.add( scrollpanePropFiles );
        scrollpanePropFiles.setBounds( 54, 126, 420, 156 );
        listPropFiles.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        listPropFiles.setToolTipText( tOFEditBundle.getString("listPropFiles_toolTipText").length() !=  0 ? tOFEditBundle.getString("listPropFiles_toolTipText") : null );
        scrollpanePropFiles.getViewport().add( listPropFiles );
        listPropFiles.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        listPropFiles.setBounds( 0, 0, 417, 153 );
        buttonReset.setText( tOFEditBundle.getString( "buttonReset_text" ) );
        buttonReset.setActionCommand( tOFEditBundle.getString( "buttonReset_actionCommand" ) );
        buttonReset.setBorder( bevelBorder2 );
        buttonReset.setToolTipText( tOFEditBundle.getString( "buttonReset_toolTipText" ).length() !=  0 ? tOFEditBundle.getString( "buttonReset_toolTipText" ) : null );
        jpanelMainPanel.add( buttonReset );
        buttonReset.setFont( new Font( "Serif", Font.PLAIN, 14 ) );
        buttonReset.setBounds( 378, 300, 96, 24 );
        jlabelMsg.setText( tOFEditBundle.getString("jlabelMsg_text") );
        jlabelMsg.setAlignmentX( 0.5F );
        jlabelMsg.setBorder( bevelBorder1 );
        jlabelMsg.setToolTipText( tOFEditBundle.getString("jlabelMsg_toolTipText").length() !=  0 ? tOFEditBundle.getString("jlabelMsg_toolTipText") : null );
        getContentPane().add( jlabelMsg );
        jlabelMsg.setForeground( Color.black );
        jlabelMsg.setFont( new Font( "Serif", Font.PLAIN, 12 ) );
        jlabelMsg.setBounds( 6, 433, 345, 18 );
        jlabelStatus.setText( tOFEditBundle.getString("jlabelStatus_text") );
        jlabelStatus.setAlignmentX( 0.5F );
        jlabelStatus.setBorder( bevelBorder1 );
        jlabelStatus.setToolTipText( tOFEditBundle.getString("jlabelStatus_toolTipText").length() !=  0 ? tOFEditBundle.getString("jlabelStatus_toolTipText") : null );
        jlabelStatus.setCursor( Cursor.getPredefinedCursor( Cursor.N_RESIZE_CURSOR ) );
        getContentPane().add( jlabelStatus );
        jlabelStatus.setForeground( Color.black );
        jlabelStatus.setFont( new Font( "Serif", Font.PLAIN, 12 ) );
        jlabelStatus.setBounds( 354, 433, 273, 18 );

        bevelBorder1.setBevelType( 1 );

        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener( aSymWindow );
        SymAction lSymAction = new SymAction();
        SymKey aSymKey = new SymKey();
        this.addKeyListener( aSymKey );
        buttonReturn.addActionListener( lSymAction );
        buttonHelp.addActionListener( lSymAction );
        buttonChange.addActionListener( lSymAction );
        buttonNew.addActionListener( lSymAction );
        buttonRename.addActionListener( lSymAction );
        buttonDelete.addActionListener( lSymAction );
        buttonReset.addActionListener( lSymAction );
	SymFocus aSymfocus = new SymFocus();
	addFocusListener( aSymfocus );
	SymMouse aSymMouse = new SymMouse();
	listPropFiles.addMouseListener(aSymMouse);
	
	listPropFiles.addKeyListener( aSymKey );
	
	// Created before any message can be shown. Both showMessageDialog overloads return "" while
	// this is null.
	theMsgDialog = new JDialogPrompt();
	
        /**
	 *  Common images.
	 */
	// banner displayed on the main panel
	bannerImageIcon = new ImageIcon((tofEditClass == null ? (tofEditClass = classForName("com.ibm.OS4690.TOF.TOFEdit")) : tofEditClass).getResource( "/images/banner.gif" ));
        // icons on dialogs
	questionIcon = new ImageIcon((tofEditClass == null ? (tofEditClass = classForName("com.ibm.OS4690.TOF.TOFEdit")) : tofEditClass).getResource( "/images/Question.gif" ));
	
	errorIcon = new ImageIcon((tofEditClass == null ? (tofEditClass = classForName("com.ibm.OS4690.TOF.TOFEdit")) : tofEditClass).getResource( "/images/Error.gif" ));
	
	informIcon = new ImageIcon((tofEditClass == null ? (tofEditClass = classForName("com.ibm.OS4690.TOF.TOFEdit")) : tofEditClass).getResource( "/images/Inform.gif" ));
	
	warnIcon = new ImageIcon((tofEditClass == null ? (tofEditClass = classForName("com.ibm.OS4690.TOF.TOFEdit")) : tofEditClass).getResource( "/images/Warn.gif" ));
        
	jlabelMasthead.setIcon( bannerImageIcon );
	

	/**
	 *  Class help dialog 
	 */
	theHelpDialog = new JDialogHelp();
	/***********************************************************************
	 * Bind (attach) the data model to the view.
	 ***********************************************************************/
	listPropFiles.setModel( theListModel );


	/**
	 * Deal with some fonts problems.
	 */
	if ( TOFEdit.isSmallFont() )
	{
	    setFonts();
	}

	/**
	 * Initialize the list of property files.
	 */
	thePropertyFileList = new PropertyFileList( theTOFPath );
	// The model is attached to the list before this, so the entries appear as soon as they are
	// filled in.
	thePropertyFileList.displayFileList( theListModel );
	thePropertyFileList.displayFileListStats( jlabelMsg );
    }

    /**
     * Builds everything with the bundle title first, then replaces the title.
     */
    public TOFEdit(String sTitle)
    {
        this();
        setTitle(sTitle);
    }

    /**
     * Grows the frame by its insets and menu bar height the first time it
     * becomes displayable.
     */
    public void addNotify()
    {
	// The size is read before super.addNotify() and treated as the wanted content area. The frame
	// then grows by its insets and any menu bar. For example, 640x480 with insets top 30 and 4
	// elsewhere becomes 648x514.
	Dimension theSize = getSize();

	super.addNotify();

	// addNotify can run again after dispose and re-show. The flag makes sure the insets are added
	// only once, so the frame does not keep growing.
	if ( frameSizeAdjusted )
	{
	    return;
	}
	frameSizeAdjusted = true;

	JMenuBar theMenuBar = getRootPane().getJMenuBar();
	int nMenuBarHeight = 0;
	if ( theMenuBar != null )
	{
	    nMenuBarHeight = theMenuBar.getPreferredSize().height;
	}

	Insets theInsets = getInsets();
	setSize( theInsets.left + theInsets.right + theSize.width,
	  theInsets.top + theInsets.bottom + theSize.height + nMenuBarHeight );
    }
    
    /**
     * The start of the program with checks added for the console parms.
     */
    public static void main(String args[])
    {
	// check the command line parms
	if ( args.length > 1 )
	{
	    // More than one argument prints the parameter message and exits with 1. No argument keeps
	    // the default theTOFPath.
	    System.out.println( TOFERR_PARAM );
	    System.out.println( "" );
	    System.exit(1);
	}
	
	if ( args.length == 1 )
	{
	    String sTOFPath = args[0];
	
	    // switch from backslacks to forward slashes
	    sTOFPath = sTOFPath.replace( '\\', '/' );
	
	    // remove a trailing slash
	    if ( sTOFPath.endsWith( "/" ) )
	    {
		theTOFPath = sTOFPath.substring( 0, sTOFPath.length() - 1 );
	    }
	    else
	    {
		theTOFPath = sTOFPath;
	    }   
	}  

	// Redirect stdout and stderr to a file in the TOF directory
	try
	{
	    // The redirect happens before any window is built, so later printStackTrace output goes to
	    // TOFEdit.err in the TOF directory. If the directory does not exist, FileOutputStream
	    // throws and the program exits with 1.
	    System.setOut( new PrintStream( new FileOutputStream( theTOFPath + "/" + "TOFEdit.out" ) ) );
	    System.setErr( new PrintStream( new FileOutputStream( theTOFPath + "/" + "TOFEdit.err" ) ) );
	}
	catch (IOException e)
	{
	    System.out.println( TOFERR_REDIRECT + e );
	    System.exit(1);
	}
	
	try
	{
	    /**
	     * See if a large font is requested.
	     */
	       
	    if ( System.getProperty( "BigFont" ) != null )
	    {
		smallFont = false;
	    }
	    else
	    {
		smallFont = true;
	    }
	    
	    /**
	     * Start it working.
	     */
	    TOFEdit theMainDialog = new TOFEdit();
	    theMainDialog.setVisible( true );
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.exit(1);
        }
    }

    void TOFEdit_windowClosing(WindowEvent event)
    {
	try
	{
	    this.exitApplication();
	}
	catch ( Exception e )
	{
	}
    }

    void exitApplication()
    {
        // System.exit ends the JVM, which also closes any open change, rename or help window.
        this.setVisible( false );    // hide the Frame
	this.dispose();
	System.exit(0);
    }

    void TOFEdit_keyPressed(KeyEvent event)
    {
	// Matches on the key's text instead of its code. Only key events whose source is the frame
	// come here. Key presses on the list go to listPropFiles_keyPressed, which handles only Enter
	// and Space.
	if ( KeyEvent.getKeyText( event.getKeyCode() ).equals("F1") )
	{
	    // Show the help dialog.
	    buttonHelp.doClick();
	}
    }


    /***********************************************************************
     * This routine is called when the Return button is clicked. It exits the application.
     * @param event -- an Action Event
     **********************************************************************/
    void buttonReturn_actionPerformed(ActionEvent event)
    {
	try
	{
	    this.exitApplication();
	}
	catch ( Exception e )
	{
	}
    }

    /***********************************************************************
     * Shows the help dialog.
     **********************************************************************/
    void buttonHelp_actionPerformed(ActionEvent event)
    {
	// display the Help window
	showHelp( this, 0 );
    }

    /***********************************************************************
     * This routine responds to the change tof button.
     * It loads the selected property file into the change frame.
     **********************************************************************/
    void buttonChange_actionPerformed(ActionEvent event)
    {
	String sUserName = null;
	String sPropDesc = null;

	// get the selected index
	int nSelected = listPropFiles.getSelectedIndex();

	if ( nSelected == -1 )
	{
	    // no selected item
	    jlabelMsg.setText( TOFERR_NOSELECTION );
	}
	else
	{
	    sUserName = thePropertyFileList.getPropertyName( nSelected );
	    sPropDesc = thePropertyFileList.getPropertyDesc( nSelected );

	    // get the file 
	    try
	    {
		// The file is read before the change frame opens. TOFConfigException and IOException are
		// both reported in an error dialog, and the status line keeps its old text.
		thePropertyFile = new PropertyFile( sUserName, sPropDesc, theTOFPath, true );
		
		// pass the control file to the change frame
		loadTOFChangeFrame( thePropertyFile, true );
		
		// set the status line
		jlabelStatus.setText( sUserName + " - " + sPropDesc );
	    }
	    catch (TOFConfigException e)
	    {
		this.showError( this, e.toString() );
	    }
	    catch (IOException e)
	    {
		this.showError( this, e.toString() );
	    }
	    
	    
	}
    }

    /***********************************************************************
     * Opens the dialog for creating a new property file.
     **********************************************************************/
    void buttonNew_actionPerformed(ActionEvent event)
    {
	// Does nothing while a change frame is showing. Rename, Delete and Reset keep the same rule.
	if ( theTOFChangeFrame != null && theTOFChangeFrame.isVisible() )
	{
	    // an instance of this dialog exists
	    return;
	}

	int nIndex = listPropFiles.getSelectedIndex();

	if ( nIndex == -1 )
	{
	    // Proposes an index one past the selection. Selected row 2 gives 3, and no selection gives
	    // 1.
	    nIndex = 1;
	}
	else
	{
	    nIndex = nIndex + 1;
	}

	// The dialog is built once and reused until handleNewTOF clears it. The index and list are
	// only passed when it is created, so a reused dialog keeps its first index.
	if ( theTOFNewFrame == null )
	{
	    theTOFNewFrame = new JDialogNewPropFile( this, nIndex, thePropertyFileList );
	}

	Point thePoint = this.getLocationOnScreen();
	// Centres the dialog over this frame. For example, a frame at (100,50) sized 640x480 with a
	// 300x200 dialog gives (270,190).
	theTOFNewFrame.setLocation( thePoint.x + (this.getSize().width/2) - (theTOFNewFrame.getSize().width/2),
	  thePoint.y + (this.getSize().height/2) - (theTOFNewFrame.getSize().height/2) );
	theTOFNewFrame.show();
    }



    void loadTOFChangeFrame(PropertyFile cf, boolean lFileExists)
    {
	// A change frame is built only when none exists. handleChangeTOF clears it. This frame is
	// hidden while the change frame is shown.
	if ( theTOFChangeFrame == null )
	{
	    theTOFChangeFrame = new TOFConfigChange( cf, lFileExists, this );
	}
	theTOFChangeFrame.setLocation( this.getLocation() );
	theTOFChangeFrame.show();
	this.setVisible( false );
    }

    /**
     * This method is called when the create button is clicked on a new config
     * file dialog.
     */
    void handleNewTOF(JDialogNewPropFile dialog, PropertyFile cf)
    {
	dialog.setVisible( false );

	// A null file means the dialog ended without a file, so no change frame is opened. Either way
	// the dialog is disposed and cleared, so the next New uses the current selection.
	if ( cf != null )
	{
	    // load the TOF Change Frame with a control file
	    loadTOFChangeFrame( cf, false );
	}

	dialog.dispose();
	theTOFNewFrame = null;
    }

    /**
     *  Process the exit from the rename dialog
     */
    void handleRenameTOF(JDialogRenamePropFile dialog, boolean lRefresh)
    {
	// Unlike handleChangeTOF, this only redisplays from the list object and does not call
	// refresh() first.
	if ( lRefresh )
	{
	    thePropertyFileList.displayFileList( theListModel );
	}

	dialog.setVisible( false );
	dialog.dispose();
	theTOFRenameFrame = null;
    }

    /**
     *  Process the exit from the dialog
     */
    void handleChangeTOF(TOFConfigChange dialog, boolean lRefresh)
    {
	// The dialog is disposed and the field cleared before the list is refreshed, so the next
	// Change builds a new frame for the newly selected file.
	jlabelMsg.setText( "" );
	dialog.setVisible( false );
	dialog.dispose();
	theTOFChangeFrame = null;

	if ( lRefresh )
	{
	    thePropertyFileList.refresh();
	    thePropertyFileList.displayFileList( theListModel );
	}
    }
    
    private final void setFonts ()
    {
	buttonHelp.setFont( BUTTON_FONT );
	buttonReturn.setFont( BUTTON_FONT );
	jlabelMasthead.setFont( BANNER_FONT );
	labelPromptWrapping.setFont( NORMAL_FONT );
	listPropFiles.setFont( NORMAL_FONT );
	buttonNew.setFont( BUTTON_FONT );
	buttonDelete.setFont( BUTTON_FONT );
	buttonChange.setFont( BUTTON_FONT );
	buttonReset.setFont( BUTTON_FONT );
	buttonRename.setFont( BUTTON_FONT );
	jlabelMsg.setFont( STATUS_BAR_FONT );
	jlabelStatus.setFont( STATUS_BAR_FONT );
    }

    /***********************************************************************
     * Opens the dialog for renaming the selected property file.
     **********************************************************************/
    void buttonRename_actionPerformed(ActionEvent event)
    {
	// if the change screen is already open, ignore the rename event
	if ( theTOFChangeFrame != null && theTOFChangeFrame.isVisible() )
	{
	    // an instance of this dialog exists
	    return;
	}

	// get the selected index
	int nSelected = listPropFiles.getSelectedIndex();

	if ( nSelected == -1 )
	{
	    // no selected item, usage msg, return;
	    jlabelMsg.setText( TOFERR_NOSELECTION );
	    return;
	}

	// if the dialog had not been previously used
	if ( theTOFRenameFrame == null )
	{
	    theTOFRenameFrame = new JDialogRenamePropFile( this, thePropertyFileList, nSelected );
	}

	this.centerDialogOnScreen( theTOFRenameFrame );
	theTOFRenameFrame.show();
    }

    /***********************************************************************
     * Deletes the selected property file after confirmation.
     **********************************************************************/
    void buttonDelete_actionPerformed(ActionEvent event)
    {
	// if the change screen is already open, ignore the delete event
	if ( theTOFChangeFrame != null && theTOFChangeFrame.isVisible() )
	{
	    // an instance of this dialog exists
	    return;
	}

	String sUserName = "";

	// get the selected index
	int nSelected = listPropFiles.getSelectedIndex();

	if ( nSelected == -1 )
	{
	    // no selected item, usage msg, return;
	    jlabelMsg.setText( TOFERR_NOSELECTION );
	    return;
	}

	// message dialog to confirm deletion (warning icon)
	if ( this.showMessageDialog(this, TOF_DELETE_Q, DIALOG_YES_NO, 
	  TOF_DELETE_TITLE, 4 ) == DIALOG_YES_NO[0] )
	{

	    // delete the file
	    try
	    {
		// The file is deleted before its list entry is removed. If delete throws, the entry stays
		// in the list and only the error code is shown.
		sUserName = thePropertyFileList.getPropertyName( nSelected );
		thePropertyFileList.delete( sUserName );
		thePropertyFileList.removeEntry( nSelected, theListModel );
	    }
	    catch (TOFConfigException e)
	    {
		// The owner argument is not used by showMessageDialog, so passing null changes nothing.
		this.showError( null, TOFERR_DELETE + e.getErrorCode() );
	    }
	}
    }

    /*
     * Clears the list model and refills it from a freshly built vector,
     * then restores a selection.
     * @param boolean lKeepSelection, keep the previously selected item
     * selected
     */  
    protected final void fillTDCList( boolean lKeepSelection )
    {
	// a place to save the current selection
	int nSelected = 0;

	if ( lKeepSelection )
	{
	    // -1 means no selection. Restoring it would clear the selection, so the first row is used
	    // instead.
	    nSelected = listPropFiles.getSelectedIndex();
	    
	    // if the selection is -1, make it 0
	    if ( nSelected == -1 )
	    {
		nSelected = 0;
	    }
	}

	// clean out the list model
	theListModel.removeAllElements();

	Vector vPropNames = new Vector();

	for ( int i = 0; i < vPropNames.size(); i++ )
	{ 
	    theListModel.addElement( vPropNames.elementAt( i ) );
	} 

	// if there are any elements
	if ( vPropNames.size() > 0 )
	{
	    if ( lKeepSelection )
	    {
		// set it back
		listPropFiles.setSelectedIndex( nSelected );
	    }
	    else
	    {
		// set the first item as selected
		listPropFiles.setSelectedIndex( 0 );
	    }
	}
    }

    /**
     * This routine displays an error dialog box.
     * @param theMsg The error message to be displayed
     */
    public void showError( Frame owner, String theMsg )
    {
	showMessageDialog( owner, theMsg, DIALOG_OK, MAINTOF_ERRORTITLE, 3 );
    }

    /***********************************************************************
     * This method runs TOFCreate on the currently selected tof control file.
     **********************************************************************/
    void buttonReset_actionPerformed(ActionEvent event)
    {
	// if the change screen is already open, ignore the run event
	if ( theTOFChangeFrame != null && theTOFChangeFrame.isVisible() )
	{
	    // an instance of this dialog exists
	    return;
	}

	// get the selected index
	int nSelected = listPropFiles.getSelectedIndex();

	// check to see that something is selected
	if ( nSelected == -1 )
	{
	    jlabelMsg.setText( TOFERR_NOSELECTION );
	    return;
	}
	
	// set the status field
	jlabelMsg.setText( TOFMSG_INVOKEDELAY );
	
	// tell the user what's about to happen
	this.showMessageDialog( null, TOFMSG_RUN_DIALOG, DIALOG_OK,
	  TOFMSG_RUN_TITLE, 2 );
	
	// get the name of the file to be run
	String sPropertyFile = thePropertyFileList.getPath() + "/" + 
	  thePropertyFileList.getPropertyName( nSelected ) + ".pro";

	// invoke the class
	Class cl = null;
	Method m = null;
	String[] sargs = null;

	sargs = new String[1];
	sargs[0] = sPropertyFile;

	// load the class
	try
	{
	    cl = Class.forName( "com.ibm.OS4690.TOF.TOFCreate" );
	}
	catch (Exception e)
	{
	    this.showError( null, TOFERR_CLASSEX +  e.toString() );

	    // Set the status to blank
	    jlabelMsg.setText( "" );
	    return;
	}

	// find the main in that class
	try
	{
	    // "[Ljava.lang.String;" is the JVM binary name of String[]. getMethod therefore looks for
	    // a public main(String[]) and not some other overload.
	    m = cl.getMethod( "main", stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass );
	}
	catch (Exception e)
	{
	    this.showError( null, TOFERR_MAINEX + e.toString() );

	    // Set the status to blank
	    jlabelMsg.setText( "" );
	    return;
	}

	// invoke the main
	try
	{
	    // The target is null because main is static. sargs is wrapped in an Object[] so the whole
	    // String[] is passed as the one argument instead of being spread into separate arguments.
	    // The call runs on the event thread, so this frame does not repaint until main returns.
	    m.invoke( null, new Object[]{ sargs } );

	    // Set the status to indicate we started the process
	    jlabelMsg.setText( TOFMSG_INVOKE );
	}
	catch (Exception e)
	{
	    this.showError( null, TOFERR_MAININVOKE + e.toString() );

	    // Set the status to blank
	    jlabelMsg.setText( "" );
	    return;
	}

    }

    void listPropFiles_mouseClicked(MouseEvent event)
    {
	// Exactly two clicks behave like the Change button. A triple click reports 3 and is ignored.
	if ( event.getClickCount() == 2 )
	{
	    // process a double click like the change button
	    buttonChange.doClick();
	}
    }

    void listPropFiles_keyTyped(KeyEvent event)
    {
    }

    void listPropFiles_keyPressed(KeyEvent event)
    {
	// Enter or Space on the list behaves like the Change button. doClick goes through SymAction,
	// so the same re-entry flag applies.
	if ( event.getKeyCode() == KeyEvent.VK_ENTER ||
	     event.getKeyCode() == KeyEvent.VK_SPACE ) 
	{
	    // process a hit of the enter or space bar like the change button
	    buttonChange.doClick();
	}
    }
    
    class SymAction implements ActionListener
    {
	/**
	 * One SymAction instance is shared by every button, so this flag covers all of them together.
	 * A click dispatched while any handler is still running, for example from a nested event loop,
	 * is dropped without clearing the message field.
	 */
	boolean processingActionPerformedEvent = false;
	public void actionPerformed(ActionEvent event)
	{
	    // Don't process button click twice
	    if ( processingActionPerformedEvent )
	    {
		return;
	    }
	    
	    // clear the message field
	    jlabelMsg.setText( "" );

	    Object object = event.getSource();
	    if ( object == buttonReturn )
	    {
		processingActionPerformedEvent = true;
		buttonReturn_actionPerformed( event );
		processingActionPerformedEvent = false;
	    }
	    else if ( object == buttonHelp )
	    {
		processingActionPerformedEvent = true;
		buttonHelp_actionPerformed( event );
		processingActionPerformedEvent = false;
	    }
	    else if ( object == buttonChange )
	    {
		processingActionPerformedEvent = true;
		buttonChange_actionPerformed( event );
		processingActionPerformedEvent = false;
	    }
	    else if ( object == buttonNew )
	    {
		processingActionPerformedEvent = true;
		buttonNew_actionPerformed( event );
		processingActionPerformedEvent = false;
	    }
	    else if ( object == buttonRename )
	    {
		processingActionPerformedEvent = true;
		buttonRename_actionPerformed( event );
		processingActionPerformedEvent = false;
	    }
	    else if ( object == buttonDelete )
	    {
		processingActionPerformedEvent = true;
		buttonDelete_actionPerformed( event );
		processingActionPerformedEvent = false;
	    }
	    else if ( object == buttonReset )
	    {
		processingActionPerformedEvent = true;
		buttonReset_actionPerformed( event );
		processingActionPerformedEvent = false;
	    }
	}
    }

    class SymFocus extends FocusAdapter
    {
	public void focusGained(FocusEvent event)
	{
	    Object object = event.getSource();
	    // Focus given to the frame is passed on to the list, so its key handling works without
	    // clicking it first.
	    if ( object == TOFEdit.this )
	    {
		// request focus on the list box
		listPropFiles.requestFocus();
	    }
	}
    }
    
    class SymKey extends KeyAdapter
    {
	public void keyTyped(KeyEvent event)
	{
	    Object object = event.getSource();
	    if ( object == listPropFiles )
	    {
		listPropFiles_keyTyped(event);
	    }
	}
	
	public void keyPressed(KeyEvent event)
	{
	    Object object = event.getSource();
	    if ( object == TOFEdit.this )
	    {
		TOFEdit_keyPressed( event );
	    }
	    else if ( object == listPropFiles )
	    {
		listPropFiles_keyPressed(event);
	    }	
	}
    }
    
    class SymMouse extends MouseAdapter
    {
	public void mouseClicked(MouseEvent event)
	{
	    Object object = event.getSource();
	    if ( object == TOFEdit.this.listPropFiles)
	    {
		TOFEdit.this.listPropFiles_mouseClicked(event);
	    }
	}
    }
    
    class SymWindow extends WindowAdapter
    {
	public void windowClosing(WindowEvent event)
	{
	    Object object = event.getSource();
	    if ( object == TOFEdit.this )
	    {
		TOFEdit_windowClosing(event);
	    }
	}
    }

    public String showMessageDialog( Frame theFrame, String theMsg,
      String[] theOptions, String theTitle )
    {
	// Without a dialog this returns "", which matches no option text.
	if ( theMsgDialog == null )
	{
	    // no dialog available
	    return ("");
	}

	theMsgDialog.showMessage( theMsg, theOptions, theTitle );
	return ( theMsgDialog.getResponse() );

    }

    /**
     * Shows a message dialog with an icon chosen by message type:
     * 1 question, 2 information, 3 error, 4 warning.
     */
    public String showMessageDialog( Frame theFrame, String theMsg,
		String[] theOptions, String theTitle, int theMessageType )
    {
	ImageIcon theIcon = null;
	if ( theMsgDialog == null )
	{
	    // no dialog available
	    return ("");
	}

	// Message types 1 to 4 pick the question, information, error or warning icon. Any other value
	// shows no icon.
	switch ( theMessageType )
	{
	    case 1:
		theIcon = this.questionIcon;
		break;
	    case 2:
		theIcon = this.informIcon;
		break;
	    case 3:
		theIcon = this.errorIcon;
		break;
	    case 4:
		theIcon = this.warnIcon;
		break;
	    default:
		theIcon = null;
	}

	theMsgDialog.showMessage( theMsg, theOptions, theTitle, theIcon );
	return ( theMsgDialog.getResponse() );
    }
    
    /**
     * Centers a Frame on the screen.
     * @param theFrame - the Frame to center. Cannot be null.
     * @return Nothing.
     */
    static final void centerFrameOnScreen( JFrame theFrame )
    {
	if ( theFrame == null )
	{
	    return;
	}

        // Example: a 1024x768 screen and a 640x480 frame give (192,144). A frame larger than the
        // screen gets a negative position.
        Dimension theScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	theFrame.setLocation( 
	  ( theScreenSize.width - theFrame.getSize().width ) / 2,
	  ( theScreenSize.height - theFrame.getSize().height ) / 2);
    }
    
    /** 
     * This method takes an integer that corresponds to the control button
     * you want help for and shows the help dialog. An integer of 0 will
     * show the panel outlined by otherwise unattributed controls.
     */
    public final void showHelp ( JFrame owner, int theKey )
    {
	// Key 0 selects the general panel. The owner argument is not used.
	if ( theHelpDialog != null )
	{
	    // This is where the work is done.
	    theHelpDialog.showHelp( theKey );
	}
	theHelpDialog.show();
    } // showHelp
    
    public final void showErrorDialog(String theErrMsg, String theTitle )
    {
	
	showMessageDialog( null ,theErrMsg, DIALOG_OK, theTitle,
	  3);
    }
    /**
     * @return the smallFont
     */
    static boolean isSmallFont() {
        return smallFont;
    }

    /**
     * @param aSmallFont the smallFont to set
     */
    static void setSmallFont(boolean aSmallFont) {
        smallFont = aSmallFont;
    }
    
    /**
     * This routine formats an error message vector.
     * @return String The error message vector as one string value.
     */
    static String formatErrorMessage( Vector theErrorList )
    {
	StringBuffer sbReturnBuff = new StringBuffer();
	
	// append the number msg
	sbReturnBuff.append( TOF_ERRAPPEND + theErrorList.size() + "\n" );
	
	// Each element must be a String. For example, ["a ", " b"] gives TOF_ERRAPPEND + "2\n", then
	// "\n 1. a" and "\n 2. b". An empty list gives only the count line with 0.
	for ( int i = 0; i < theErrorList.size(); i++ )
	{
	    sbReturnBuff.append( "\n " + String.valueOf(i+1) + ". " +
	      ((String)theErrorList.elementAt(i)).trim() );
	}
	return ( sbReturnBuff.toString() );
    }
    
    /**
     * Centers a Dialog on the screen.
     * @param theDialog - the Dialog to center. Cannot be null.
     * @return Nothing.
     */
    public static final void centerDialogOnScreen( JDialog theDialog )
    {
	Dimension theScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Any exception is swallowed, so a null dialog simply leaves nothing moved.
	try
	{
        theDialog.setLocation( 
          ( theScreenSize.width - theDialog.getSize().width ) / 2,
          ( theScreenSize.height - theDialog.getSize().height ) / 2);
	}
	catch (Exception e)
	{
	}
    }
    
    /**
     * Loaded when the class initializes, before any constructor runs. A missing bundle fails class
     * initialization. Each getString throws MissingResourceException for a missing key.
     */
    static ResourceBundle tOFEditBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFEditBundle");
    
    /**
     * Class objects are looked up on first use and cached here. The "x == null ? (x =
     * classForName(...)) : x" expressions fill them once, and later calls reuse the stored value.
     */
    static Class tofEditClass;
    static Class stringArrayClass;
    static Class classForName(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch ( ClassNotFoundException e )
	{
	    // Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, keeping
	    // it as the cause. Callers can then call this inside expressions and field setups without
	    // a try block. A missing class still stops the caller.
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
    }
}
