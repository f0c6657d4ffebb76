/*
 * Shows a modal form that collects a name and description for a new property file, validates them,
 * and builds the file either from the application default or as a copy of an entry picked from a
 * list. The list shares one model with a PropertyFileList, which fills it after the base
 * constructor wires it up. Create, Cancel and Help clicks, and F1 on the dialog, route through
 * inner listener classes to handler methods. Every outcome that closes the form goes back to the
 * owning TOFEdit through handleNewTOF, with the new file on success or null on cancel.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.JWrappingLabel;
import com.lanretro.itools.javax.swing.borders.BevelBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Dialog for creating a new property file, optionally copying the values of an existing one.
 */


public class JDialogNewPropFile extends JDialog implements TOFConfigConst {
 	/**
 	 * Model behind jlistDefaults; the three-argument constructor fills it, so entry 0 is the
 	 * default choice and entry n maps to PropertyFileList index n-1.
 	 */
 	private DefaultListModel theListModel = new DefaultListModel();
	private PropertyFileList thePropertyFileList = null;
	private TOFEdit theParent = null;
	/**
	 * Set by the Create handler just before it is handed to the owner.
	 */
	private PropertyFile theNewPropertyFile = null;

	public JDialogNewPropFile(Frame parent) {
		super(parent);
		setTitle(jDialogNewPropFileBundle.getString("JDialogNewPropFile_title"));
		setModal(true);

		// A null layout means every component below is placed only by its setBounds call, in
		// content-pane pixels.
		getContentPane().setLayout(null);
		// This is the content size; addNotify later adds the window insets on top of it.
		setSize(450,300);
		// Goes through the override below with false, so no centering happens during construction.
		setVisible(false);

		jlabelName.setText(jDialogNewPropFileBundle.getString("jlabelName_text"));
    	String jlabelName_toolTipText = jDialogNewPropFileBundle.getString("jlabelName_toolTipText");
    	// An empty bundle string becomes null so Swing shows no tooltip at all rather than an
    	// empty one; the same pattern repeats for every component.
    	jlabelName.setToolTipText(jlabelName_toolTipText.length() != 0 ? jlabelName_toolTipText : null);
		 
		getContentPane().add(jlabelName);
		jlabelName.setForeground(Color.black);
		jlabelName.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelName.setBounds(24,40,132,25);

		jlabelDesc.setText(jDialogNewPropFileBundle.getString("jlabelDesc_text"));
		String jlabelDesc_toolTipText = jDialogNewPropFileBundle.getString("jlabelDesc_toolTipText");
    	jlabelDesc.setToolTipText(jlabelDesc_toolTipText.length() != 0 ? jlabelDesc_toolTipText : null);
		
		getContentPane().add(jlabelDesc);
		jlabelDesc.setForeground(Color.black);
		jlabelDesc.setFont(new Font("Serif", Font.PLAIN, 14));
		jlabelDesc.setBounds(24,80,132,25);

		jtextfieldName.setText(jDialogNewPropFileBundle.getString("jtextfieldName_text"));
		jtextfieldName.setColumns(8);
		String jtextfieldName_toolTipText = jDialogNewPropFileBundle.getString("jtextfieldName_toolTipText");
    	jtextfieldName.setToolTipText(jtextfieldName_toolTipText.length() != 0 ? jtextfieldName_toolTipText : null);
		
		getContentPane().add(jtextfieldName);
		jtextfieldName.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldName.setBounds(168,36,264,27);

		jtextfieldDesc.setText(jDialogNewPropFileBundle.getString("jtextfieldDesc_text"));
		jtextfieldDesc.setColumns(39);
		String jtextfieldDesc_toolTipText = jDialogNewPropFileBundle.getString("jtextfieldDesc_toolTipText");
    	jtextfieldDesc.setToolTipText(jtextfieldDesc_toolTipText.length() != 0 ? jtextfieldDesc_toolTipText : null);
		
		getContentPane().add(jtextfieldDesc);
		jtextfieldDesc.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		jtextfieldDesc.setBounds(168,84,264,27);

		jbuttonCreate.setText(jDialogNewPropFileBundle.getString("jbuttonCreate_text"));
		jbuttonCreate.setActionCommand(jDialogNewPropFileBundle.getString("jbuttonCreate_actionCommand"));
		jbuttonCreate.setBorder(bevelBorder1);
		String jbuttonCreate_toolTipText = jDialogNewPropFileBundle.getString("jbuttonCreate_toolTipText");
    	jbuttonCreate.setToolTipText(jbuttonCreate_toolTipText.length() != 0 ? jbuttonCreate_toolTipText : null);

		getContentPane().add(jbuttonCreate);
		jbuttonCreate.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonCreate.setBounds(168,264,84,25);

		jbuttonCancel.setText(jDialogNewPropFileBundle.getString("jbuttonCancel_text"));
		jbuttonCancel.setActionCommand(jDialogNewPropFileBundle.getString("jbuttonCancel_actionCommand"));
		jbuttonCancel.setBorder(bevelBorder1);
		String jbuttonCancel_toolTipText = jDialogNewPropFileBundle.getString("jbuttonCancel_toolTipText");
    	jbuttonCancel.setToolTipText(jbuttonCancel_toolTipText.length() != 0 ? jbuttonCancel_toolTipText : null);
		
		getContentPane().add(jbuttonCancel);
		jbuttonCancel.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonCancel.setBounds(258,264,84,25);

		jbuttonHelp.setText(jDialogNewPropFileBundle.getString("jbuttonHelp_text"));
		jbuttonHelp.setActionCommand(jDialogNewPropFileBundle.getString("jbuttonHelp_actionCommand"));
		jbuttonHelp.setBorder(bevelBorder1);
		String jbuttonHelp_toolTipText = jDialogNewPropFileBundle.getString("jbuttonHelp_toolTipText");
    	jbuttonHelp.setToolTipText(jbuttonHelp_toolTipText.length() != 0 ? jbuttonHelp_toolTipText : null);
		
		getContentPane().add(jbuttonHelp);
		jbuttonHelp.setFont(new Font("Serif", Font.PLAIN, 14));
		jbuttonHelp.setBounds(348,264,84,25);

		JScrollPaneDefaults.setOpaque(true);
		String JScrollPaneDefaults_toolTipText = jDialogNewPropFileBundle.getString("JScrollPaneDefaults_toolTipText");
    	JScrollPaneDefaults.setToolTipText(JScrollPaneDefaults_toolTipText.length() != 0 ? JScrollPaneDefaults_toolTipText : null);
		
		getContentPane().add(JScrollPaneDefaults);
		JScrollPaneDefaults.setBounds(168,120,264,120);

		jlistDefaults.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		String jlistDefaults_toolTipText = jDialogNewPropFileBundle.getString("jlistDefaults_toolTipText");
    	jlistDefaults.setToolTipText(jlistDefaults_toolTipText.length() != 0 ? jlistDefaults_toolTipText : null);
		// The list is placed in the scroll pane's viewport so long model lists scroll inside the
		// 264x120 area.
		JScrollPaneDefaults.getViewport().add(jlistDefaults);
		jlistDefaults.setFont(new Font("Serif", Font.PLAIN, 14));
		jlistDefaults.setBounds(0,0,261,117);
		
		try{ 
		  wraplabelCopy.setText(jDialogNewPropFileBundle.getString("wraplabelCopy_text")); 
		} 
		catch(PropertyVetoException e){;} 
		
		String wraplabelCopy_toolTipText = jDialogNewPropFileBundle.getString("wraplabelCopy_toolTipText");
    	wraplabelCopy.setToolTipText(wraplabelCopy_toolTipText.length() != 0 ? wraplabelCopy_toolTipText : null);
		
		getContentPane().add(wraplabelCopy);
		wraplabelCopy.setFont(new Font("Serif", Font.PLAIN, 14));
		wraplabelCopy.setBounds(24,120,132,48);

		// One listener instance serves all three buttons and dispatches on the event source.
		SymAction lSymAction = new SymAction();
		jbuttonCancel.addActionListener(lSymAction);
		jbuttonHelp.addActionListener(lSymAction);
		jbuttonCreate.addActionListener(lSymAction);

		SymFocus aSymFocus = new SymFocus();
		// Listening on the dialog itself lets SymFocus forward dialog focus to the name field.
		addFocusListener(aSymFocus);
		jtextfieldName.addFocusListener(aSymFocus);
		jtextfieldDesc.addFocusListener(aSymFocus);


		SymKey aSymKey = new SymKey();
		addKeyListener(aSymKey);

		// Keep a handle to the owning editor
		theParent = (TOFEdit) parent;
		TOFEdit.centerDialogOnScreen(this);
		
		// In small-font mode the fonts set above are replaced by the shared constants in setFonts.
		if (TOFEdit.isSmallFont())
			setFonts();

        // The model is attached last and is still empty here; callers that need entries fill it
        // afterwards.
        jlistDefaults.setModel(theListModel);		
	}

