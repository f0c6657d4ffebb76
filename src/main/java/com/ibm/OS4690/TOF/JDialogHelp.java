/*
 * Builds a modal help dialog whose title, Close label and tooltips come from a localized resource
 * bundle, and whose scrolling text pane shows one help page chosen by a numeric panel id. The
 * constructor takes the parent's small-font choice, sets up two paragraph styles and keeps the
 * pane's styled document. showHelp clears that document, appends a centered blue title with
 * setHelpTitle and then the body with setHelpText, leaving the pane read-only. Pressing Close only
 * hides the dialog, so the same instance can be shown again with another id.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EmptyBorder;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class JDialogHelp extends JDialog implements TOFConfigConst, HelpText 
{  	
	    /**
	     * Set at the end of the main constructor; setHelpTitle, setHelpText and clear all read its
	     * length, so none of them may run before construction finishes.
	     */
	    StyledDocument theDoc = null;
	    TOFEdit theParent = null;
	    MutableAttributeSet normalStyle = null;
	    MutableAttributeSet titleStyle = null;
	    /**
	     * These defaults are always replaced in the constructor: 10 and 8 for small fonts,
	     * otherwise 16 and 12.
	     */
	    int titleFontSize = 10;
	    int textFontSize = 10;
	    
    public JDialogHelp(Frame parent)
    {
        super(parent);
        
        
        setTitle(jDialogHelpBundle.getString("JDialogHelp_title"));
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0,0));
		setSize(405,305);
		setVisible(false);
		// A bundle value of "" becomes null, which leaves the panel with no tooltip instead of an
		// empty one; the other tooltips below follow the same rule.
		panelHelp.setToolTipText((jDialogHelpBundle.getString("panelHelp_toolTipText").length() != 0) ? (jDialogHelpBundle.getString("panelHelp_toolTipText")) : (null));
		panelHelp.setLayout(new BorderLayout(0,0));
		getContentPane().add("Center",panelHelp);
		panelHelp.setBackground(new Color(204,204,204));
		panelHelp.setBounds(0,0,405,274);
		scrollPaneHelp.setOpaque(true);
		scrollPaneHelp.setToolTipText((jDialogHelpBundle.getString("scrollPaneHelp_toolTipText").length() != 0) ? (jDialogHelpBundle.getString("scrollPaneHelp_toolTipText")) : (null));
		panelHelp.add("Center",scrollPaneHelp);
		scrollPaneHelp.setBounds(0,0,405,274);
		jTextPaneHelp.setContentType((jDialogHelpBundle.getString("jTextPaneHelp_contentType")));
		jTextPaneHelp.setText(jDialogHelpBundle.getString("jTextPaneHelp_text"));
		jTextPaneHelp.setToolTipText((jDialogHelpBundle.getString("jTextPaneHelp_toolTipText").length() != 0) ? (jDialogHelpBundle.getString("jTextPaneHelp_toolTipText")) : (null));
		scrollPaneHelp.getViewport().add(jTextPaneHelp);
		jTextPaneHelp.setBackground(java.awt.Color.white);
		jTextPaneHelp.setBounds(0,0,402,271);
		panelHelpButtonPanel.setToolTipText((jDialogHelpBundle.getString("panelHelpButtonPanel_toolTipText").length() != 0) ? (jDialogHelpBundle.getString("panelHelpButtonPanel_toolTipText")) : (null));
		panelHelpButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		getContentPane().add("South",panelHelpButtonPanel);
		panelHelpButtonPanel.setBackground(new Color(204,204,204));
		panelHelpButtonPanel.setBounds(0,274,405,31);
		buttonHelpClose.setText(jDialogHelpBundle.getString("buttonHelpClose_text"));
		buttonHelpClose.setActionCommand(jDialogHelpBundle.getString("buttonHelpClose_actionCommand"));
		buttonHelpClose.setBorder(bevelBorder1);
		buttonHelpClose.setToolTipText((jDialogHelpBundle.getString("buttonHelpClose_toolTipText").length() != 0) ? (jDialogHelpBundle.getString("buttonHelpClose_toolTipText")) : (null));
		panelHelpButtonPanel.add(buttonHelpClose);
		buttonHelpClose.setFont(new Font("Serif", Font.PLAIN, 14));
		buttonHelpClose.setBounds(185,5,35,21);

		SymAction lSymAction = new SymAction();
		buttonHelpClose.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus();
		this.addFocusListener(aSymFocus);
		
			// The parent must be a TOFEdit, because the cast fails for any other Frame type and
			// the font size and centering below depend on it.
			theParent = (TOFEdit)parent;
			if ( theParent.isSmallFont() )
			{
				setFonts();
				titleFontSize = 10;
				textFontSize = 8;
			}
			else
			{
				titleFontSize = 16;
				textFontSize = 12;
			}	
			theParent.centerDialogOnScreen(this);
			
			// Fixes the Close button at 73 by 25 pixels, so FlowLayout keeps its size whatever its
			// label.
			Dimension d = new Dimension(73,25);
			buttonHelpClose.setMinimumSize(d);
			buttonHelpClose.setPreferredSize(d);	
			
			// Set up a standard paragraph style
			normalStyle = new SimpleAttributeSet();
			StyleConstants.setFontFamily(normalStyle, "Dialog");
			StyleConstants.setFontSize(normalStyle, textFontSize);
			
			// Make a copy of the normal style and set specific fields for the title.
			titleStyle = new SimpleAttributeSet(normalStyle);	
			StyleConstants.setFontFamily(titleStyle, "SansSerif");
			StyleConstants.setBold(titleStyle, true);
			StyleConstants.setItalic(titleStyle, true);
			StyleConstants.setFontSize(titleStyle, titleFontSize);
			StyleConstants.setForeground(titleStyle, Color.blue);
			StyleConstants.setAlignment(titleStyle, StyleConstants.ALIGN_CENTER);
			jTextPaneHelp.setCaretPosition(0);
			// Replaces the first paragraph's attributes (the true flag) with the body style before
			// any help text is added.
			jTextPaneHelp.setParagraphAttributes(normalStyle, true);
			theDoc = jTextPaneHelp.getStyledDocument();
    
    }
    
    public JDialogHelp(Frame parent, int helpId )
    {
    	
    	// The delegated constructor must run first, because showHelp needs theDoc and both styles
    	// to be set.
    	this(parent);
    	showHelp(helpId);
    }

    public JDialogHelp()
    {
        this((Frame)null);
    }
    
    public JDialogHelp(String title)
    {
        this();
        setTitle(title);
    }
        
    /**
     * main entrypoint - starts the part when it is run as an application
     * @param args java.lang.String[]
     */

    public static void main(String[] args)
    {
        (new JDialogHelp()).setVisible(true);
    }
    /**
     * Method JDialogHelp.addNotify
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // The size is read before the native peer exists, and the insets are only known
        // afterwards.
        super.addNotify();
        
        // The guard makes the border padding apply once; a later addNotify, such as after a
        // dispose, would otherwise enlarge the dialog again.
        if ( frameSizeAdjusted )
            return;
        frameSizeAdjusted = true;
        
        // Adjust size of frame according to the insets
        Insets i = getInsets();
        // For example, insets of 23 top, 4 left, 4 bottom and 4 right turn 405 by 305 into 413 by
        // 332, so the content area keeps its designed size.
        setSize(i.left + i.right + d.width, i.top + i.bottom + d.height);
    }
    
    // Used by addNotify
    boolean frameSizeAdjusted = false;
    JPanel panelHelp = new JPanel();
    JScrollPane scrollPaneHelp = new JScrollPane();
    JTextPane jTextPaneHelp = new JTextPane();
    JPanel panelHelpButtonPanel = new JPanel();
    JButton buttonHelpClose = new JButton();
    EtchedBorder etchedBorder1 = new EtchedBorder();
    EmptyBorder emptyBorder1 = new EmptyBorder();
    BevelBorder bevelBorder1 = new BevelBorder();

	public void setVisible(boolean bVisible)
	{
		// Recentred on each show, since the dialog is hidden and reused rather than recreated.
		if (bVisible)
			theParent.centerDialogOnScreen(this);
		super.setVisible(bVisible);    
	}
	
	public void showHelp(int panelId)
    {
    	String title = "";
    	String msg = "";
    	// Ids 0 to 2 and 101 to 107 each pick a title and text constant; any other id, such as 3
    	// or 100, falls to the default pair.
    	switch(panelId)
    	{
	    	case 0:
	    		title = MAIN_HELP_LABEL;
	    		msg = MAIN_HELP_TEXT;
	    		break;
	    	case 1:
	    		title = NEW_PROPFILE_HELP_LABEL;
	    		msg = NEW_PROPFILE_HELP_TEXT;
	    		break;
	    	case 2:
	    		title = RENAME_PROPFILE_HELP_LABEL;
	    		msg = RENAME_PROPFILE_HELP_TEXT;
	    		break;
	    	case 101:
	    		title = EXECUTION_PANEL_HELP_LABEL;
	    		msg = EXECUTION_PANEL_HELP_TEXT;
	    		break;
	    	case 102:
	    		title = RESOURCE_CREATION_PANEL_HELP_LABEL;
	    		msg = RESOURCE_CREATION_PANEL_HELP_TEXT;
	    		break;
	    	case 103:
	    		title = DEP_CHECKING_PANEL_HELP_LABEL;
	    		msg = DEP_CHECKING_PANEL_HELP_TEXT;
	    		break;
	    	case 104:
	    		title = DEP_INCLUDE_PANEL_HELP_LABEL;
	    		msg = DEP_INCLUDE_PANEL_HELP_TEXT;
	    		break;
	    	case 105:
	    		title = DEP_EXCLUDE_PANEL_HELP_LABEL;
	    		msg = DEP_EXCLUDE_PANEL_HELP_TEXT;
	    		break;
	    	case 106:
	    		title = DEP_JAR_PANEL_HELP_LABEL;
	    		msg = DEP_JAR_PANEL_HELP_TEXT;
	    		break;
	    	case 107:
	    		title = APPLICATION_PANEL_HELP_LABEL;
	    		msg = APPLICATION_PANEL_HELP_TEXT;
	    		break;
	    	default:
	    		title = DEFAULT_HELP_LABEL;
	    		msg = DEFAULT_HELP_TEXT;
	    		break;
    		}
    	
		// The pane must be editable while the text is replaced.
		jTextPaneHelp.setEditable(true);
		
		// Clear any previous results.
		clear();
		
		// The trailing blank line matters: it leaves the caret on a fresh empty paragraph, so
		// setHelpText can restyle that paragraph as normal without changing the title's centered
		// style.
		setHelpTitle("\n" + title + "\n" + "\n");

		setHelpText(msg);
		// Editing is turned off again once the text is in, so the user can only read and scroll.
		jTextPaneHelp.setEditable(false);
		
    }
	private void setFonts()
	{
		jTextPaneHelp.setFont(NORMAL_FONT);
		buttonHelpClose.setFont(BUTTON_FONT);
	}

	/**
	 * Places the dialog over the centre of its parent; with the parent at (100,50) sized 800 by
	 * 600 and the dialog 413 by 332, it lands at (293,184). A dialog larger than the parent gets a
	 * negative offset.
	 */
	private void centerOnFrame ()
	{
		Container parent = getParent();
		
		if ( parent != null )
		{
			Point pFrame = parent.getLocationOnScreen();
			Dimension fDim = parent.getSize();
			Dimension dDim = this.getSize();
			
			
			setLocation ( pFrame.x+((fDim.width - dDim.width)/2),
											pFrame.y+((fDim.height - dDim.height)/2) );
		}
	}	
	
	/**
	 * Moves the caret to the end of the document, so the text is appended after any title rather
	 * than replacing a selection.
	 */
	public void setHelpText (String text)
	{
		jTextPaneHelp.setCaretPosition(theDoc.getLength());
		
		// Make sure the style is back to normal non-title and add the text to the end of the region..
		jTextPaneHelp.setParagraphAttributes(normalStyle, true);
		jTextPaneHelp.replaceSelection(text);
		// Returning the caret to 0 scrolls the view back to the top of the help page.
		jTextPaneHelp.setCaretPosition(0);
	}
	
	public void setHelpTitle (String text)
	{
		// Position the cursor at the end of region.
		jTextPaneHelp.setCaretPosition(theDoc.getLength());
		
		// Paragraph attributes apply to the paragraph at the caret, which here is the last one, so
		// only the newly added title is centered and blue.
		jTextPaneHelp.setParagraphAttributes(titleStyle, true);
		jTextPaneHelp.replaceSelection(text);
	}
	
		
	public void clear()
	{
		// Clear the whole document.
		try
		{
			// Removing from 0 to the current length always covers the whole document; a
			// BadLocationException is ignored and the old text would then remain.
			theDoc.remove(0, theDoc.getLength());
		}
		catch (Exception e)
		{
			;
		}
	}


	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// Only events whose source is the Close button go on to its handler.
			if (object == buttonHelpClose)
				buttonHelpClose_actionPerformed(event);
		}
	}

	void buttonHelpClose_actionPerformed(ActionEvent event)
	{
		// Hides instead of disposing, which keeps the components and styles for the next showHelp.
		this.setVisible(false);
	}

	class SymFocus extends FocusAdapter
	{
		public void focusGained(FocusEvent event)
		{
			Object object = event.getSource();
			// Reacts only to focus on the dialog itself, not on its child components.
			if (object == JDialogHelp.this)
				JDialogHelp_focusGained(event);
		}
	}

	void JDialogHelp_focusGained(FocusEvent event)
	{
		// Passes focus on to the Close button, so a keyboard user can dismiss the dialog at once.
		buttonHelpClose.requestFocus();
	}
	
	//Access the resource bundle for this object.
	static ResourceBundle jDialogHelpBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.JDialogHelpBundle");
}
