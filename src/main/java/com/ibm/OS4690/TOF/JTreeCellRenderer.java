/*
 * Draws each JTree node as a reused label: text from the tree, an icon picked from the node's
 * expanded and leaf state, and a font picked once at construction. getTreeCellRendererComponent
 * stores the selection and focus flags in fields. paint then reads those fields to fill only the
 * text area, in lilac or white, and to outline it in black when focused. One instance serves every
 * row, so each call must reset all per-row state.
 */
package com.ibm.OS4690.TOF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * This class provides a renderer for the nodes of a tree.
 */
public final class JTreeCellRenderer extends JLabel implements TreeCellRenderer, TOFConfigConst {


    /**
     * Constructor.
     * Creates a new JTreeCellRenderer object, sets visual attributes
     */
    public JTreeCellRenderer() {
    	super("");

   		// The font is fixed when the renderer is built; a later font-size change needs a new
   		// renderer.
   		if (TOFEdit.isSmallFont()) {  // use default font?
	   		theFont = TREE_FONT;
   		} else {
	   		theFont = BIG_TREE_FONT;
   		}
	   	setForeground(theForeground);

 }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
						  boolean sel,
						  boolean expanded,
						  boolean leaf, int row,
						  boolean hasFocus) {

	setText(tree.convertValueToText(value, sel,
					expanded, leaf, row, this.hasFocus));
	// Expanded is tested first, so an expanded node gets the expanded icon even when it is a leaf.
	// Collapsed non-leaves get the collapsed icon, and leaves get the blank one.
	if (expanded)
	    setIcon(theExpandedIcon);
	else if (!leaf)
	    setIcon(theCollapsedIcon);
	else
	    setIcon(theBlankIcon);

   		setFont(theFont);

	// paint reads these flags, so they must be stored before this shared label is returned for
	// drawing.
	isSelected = sel;
	this.hasFocus = hasFocus;


	return this;
    }

   /**
     * overload paint method to selectively paint the background of the text only
     * the icon should always have the normal background
     */
   public void paint(Graphics aGraphics)
   {
    	Icon icon = getIcon();
    	int textBackgroundLeftSide = 0;
	Color background = null;

	if (isSelected) {
	    background = theSelectedBackground;
	} else {
	    background = theNormalBackground;
	}

	aGraphics.setColor(background);
	// With no icon or no text there is no icon area to spare, so the whole label gets the
	// background.
	if (icon == null || getText() == null) {
	    aGraphics.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
            if (hasFocus) {
                aGraphics.setColor(Color.black);
                aGraphics.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
                aGraphics.setColor(background);
            }
	} else {
	    // Filling starts past the icon and gap. With a 16-pixel icon and a 4-pixel gap it starts
	    // at x=20, so an 80-pixel label is filled 59 pixels wide.
	    textBackgroundLeftSide = icon.getIconWidth() + getIconTextGap();
	    aGraphics.fillRect(textBackgroundLeftSide, 0,
			       getWidth() - 1 - textBackgroundLeftSide,
			       getHeight() - 1);
            if (hasFocus) {
                aGraphics.setColor(Color.black);
                aGraphics.drawRect(textBackgroundLeftSide, 0,
			       getWidth() - 1 - textBackgroundLeftSide,
			       getHeight() - 1);
                aGraphics.setColor(background);
            }

	}

        // Called last so the label's icon and text are drawn over the background just filled.
        super.paint(aGraphics);
 }


	static ResourceBundle jTreeCellRendererBundle = ResourceBundle.getBundle ("com.ibm.OS4690.TOF.JTreeCellRendererBundle");

    private Font theFont = null;
    private ImageIcon theCollapsedIcon = null;
    private ImageIcon theExpandedIcon = null;
    private ImageIcon theBlankIcon = null;
    private Color theSelectedBackground = new Color(204, 204, 255);	 // light lilac
    private Color theNormalBackground = Color.white;
    private Color theForeground = Color.black;
    private boolean isSelected = false;
    private boolean hasFocus = false;

}