	public JDialogNewPropFile() {
		this((Frame)null);
	}

	public JDialogNewPropFile(String title) {
		this();
		setTitle(title);
	}

	/**
	 * Swaps the hard-coded fonts for the font constants from TOFConfigConst, covering every
	 * visible component except the scroll pane.
	 */
	private final void setFonts() {
		jbuttonCancel.setFont(BUTTON_FONT);
		jbuttonHelp.setFont(BUTTON_FONT);
		jbuttonCreate.setFont(BUTTON_FONT);

		jlabelName.setFont(NORMAL_FONT);
		jlabelDesc.setFont(NORMAL_FONT);
		wraplabelCopy.setFont(NORMAL_FONT);

		jtextfieldName.setFont(TEXT_ENTRY_FONT);
		jtextfieldDesc.setFont(TEXT_ENTRY_FONT);

		jlistDefaults.setFont(NORMAL_FONT);
	}

	/**
	 * Fills the list from propFileList and preselects index, which counts the default entry at
	 * position 0; propFileList must be non-null, since the Create handler also uses it for
	 * duplicate checks and the path.
	 */
	public JDialogNewPropFile(Frame parent, int index, PropertyFileList propFileList) {
		this(parent);
		
		thePropertyFileList = propFileList;

		// fill the list model
        thePropertyFileList.displayCustomFileList(theListModel, TOF_DEFAULT_PROFILE);
        
        // select the given entry
        jlistDefaults.setSelectedIndex(index);
        jlistDefaults.ensureIndexIsVisible(index);
	}

