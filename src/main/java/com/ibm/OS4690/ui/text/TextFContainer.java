/*
 * Holds child components in a Vector, sets each child's parent on add and clears it on remove, and
 * arranges them with an FLayoutManager that defaults to a vertical layout. Adding or removing
 * children triggers layout, a repaint and a request to the toolkit's focus manager, and subclasses
 * can suppress that request through updateFocus. Focus traversal walks the children in order,
 * using focusIndex as a cursor, and descends into nested containers, each of which keeps its own
 * cursor, so the chain of cursors leads to the focused leaf. Painting fills the background and
 * then paints each visible child after pointing the shared graphics at it.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.FVerticalLayout;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class TextFContainer extends TextFComponent implements FContainer {
  static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");

  private FLayoutManager layout;
  private Vector components;
  /**
   * Cached array view of components, rebuilt by getFComponents when null; every change to the
   * Vector sets it to null so the cache is never stale.
   */
  private FComponent[] componentsA;
  /**
   * Index of the child that holds focus or contains the focused leaf; -1 means none.
   */
  protected int focusIndex = -1;

  public TextFContainer() {
    components = new Vector();
    setFLayout(new FVerticalLayout());
  }

  public void dumpTree() {
    dumpSpace = dumpSpace+"  ";
    System.err.println(dumpSpace+this);
    for (int i = 0; i < components.size(); i++) {
      ((TextFComponent)components.elementAt(i)).dumpTree();
    }
    dumpSpace = dumpSpace.substring(0, dumpSpace.length()-2);
  }

  protected boolean containsFComponent(FComponent c) {
    return components.contains(c);
  }

  /**
   * Steps past the current child only when it is a leaf; if it is a container, the cursor stays on
   * it so that container continues its own traversal. For example, with children [A, Box, B] and
   * the cursor on A, the search moves to Box, asks Box.nextFocus(false), and moves on to B if Box
   * returns null. With wrap, reaching the end resets the cursor to -1 and searches once more from
   * index 0 without wrap.
   */
  protected TextFComponent nextFocus(boolean wrap) {
    if (!isVisible()) return null;
    if (components.size() > 0) {
      if (focusIndex >= 0 && focusIndex < components.size()) {
        if (!(components.elementAt(focusIndex) instanceof TextFContainer)) {
          focusIndex++;
        }
      }
      else focusIndex = 0;
      // A child container that returns null leaves its cursor at its size, so the next visit goes
      // through the else branch above and restarts it at 0.
      while (focusIndex < components.size()) {
        TextFComponent c = (TextFComponent)components.elementAt(focusIndex);
        if (c instanceof TextFContainer) {
          TextFComponent innerF = ((TextFContainer)c).nextFocus(false);
          if (innerF != null) return innerF;
        }
        else if (c.isFocusTraversable() && c.isEnabled() && c.isVisible())
          return c;
        focusIndex++;
      }
      if (wrap) {
        focusIndex = -1;
        return nextFocus(false);
      }
      else return null;
    }
    else {
      focusIndex = -1;
      return null;
    }
  }

  /**
   * Mirror of nextFocus that walks backwards; an exhausted child container is left at -1, which
   * the next visit turns into its last index.
   */
  protected TextFComponent previousFocus(boolean wrap) {
    if (!isVisible()) return null;
    if (components.size() > 0) {
      if (focusIndex >= 0 && focusIndex < components.size()) {
        if (!(components.elementAt(focusIndex) instanceof TextFContainer)) {
          focusIndex--;
        }
      }
      else focusIndex = components.size()-1;
      while (focusIndex >= 0) {
        TextFComponent c = (TextFComponent)components.elementAt(focusIndex);
        if (c instanceof TextFContainer) {
          TextFComponent innerF = ((TextFContainer)c).previousFocus(false);
          if (innerF != null) return innerF;
        }
        else if (c.isFocusTraversable() && c.isEnabled() && c.isVisible())
          return c;
        focusIndex--;
      }
      if (wrap) {
        focusIndex = -1;
        return previousFocus(false);
      }
      else return null;
    }
    else {
      focusIndex = -1;
      return null;
    }
  }

  /**
   * Follows focusIndex down through nested containers without moving it, and returns null when the
   * index is out of range or the leaf is currently hidden, disabled or not traversable.
   */
  protected TextFComponent getFocus() {
    if (!isVisible()) return null;
    if (focusIndex >= 0 && focusIndex < components.size()) {
      TextFComponent c = (TextFComponent)components.elementAt(focusIndex);
      if (c instanceof TextFContainer) {
        return ((TextFContainer)c).getFocus();
      }
      else if (c != null && c.isVisible() && c.isEnabled() && c.isFocusTraversable())
        return c;
      else
        return null;
    }
    else {
      return null;
    }
  }

  /**
   * Null and duplicate adds are ignored, and a TextWindow is refused with an exception; layout and
   * the focus request happen only while this container is visible.
   */
  public void add(FComponent f) {
    if (f == null) return;
    if (components.contains(f)) return;
    if (f instanceof TextWindow) {
      throw new RuntimeException(rb.getString("ContainerException"));
    }
    componentsA = null;
    ((TextFComponent)f).setParent(this);
    components.addElement(f);
    if (isVisible()) {
      doLayout();
      // subclasses may suppress the focus update
      if (updateFocus())
        ((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
    }
  }

  // Subclasses return false to suppress focus updates while their
  // components are being changed.
  protected boolean updateFocus() { return true; }

  public void remove(FComponent f) {
    if (f == null) return;
    if (!components.contains(f)) return;
    componentsA = null;
    ((TextFComponent)f).setParent(null);
    // If the removed child sits at or before the cursor, the cursor moves back one so it still
    // points at the same child after the Vector closes the gap; for example, in [A,B,C] with the
    // cursor 2 on C, removing A leaves the cursor at 1, still on C.
    if (updateFocus() && components.indexOf(f) <= focusIndex) {
      Thread.dumpStack();
      focusIndex--;
    }
    components.removeElement(f);
    doLayout();
    ((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
  }

  /**
   * Does nothing when already empty; otherwise it clears every child's parent, then lays out and
   * calls the focus manager whether or not the container is visible.
   */
  public void removeAll() {
    if (components.size() == 0) return;
    componentsA = null;
    Enumeration e = components.elements();
    while (e.hasMoreElements()) {
      ((TextFComponent)e.nextElement()).setParent(null);
    }
    components.removeAllElements();
    doLayout();
    ((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
  }

  public Dimension getMinimumSize() {
    if (layout != null) return layout.minimumLayoutSize(this);
    else return getSize();
  }

  public Dimension getPreferredSize() {
    if (layout != null) return layout.preferredLayoutSize(this);
    else return getSize();
  }

  /**
   * Caps only the width and keeps the preferred height; for example, a preferred size of 50x6
   * offered 40 becomes 40x6.
   */
  public Dimension getPreferredSizeGivenWidth(int width) {
    Dimension d = getPreferredSize();
    if (d.width > width) {
      return new Dimension(width, d.height);
    }
    else return d;
  }

  public void paint(TextGraphics g) {
    super.paint(g);
    for (int i = 0; i < components.size(); ++i) {
      // Any failure while painting a child prints its stack trace and ends the whole process with
      // status 1.
      try {
        TextFComponent f = (TextFComponent)components.elementAt(i);
        if (f.isVisible()) {
          g.setTarget(f);
          f.paint(g);
				}
      }
      catch (Throwable t) {
        t.printStackTrace();
        System.exit(1);
      }
    }
  }

  public FComponent[] getFComponents() {
    if (componentsA == null) {
      componentsA = new FComponent[components.size()];
      components.copyInto(componentsA);
    }
    return componentsA;
  }

  /**
   * Layout is skipped when there is no manager or no child, but the repaint always runs.
   */
  public void doLayout() {
    if (layout != null && components.size() > 0) {
      layout.layoutContainer(this);
    }
    repaint();
  }

  public void setFLayout(FLayoutManager layout) {
    this.layout = layout;
  }

  public FLayoutManager getFLayout() {
    return layout;
  }

  /**
   * Lays the children out again only when the size actually changes.
   */
  public void setSize(int width, int height) {
    boolean changed = false;
    if (width != this.width || height != this.height) changed = true;
    super.setSize(width, height);
    if (changed) doLayout();
  }

  /**
   * The focus manager is asked only once the whole chain up to a window is visible.
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (isTreeVisible()) {
      ((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
    }
  }
}
