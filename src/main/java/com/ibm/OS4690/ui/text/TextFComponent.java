/*
 * Base node of the text-mode component tree: each component keeps its size, its position relative
 * to its parent, its colors, visibility, enabled state and focus flags, and a link to its
 * TextFContainer parent. Absolute position and tree visibility are both found by walking up the
 * parent chain, and repaint draws only when that chain ends at a TextWindow. Repaint holds the
 * Console lock while it paints this component, then the windows above it, then flushes, and it
 * updates the input cursor afterwards. On focus in or out, the component sets its flag, repaints,
 * runs its focus action and shows or clears its tooltip in the root container's info area.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class TextFComponent implements FComponent {
  public static final Color FG_DEFAULT_COLOR = Color.lightGray;
  public static final Color BG_DEFAULT_COLOR = Color.black;

  public static final Color BG_TOOLBAR_COLOR = Color.cyan;
  public static final Color FG_TOOLBAR_COLOR = Color.blue;
  public final static Color FG_INFO_COLOR = Color.pink;

  public static final byte FG_DEFAULT = Console.getColorValue(FG_DEFAULT_COLOR);
  public static final byte BG_DEFAULT = Console.getColorValue(BG_DEFAULT_COLOR);

  protected int width = 1, height = 1;
  protected int x = 0, y = 0;
  /**
   * fg and bg are the console codes for fgc and bgc; change them through setForeground and
   * setBackground so each pair stays matched.
   */
  protected byte fg = FG_DEFAULT, bg = BG_DEFAULT;
  protected Color fgc = FG_DEFAULT_COLOR, bgc = BG_DEFAULT_COLOR;

	protected boolean visible = true;
  protected boolean enabled = true;
  protected TextFContainer parent = null;
  private boolean hasFocus = false;
  private boolean focusTraversable = true;
  private FAction focusAction;
  private TextGraphics graphics;

  private String tooltipText = "";

  private Object fval;
  public Object getFValue() {
    return fval;
  }
  public void setFValue(Object fval) {
    this.fval = fval;
  }


  /**
   * Return the tool tip for this component.
   *
   * @return	String tool tip for the component or an empty string if there is none.
   */
  public String getToolTipText()
  {
    return tooltipText;
  }

 /**
   * Set the tool tip for the component.
   *
   * @param tooltipText	String The tool tip for the component.
   */
   public void setToolTipText(String tooltipText)
  {
    this.tooltipText = tooltipText;
  }


  protected TextFComponent() {
  }

  /**
   * One indent string is shared by the whole tree: each dumpTree adds two spaces before printing
   * and removes them afterwards, so each level nested through TextFContainer.dumpTree prints two
   * spaces deeper.
   */
  protected static String dumpSpace = "";
  protected void dumpTree() {
    dumpSpace = dumpSpace+"  ";
    System.out.println(dumpSpace+this);
    dumpSpace = dumpSpace.substring(0, dumpSpace.length()-2);
  }

  public boolean hasFocus() {
    return hasFocus;
  }

  public void setFocusAction(FAction action) {
    focusAction = action;
  }

  protected void setParent(TextFContainer parent) {
    this.parent = parent;
  }

  protected Point getAbsolutePosition() {
    Point p = new Point(0, 0);
    getAbsolutePosition(p);
    return p;
  }

  /**
   * Adds this offset to p and recurses to the parent, so p ends as the sum of offsets up to the
   * root; for example, a component at (2,1) inside a container at (5,3) under a root at (0,0)
   * gives (7,4).
   */
  protected void getAbsolutePosition(Point p) {
    p.x += x;
    p.y += y;
    if (parent != null) {
      parent.getAbsolutePosition(p);
    }
  }

  /**
   * True only when this component and every ancestor are visible and the topmost ancestor is a
   * TextWindow; a visible parentless component that is not a window gets false and so never
   * paints.
   */
  protected boolean isTreeVisible() {
    if (isVisible()) {
      if (parent != null) {
        return parent.isTreeVisible();
      }
      else {
        if (this instanceof TextWindow) return true;
        else return false;
      }
    }
    else return false;
  }

  public Dimension getSize() {
    return new Dimension(width, height);
  }

  public Dimension getPreferredSize() {
    return getSize();
  }

  /**
   * Keeps the full size when the offered width is larger, and otherwise narrows only the width;
   * for example, 30x2 offered 20 gives 20x2, and offered 40 gives 30x2.
   */
  public Dimension getPreferredSizeGivenWidth(int width) {
    if (width > getSize().width)
      return getSize();
    return new Dimension(width, getSize().height);
  }

  public Dimension getMinimumSize() {
    return getSize();
  }

  public Dimension getMaximumSize() {
    return getSize();
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setSize(Dimension d) {
    setSize(d.width, d.height);
  }

  public Point getLocation() {
    return new Point(x, y);
  }

  public void setLocation(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void setForeground(Color c) {
    fgc = c;
    fg = Console.getColorValue(fgc);
  }

  public void setBackground(Color c) {
    bgc = c;
    bg = Console.getColorValue(bgc);
  }

  /**
   * A hidden component fails isTreeVisible and cannot paint itself, so the parent is repainted to
   * cover the area it occupied.
   */
  public void setVisible(boolean visible) {
    this.visible = visible;
    if (visible) repaint();
    else {
      if (parent != null) parent.repaint();
    }
  }

  public boolean isVisible() {
    return visible;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    repaint();
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void repaint() {
    synchronized (Console.getLOCK()) {
      // only paint when the whole chain up to a window is visible
      if (isTreeVisible()) {
        // A single TextGraphics is created on first paint and then retargeted on each later
        // repaint.
        if (graphics == null) graphics = new TextGraphics(this);
        else graphics.setTarget(this);
        paint(graphics);
        // Redraws the windows lying over this component so they stay on top of the freshly painted
        // area.
        TextWindow.paintAboveWindows(graphics, this);
        graphics.flush();
      }
    }
    // Runs outside the lock, and it runs even when nothing was painted.
    TextInputCursorManager.updateCursor();
  }

  public void paint(TextGraphics g) {
    // Paint the background so that components underneath don't show through.
    g.fillRect(0, 0, width, height);
  }

  protected void setFocusTraversable(boolean traversable) {
    focusTraversable = traversable;
  }

  protected boolean isFocusTraversable() {
    return focusTraversable;
  }

  /**
   * Keys a component does not handle bubble up the parent chain; at a component with no parent
   * they are dropped.
   */
  protected void handleKeypress(int keycode) {
    if (parent != null) {
      parent.handleKeypress(keycode);
    }
  }

  /**
   * The same focusAction runs on focus in and on focus out, and hasFocus is updated first, so the
   * action must read hasFocus() to tell the two apart.
   */
  protected void handleFocusIn() {
    hasFocus = true;
    updateCursorPosition();
    repaint();
    if (focusAction != null)
      focusAction.performFAction(this);
    // show the tool tip in the info area
    FToolkit.getFToolkit().getFRootContainer().showInfoMessage(getToolTipText());
  }

  protected void handleFocusOut() {
    hasFocus = false;
    repaint();
    if (focusAction != null)
      focusAction.performFAction(this);
    // clear the info area
    FToolkit.getFToolkit().getFRootContainer().showInfoMessage("");
  }

  protected void updateCursorPosition() {
    TextInputCursorManager.setCursorPosition(this, 0, 0);
  }

  protected String toStringDetails() {
    return "";
  }

  /**
   * Includes getAbsolutePosition, so each call walks the parent chain.
   */
  public String toString() {
    return getClass().getName()+"(x="+x+",y="+y+",w="+width+",h="+height+",absPoint="+getAbsolutePosition()+",visible="+visible+toStringDetails()+")";
  }
}