	/**
	 * Re-centers each time the dialog is shown, so moving or resizing the owner between uses does
	 * not leave it off-center.
	 */
	public void setVisible(boolean b) {
		if (b) {
			TOFEdit.centerDialogOnScreen(this);
		}
		super.setVisible(b);
	}

	static public void main(String args[]) {
	}

	/**
	 * The size is read before the peer exists, so it is the 450x300 set earlier. After
	 * super.addNotify the insets are known and are added once, guarded by frameSizeAdjusted. For
	 * example, insets of 4, 4, 23 and 4 give 458x327, keeping a 450x300 content area.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}

	/**
	 * Stays true after the first addNotify so a later re-creation of the peer does not grow the
	 * window again.
	 */
	boolean frameSizeAdjusted = false;
	JLabel jlabelName = new JLabel();
	JLabel jlabelDesc = new JLabel();
	JTextField jtextfieldName = new JTextField();
	JTextField jtextfieldDesc = new JTextField();
	JButton jbuttonCreate = new JButton();
	JButton jbuttonCancel = new JButton();
	JButton jbuttonHelp = new JButton();
	javax.swing.JScrollPane JScrollPaneDefaults = new javax.swing.JScrollPane();
	javax.swing.JList jlistDefaults = new javax.swing.JList();
	JWrappingLabel wraplabelCopy = new JWrappingLabel();
	BevelBorder bevelBorder1 = new BevelBorder();
	
	/**
	 * Dispatches on source identity; action commands from the bundle are not consulted.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == jbuttonCancel)
				jbuttonCancel_actionPerformed(event);
			else if (object == jbuttonHelp)
				jbuttonHelp_actionPerformed(event);
			else if (object == jbuttonCreate)
				jbuttonCreate_actionPerformed(event);
		}
	}

	/**
	 * Passing null tells the owner no file was created; closing the dialog is left to
	 * handleNewTOF.
	 */
	void jbuttonCancel_actionPerformed(java.awt.event.ActionEvent event) {
		// Cancel requested
		// Close dialog and pass null
	
		theParent.handleNewTOF(this, null);
	}

	void jbuttonHelp_actionPerformed(java.awt.event.ActionEvent event) {
		// Help requested
        
      		theParent.showHelp(theParent, 1);
     }

