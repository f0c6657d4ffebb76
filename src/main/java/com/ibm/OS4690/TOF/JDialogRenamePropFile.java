package com.ibm.OS4690.TOF;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JDialog;

/**
 * This class provides a dialog for renaming the properties file.
 * It allows changing both the file name and the description.
 */
public class JDialogRenamePropFile extends JDialog implements TOFConfigConst, PropertyFileConst {

	/**
 	 * Constructor to create dialog.
 	 * @param parent The frame that owns the dialog
 	 */
	public JDialogRenamePropFile(Frame parent) {
		super(parent);
		setTitle(jDialogRenamePropFileBundle.getString("JDialogRenamePropFile_title"));
		// Modal, so setVisible(true) does not return until the dialog is hidden again.
		setModal(true);
		//{{INIT_CONTROLS
		getContentPane().setLayout(null);
		// This is the content size; addNotify adds the window insets to it once.
		setSize(450,169);
		setVisible(false);
		jlabelName.setText(jDialogRenamePropFileBundle.getString("jlabelName_text"));
		// An empty tooltip string in the bundle becomes null, so the label gets no tooltip at all
		// instead of an empty one.
		jlabelName.setToolTipText((jDialogRenamePropFileBundle.getString("jlabelName_toolTipText").length() != 0) ? jDialogRenamePropFileBundle.getString("jlabelName_toolTipText") : null);
		getContentPane().add(jlabelName);
		jlabelName.setForeground(java.awt.Color.black);
		jlabelName.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelName.setBounds(24,40,132,25);
		jlabelDesc.setText(jDialogRenamePropFileBundle.getString("jlabelDesc_text"));
		jlabelDesc.setToolTipText((jDialogRenamePropFileBundle.getString("jlabelDesc_toolTipText").length() != 0) ? jDialogRenamePropFileBundle.getString("jlabelDesc_toolTipText") : null);
		getContentPane().add(jlabelDesc);
		jlabelDesc.setForeground(java.awt.Color.black);
		jlabelDesc.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelDesc.setBounds(24,80,132,25);
		// Bundle texts are only initial values; the three-argument constructor overwrites both
		// fields with the entry being renamed.
		jtextfieldName.setText(jDialogRenamePropFileBundle.getString("jtextfieldName_text"));
		jtextfieldName.setColumns(8);
		jtextfieldName.setToolTipText((jDialogRenamePropFileBundle.getString("jtextfieldName_toolTipText").length() != 0) ? jDialogRenamePropFileBundle.getString("jtextfieldName_toolTipText") : null);
		getContentPane().add(jtextfieldName);
		jtextfieldName.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldName.setBounds(168,36,264,24);
		jtextfieldDesc.setText(jDialogRenamePropFileBundle.getString("jtextfieldDesc_text"));
		jtextfieldDesc.setColumns(39);
		jtextfieldDesc.setToolTipText((jDialogRenamePropFileBundle.getString("jtextfieldDesc_toolTipText").length() != 0) ? jDialogRenamePropFileBundle.getString("jtextfieldDesc_toolTipText") : null);
		getContentPane().add(jtextfieldDesc);
		jtextfieldDesc.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldDesc.setBounds(168,84,264,24);
		jbuttonRename.setText(jDialogRenamePropFileBundle.getString("jbuttonRename_text"));
		jbuttonRename.setActionCommand(jDialogRenamePropFileBundle.getString("jbuttonRename_actionCommand"));
		jbuttonRename.setBorder(bevelBorder1);
		jbuttonRename.setToolTipText((jDialogRenamePropFileBundle.getString("jbuttonRename_toolTipText").length() != 0) ? jDialogRenamePropFileBundle.getString("jbuttonRename_toolTipText") : null);
		getContentPane().add(jbuttonRename);
		jbuttonRename.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonRename.setBounds(168,132,84,25);
		jbuttonCancel.setText(jDialogRenamePropFileBundle.getString("jbuttonCancel_text"));
		jbuttonCancel.setActionCommand(jDialogRenamePropFileBundle.getString("jbuttonCancel_actionCommand"));
		jbuttonCancel.setBorder(bevelBorder1);
		jbuttonCancel.setToolTipText((jDialogRenamePropFileBundle.getString("jbuttonCancel_toolTipText").length() != 0) ? jDialogRenamePropFileBundle.getString("jbuttonCancel_toolTipText") : null);
		getContentPane().add(jbuttonCancel);
		jbuttonCancel.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonCancel.setBounds(258,132,84,25);
		jbuttonHelp.setText(jDialogRenamePropFileBundle.getString("jbuttonHelp_text"));
		jbuttonHelp.setActionCommand(jDialogRenamePropFileBundle.getString("jbuttonHelp_actionCommand"));
		jbuttonHelp.setBorder(bevelBorder1);
		jbuttonHelp.setToolTipText((jDialogRenamePropFileBundle.getString("jbuttonHelp_toolTipText").length() != 0) ? jDialogRenamePropFileBundle.getString("jbuttonHelp_toolTipText") : null);
		getContentPane().add(jbuttonHelp);
		jbuttonHelp.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonHelp.setBounds(348,132,84,25);
		//}}

		SymAction lSymAction = new SymAction();
		jbuttonCancel.addActionListener(lSymAction);
		jbuttonHelp.addActionListener(lSymAction);
		jbuttonRename.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus();
		this.addFocusListener(aSymFocus);
		jtextfieldName.addFocusListener(aSymFocus);
		jtextfieldDesc.addFocusListener(aSymFocus);
		this.addKeyListener(new SymKey());
		this.addMouseListener(new SymMouse());
		SymMouseMotion aSymMouseMotion = new SymMouseMotion();
		jbuttonRename.addMouseMotionListener(aSymMouseMotion);

    	   	// With the small-font setting, the fixed Serif and MonoSpaced fonts set above are
    	   	// replaced by the shared font constants.
    	   	if (TOFEdit.isSmallFont())  {  // use default font?
   			setFonts();
   		}

		// The parent must be a TOFEdit, or this cast throws ClassCastException; handlers use
		// theParent only when events arrive, after construction.
		theParent = (TOFEdit)parent;

	}

	/**
 	 * Constructor to create dialog.
 	 * @param parent The frame that owns the dialog
 	 * @param aList The list of property files to be updated.
 	 * @param index The position in the list of the entry to be renamed.
 	 */
	public JDialogRenamePropFile(Frame parent, PropertyFileList aList, int index) {
		// The one-argument constructor leaves thePropertyFileList and theOldName null, and
		// jbuttonRename_actionPerformed dereferences both, so Rename works only after this
		// constructor.
		this(parent);
		thePropertyFileList = aList;
		// index must be valid for aList; it is kept as theRenamedIndex for the later setNewName
		// call.
		theOldName = aList.getPropertyName(index);
		theOldDesc = aList.getPropertyDesc(index);
		jtextfieldName.setText(theOldName);
		jtextfieldDesc.setText(theOldDesc);
		theRenamedIndex = index;
	}

     /**
       *  Applies the standard fonts to all controls.
       */
      private final void setFonts() {
                jbuttonCancel.setFont(BUTTON_FONT);
                jbuttonHelp.setFont(BUTTON_FONT);
                jbuttonRename.setFont(BUTTON_FONT);
                jlabelName.setFont(NORMAL_FONT);
                jlabelDesc.setFont(NORMAL_FONT);
                jtextfieldName.setFont(TEXT_ENTRY_FONT);
                jtextfieldDesc.setFont(TEXT_ENTRY_FONT);
      }

	/**
 	 * Shows or hides the dialog.
 	 * If TRUE is sent, the dialog is shown before the routine returns.
	 * @param visible If true, show the dialog.
 	 */
	public void setVisible(boolean visible) {
		// Each time it is shown the dialog moves back to screen position 50,50, dropping any
		// position the user dragged it to.
		if (visible)
			setLocation(50, 50);
		super.setVisible(visible);
	}

	/**
  	 * Add the specified notification peer to display the dialog.
 	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		// The size is read before this call, while it still excludes the window decorations.
		super.addNotify();

		// addNotify can run again if the dialog becomes displayable again; the flag keeps the
		// insets from being added twice. Example: insets 4 left, 4 right, 23 top, 4 bottom turn
		// 450x169 into 458x196.
		if ( frameSizeAdjusted )
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	}

	// Used by addNotify
	boolean frameSizeAdjusted = false;

	//{{DECLARE_CONTROLS
	javax.swing.JLabel jlabelName = new javax.swing.JLabel();
	javax.swing.JLabel jlabelDesc = new javax.swing.JLabel();
	javax.swing.JTextField jtextfieldName = new javax.swing.JTextField();
	javax.swing.JTextField jtextfieldDesc = new javax.swing.JTextField();
	javax.swing.JButton jbuttonRename = new javax.swing.JButton();
	javax.swing.JButton jbuttonCancel = new javax.swing.JButton();
	javax.swing.JButton jbuttonHelp = new javax.swing.JButton();
	com.lanretro.itools.javax.swing.borders.BevelBorder bevelBorder1 = new com.lanretro.itools.javax.swing.borders.BevelBorder();
	//}}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			// Dispatch by source identity, since all three buttons share one listener.
			if (object == jbuttonCancel)
				jbuttonCancel_actionPerformed(event);
			else if (object == jbuttonHelp)
				jbuttonHelp_actionPerformed(event);
			else if (object == jbuttonRename)
				jbuttonRename_actionPerformed(event);
		}
	}

	/**
 	 * Cancel the rename operation.
 	 * @param event The event that triggered this action.
 	 */
	void jbuttonCancel_actionPerformed(java.awt.event.ActionEvent event)
	{
		theParent.handleRenameTOF(this, false);
	}