	/**
	 * Checks run in order: name, duplicate name, description length, list selection. The first
	 * failure shows an error, moves focus to the offending component and returns with the dialog
	 * still open. Any exception while building the file also returns early, so handleNewTOF is
	 * reached only with a non-null file.
	 */
	void jbuttonCreate_actionPerformed(java.awt.event.ActionEvent event) {
		// Name is a mandatory field
		String name;
		String desc;
		String path;

		name = jtextfieldName.getText().trim();
		// The trimmed name is written back so the field shows exactly what is validated and
		// stored.
		jtextfieldName.setText(name);
		
		if (name.length() < 1) {
			theParent.showError(null, TOFERR_NONAME);
			jtextfieldName.requestFocus();
			return;
		}
		
	   // See if the name is a duplicate
	    if (thePropertyFileList.isDuplicateName(name)) {
	    	theParent.showError(null, TOFERR_DUPNAME);
			jtextfieldName.requestFocus();
			return;
	    }
	
	    // The description cannot exceed 80 chars
	    desc = jtextfieldDesc.getText().trim();
	    // Measured after trimming; 80 characters pass and 81 fail.
	    if (desc.length() > 80) {
	    	theParent.showError(null, TOFERR_BIGDESC);
			jtextfieldDesc.requestFocus();
			return;
	    }

	    // The new file is created in the same directory as the listed files, for both the default
	    // and the copy branch.
	    path = thePropertyFileList.getPath();
		
	    // Get the application default selected from the list
		int index = jlistDefaults.getSelectedIndex();

		// If nothing was selected from the list, then we cannot continue
		if (index == -1) {
			theParent.showError(null, TOFERR_NOMODEL);
			jlistDefaults.requestFocus();
			return;
		}

		// If they chose application default, use it.  
		if (index == 0) {
			try {
				// The false flag is used for a fresh file from defaults; the copy branch below
				// passes true when loading its model file.
				theNewPropertyFile = new PropertyFile(name, desc, path, false);
			}
			catch (Exception e) {
				theParent.showError(null, TOFERR_BADDEFAULT);
				return;
			}
		}
		else {
			// They picked a file to copy from the list
			try {
				// decrement by one to account for the "Default" entry at the top of the list
				index--;
				
				// Example: picking list entry 3 reads name and description at PropertyFileList
				// index 2.
				String defName = thePropertyFileList.getPropertyName(index);
				String defDesc = thePropertyFileList.getPropertyDesc(index);
				PropertyFile modelPropFile = new PropertyFile(defName, defDesc, path, true);

				// The model file is loaded first, and its values are then copied into a file
				// carrying the user's name and description.
				theNewPropertyFile = new PropertyFile(name, desc, modelPropFile);
			}
			catch (Exception e) {
				theParent.showError(null, TOFERR_COPYPROP);
				return;
			}
		}

		// If we have successfully created a file, pass back to parent
		 
		theParent.handleNewTOF(this, theNewPropertyFile);
	}

	/**
	 * Selects all text in a field when it gains focus so typing replaces it, and clears the
	 * selection when focus leaves.
	 */
	class SymFocus extends java.awt.event.FocusAdapter {
		public void focusGained(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			if (object == JDialogNewPropFile.this)
				jtextfieldName.requestFocus();
			else if (object == jtextfieldName)
				jtextfieldName.selectAll();
			// Not chained with else, but the sources are distinct, so at most one branch runs.
			if (object == jtextfieldDesc)
				jtextfieldDesc.selectAll();
		}

		public void focusLost(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			if (object == jtextfieldName)
				jtextfieldName.select(0, 0);
			else if (object == jtextfieldDesc)
				jtextfieldDesc.select(0, 0);
		}
	}

	/**
	 * Only key presses delivered to the dialog itself are handled, not those going to a focused
	 * child component.
	 */
	class SymKey extends java.awt.event.KeyAdapter {
		public void keyPressed(java.awt.event.KeyEvent event) {
			Object object = event.getSource();
			if (object == JDialogNewPropFile.this)
				JDialogNewTOF_keyPressed(event);
		}
	}

	void JDialogNewTOF_keyPressed(java.awt.event.KeyEvent event) {
        // Matches on the key's display text; a match clicks Help, so the action runs through
        // SymAction like a mouse click.
        if(event.getKeyText( event.getKeyCode()).equals("F1")) {
            jbuttonHelp.doClick();
        }

	}
	
	/**
	 * Loaded once when the class initializes; getBundle picks the locale variant, such as the
	 * French one, and each getString in the constructor needs its key present.
	 */
	static ResourceBundle jDialogNewPropFileBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.JDialogNewPropFileBundle");
}