	/**
 	 * Display the help sequence.
 	 * @param event The event that triggered this action.
 	 */
	void jbuttonHelp_actionPerformed(java.awt.event.ActionEvent event)
	{
		theParent.showHelp(theParent, 2);
	}

	/**
 	 * Accept the specified name as a new name for the TOF.
 	 * @param event The event that triggered this action.
 	 */
	void jbuttonRename_actionPerformed(java.awt.event.ActionEvent event)
	{

		String newName = null;
		String newDesc = null;
		PropertyFile aPropertyFile = null;
		boolean changeOnlyDesc = false;

		newName = jtextfieldName.getText().trim();
		// The trimmed name is written back, so the field shows exactly the text that was
		// validated.
		jtextfieldName.setText(newName);
		// Check name length.
		if (newName.length() < 1) {
			theParent.showError(null, TOFERR_NEWNAME);
			jtextfieldName.requestFocus();
			return;
		}
		// Check that name doesn't already exist.
		if (theOldName.equals(newName))
			changeOnlyDesc = true;  // only changing desc
		else {
			// The duplicate check runs only when the name changed, so keeping the same name is not
			// reported as a duplicate of itself. equals is case-sensitive, so a case-only change
			// is checked too.
			if (thePropertyFileList.isDuplicateName(newName)) {
				theParent.showError(null, TOFERR_DUPNAME);
				jtextfieldName.requestFocus();
				return;
			}
		}

		// Check description length.
		newDesc = jtextfieldDesc.getText().trim();
		// The limit applies after trimming: 80 characters pass, 81 are rejected.
		if (newDesc.length() > 80) {
			theParent.showError(null, TOFERR_BIGDESC);
			jtextfieldDesc.requestFocus();
			return;
		}

		// Check that description is different.
		if (changeOnlyDesc && (newDesc.equals(theOldDesc))) {
			// Same name and same description counts as no change and is refused.
			theParent.showError(null, TOFERR_NOCHANGE);
			jtextfieldName.requestFocus();
			return;
		}

		String propFilePath = thePropertyFileList.getPath();
		if (changeOnlyDesc) {		// rewrite the property file with the new description
			try {
				aPropertyFile = new PropertyFile(theOldName, theOldDesc, propFilePath, true);
				aPropertyFile.setHDDescription(newDesc);
				aPropertyFile.write();
				thePropertyFileList.setNewName(theRenamedIndex, theOldName, newDesc);
			} catch (Exception e) {
				theParent.showError(null, TOFERR_DESC);
				return;
			}
		} else {                     // changing the name too
			try {
				// The new file is written from the old file's contents before anything is renamed
				// or removed, so a failure here leaves the old entry untouched.
				aPropertyFile = new PropertyFile(theOldName, theOldDesc, propFilePath, true);
				PropertyFile destFile = new PropertyFile(newName, newDesc, aPropertyFile);
				destFile.write();
			} catch (Exception e) {
				theParent.showError(null, TOFERR_BADRENAME);
				return;
			}

			// also change the name for the .rco, .duo files (if they exist)
			String fullFilePath = propFilePath.concat("/");
			try {
				File theRCOFile = new File(fullFilePath + theOldName + ".rco");
				if (theRCOFile.exists()) {
				    File renamedRCOFile = new File(fullFilePath + newName + ".rco");
				    if (!theRCOFile.renameTo(renamedRCOFile))
				        throw new java.io.IOException();
				}
				File theDUOFile = new File(fullFilePath + theOldName + ".duo");
				if (theDUOFile.exists()) {
				    File renamedDUOFile = new File(fullFilePath + newName + ".duo");
				    if (!theDUOFile.renameTo(renamedDUOFile))
				        throw new java.io.IOException();
				}

			} catch (Exception e) {
				theParent.showError(null, TOFERR_RENAMEOUTPUT);
				return;
			}
			// delete old name from list
			try {
				thePropertyFileList.delete(theOldName);
	   		} catch (TOFConfigException ex) {
				// The error code is appended to the message text.
				theParent.showError(null, TOFERR_DELETE + String.valueOf(ex.getErrorCode()));
				return;
			}
			// update the new name
			thePropertyFileList.setNewName(theRenamedIndex, newName, newDesc);
		}
		// Reached only on success; every error path returns earlier and leaves the dialog open for
		// correction.
		theParent.handleRenameTOF(this, true);
	}


	/** If focus gained by the JDialogRenamePropFile, then always transfer it to the jtextfieldName.
 	 * If focus gained by the jtextfieldName, then always select all the text.
 	 * If focus gained by the jtextfieldDesc, then always select all the text.
 	 * If focus lost by the jtextfieldName or jtextfieldDesc, then always unselect all the text.
 	 */
	class SymFocus extends java.awt.event.FocusAdapter {
		public void focusGained(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			// Focus given to the dialog itself is passed on to the name field.
			if (object == JDialogRenamePropFile.this)
				jtextfieldName.requestFocus();
			else if (object == jtextfieldName)
				jtextfieldName.selectAll();
			else if (object == jtextfieldDesc)
				jtextfieldDesc.selectAll();
		}

		public void focusLost(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			// select(0, 0) clears the selection so a field left behind shows no highlight.
			if (object == jtextfieldName)
				jtextfieldName.select(0, 0);
			else if (object == jtextfieldDesc)
				jtextfieldDesc.select(0, 0);
		}
	}

	class SymKey extends java.awt.event.KeyAdapter {
		public void keyReleased(java.awt.event.KeyEvent event) {
			Object object = event.getSource();
			if (object == JDialogRenamePropFile.this)
				JDialogRenamePropFile_keyReleased(event);
		}

		public void keyPressed(java.awt.event.KeyEvent event) {
			Object object = event.getSource();
			// Only key events whose source is the dialog itself get here; the text fields have no
			// key listener.
			if (object == JDialogRenamePropFile.this)
				JDialogRenameTDC_keyPressed(event);
		}
	}

	/**
 	 * Check to see if "F1" has been pressed.  If so, process it as a help request.
 	 * @param event The event that triggered this action.
 	 */
	void JDialogRenameTDC_keyPressed(java.awt.event.KeyEvent event) {
		if (KeyEvent.getKeyText(event.getKeyCode()).equals("F1"))
		{
			// doClick routes F1 through the same action listener as a mouse click on Help.
			jbuttonHelp.doClick();
		}
	}

	/**
 	 * A KEYRELEASED event has occurred.  Catch it so it can be suppressed here.
 	 * This method is called from inside the keyReleased method.
 	 * @param event The event that triggered this action.
 	 */
	void JDialogRenamePropFile_keyReleased(java.awt.event.KeyEvent event) {
	}

	class SymMouse extends java.awt.event.MouseAdapter {
		public void mousePressed(java.awt.event.MouseEvent event) {
			Object object = event.getSource();
			if (object == JDialogRenamePropFile.this)
				JDialogRenamePropFile_mousePressed(event);
		}
	}

	/**
 	 * A MOUSEPRESSED event has occurred.  Catch it so it can be suppressed here
 	 * This method is called from inside the mousePressed method.
 	 * @param event The event that triggered this action.
 	 */
	void JDialogRenamePropFile_mousePressed(java.awt.event.MouseEvent event) {
	}

	class SymMouseMotion extends java.awt.event.MouseMotionAdapter {
		public void mouseDragged(java.awt.event.MouseEvent event) {
			Object object = event.getSource();
			if (object == jbuttonRename)
				jbuttonRename_mouseDragged(event);
		}
	}

	void jbuttonRename_mouseDragged(java.awt.event.MouseEvent event)
	{
	}


	/**
	 * Loaded once when the class is initialised; a missing bundle or key throws
	 * MissingResourceException.
	 */
	static ResourceBundle jDialogRenamePropFileBundle = ResourceBundle.getBundle ("com.ibm.OS4690.TOF.JDialogRenamePropFileBundle");

 	private String theOldName = null;
 	private String theOldDesc = null;
 	/**
 	 * Position of the entry in thePropertyFileList; 0 until the three-argument constructor sets
 	 * it.
 	 */
 	private int theRenamedIndex = 0;
 	private TOFEdit theParent = null;
 	private PropertyFileList thePropertyFileList = null;
}
