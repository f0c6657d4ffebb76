package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Dimension;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Pages its components. allComponents holds all of them, and only the inclusive slice
 * firstComponentIndex to lastComponentIndex is placed in the inner content container. The bottom
 * row holds a Page Up/Page Down hint.
 */
public class TextFContentPanel extends TextFContainer implements FContentPanel {
  static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
  private static final String NAV_PGUP = rb.getString("ContentPanelUp");
  private static final String NAV_PGUP_PGDN = rb.getString("ContentPanelUpDown");
  private static final String NAV_PGDN = rb.getString("ContentPanelDown");

  // the panel whose page navigation label is currently shown
  private static TextFContentPanel activeContentPanel;
  protected static TextFContentPanel getActiveContentPanel() {
    return activeContentPanel;
  }


  // all the components to be displayed
  private Vector allComponents = new Vector();
  private int firstComponentIndex = 0;
  private int lastComponentIndex = 0;

  private TextFLabel lblPgUpPgDown;
  private InnerContent content;
  private boolean disableSetLayout = false;

  private class TextContentPanelLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer target) {
      Dimension dim=new Dimension(0,0);
      for (int i=0;i<allComponents.size();i++) {
        Dimension d = ((FComponent)allComponents.elementAt(i)).getMinimumSize();
        dim.width=Math.max(dim.width,d.width);
        dim.height=Math.max(dim.height,d.height);
      }
     return dim;
    }
    /**
     * Widest child by tallest child plus one row for the label. Example: children 30x2 and 50x4
     * give 50x5.
     */
    public Dimension preferredLayoutSize(FContainer target) {
      Dimension dim=new Dimension(0,0);
      for (int i=0;i<allComponents.size();i++) {
        Dimension d = 
          ((FComponent)allComponents.elementAt(i)).getPreferredSize();
          dim.width=Math.max(dim.width,d.width);
          dim.height=Math.max(dim.height,d.height + 1);
      }
      return dim;
    }
    /**
     * lblPgUpPgDown is placed at the bottom of the panel
     * 
     * the content is placed at the top of the panel
     */
    public void layoutContainer(FContainer target) {

      // place the label up/pg-up/pg-down below the content
      lblPgUpPgDown.setSize(target.getSize().width, lblPgUpPgDown.getPreferredSize().height);
      // The label always takes the last row and the content gets the rows above. Example: an 80x20
      // panel with a one-row label puts the label on row 19 and makes the content 80x19.
      lblPgUpPgDown.setLocation(0, target.getSize().height - 1);

      // place the content on top
      content.setLocation(0, 0);
      content.setSize(target.getSize().width, target.getSize().height - lblPgUpPgDown.getSize().height);
    }
  } 

  public TextFContentPanel() {
    lblPgUpPgDown = new TextFLabel();
    lblPgUpPgDown.setVisible(false);
		// super.add puts the label and content directly in this container, because add here feeds
		// allComponents instead.
		super.add(lblPgUpPgDown);
    content = new InnerContent();
		super.add(content);
    setFLayout(new TextContentPanelLayout());
    // Set last so the layout calls made during construction still pass; from here on setFLayout
    // throws.
    disableSetLayout = true;
  }

  protected boolean needPageUpPageDown() {
    return lblPgUpPgDown.isVisible();
  }

  /*
   * update the Panel to the right set of visible components
   */
  private void recalculateComponentIndices(int direction) {
    // remaining space; each component takes its height plus a gap row, and the last one needs
    // no gap, hence the one row more
    int remainingSpace = content.getSize().height + 1;
    int previousFirst = firstComponentIndex;
    // where things will start if we go up
    if (direction < 0)
     firstComponentIndex--;
    int i = firstComponentIndex;
    while (i < allComponents.size() && i >= 0 && remainingSpace > 0) {
      Dimension d =
          ((FComponent)allComponents.elementAt(i)).
          getPreferredSizeGivenWidth(80);    // measured at a width of 80 columns
      remainingSpace -= (1 + d.height);
      i += direction;
    }

    // back up to the last component counted, and past it too if it overshot the space
    i -= direction;
    if (remainingSpace < 0) {
      i -= direction;
    }
    // any overflow will be truncated
    int tmpIndex = Math.max(0, i);
    // any underflow will be handled
    tmpIndex = Math.min(allComponents.size() - 1, tmpIndex);
    // update first and last components that will be visible
    // if direction was downwards:
    if (direction > 0) {
      lastComponentIndex = Math.max(tmpIndex, firstComponentIndex);
    // else direction was upwards
    }  else {
      // Going up, the new page ends just before the old first entry.
      lastComponentIndex = previousFirst - 1;
      firstComponentIndex = Math.min(tmpIndex, previousFirst - 1);
    }
    // make sure the navigational information is correct
    updateNavigationMessage();
  }

	/** 
   * Shows the next page of components, if there is one.
   */
  protected void handlePageDown() {
    if (lastComponentIndex + 1 < allComponents.size()) {
      // The next page starts right after the last shown entry; updateContent works out where it
      // ends.
      firstComponentIndex = lastComponentIndex + 1;
      updateContent();
    }
  }

	/**
   * Shows the previous page of components, if there is one.
   */
   protected void handlePageUp() {
    if (firstComponentIndex > 0) {
      // The backward pass picks the new first entry, then updateContent recomputes the last entry
      // with a forward pass from it.
      recalculateComponentIndices(-1);
      updateContent();
    }
  }

	/**
   * remove all the current components from the content
   * and 
   * recalculate what can be seen
	 * and
	 * add the new set to the content
   * then
   * tell FToolkit about the focus shift
   */
  private void updateContent() {
    // Order matters: the old page is captured, the indices are recomputed, the old page is removed
    // and the new slice added, then one layout and one focus query run after changingContent is
    // cleared.
    if (content == null) return;
    // hide the panel while its content is replaced
    boolean vishack = isVisible();
    setVisible(false);
    // Taken before recalculating, so it holds the old page's components, all of which are removed.
    FComponent[] array = content.getFComponents();
    recalculateComponentIndices(1);
    // suppress focus updates and layout while the content changes
    content.setChangingContent(true);
		
    for (int i =0; i < array.length; i++) {
				content.remove(array[i]);
    }
		
    for (int i = firstComponentIndex; i <= lastComponentIndex; i++) {
      content.add((FComponent) allComponents.elementAt(i));
    }
    content.setChangingContent(false);
    content.doLayout();
    setVisible(vishack);
    // the displayed components changed, so notify the focus manager
    ((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
    
  }

	/**
	 * the layout manager cannot be replaced once the panel is constructed
	 */
  public void setFLayout(FLayoutManager layout) {
    if (disableSetLayout) {
      throw new RuntimeException("Cannot override layout manager of FContentPanel");
    }
    else {
      super.setFLayout(layout);
    }
  }

	/**
	 * display the appropriate PageUp/PageDown message if needed
	 * otherwise ensure that the label is invisible
	 */
  private void updateNavigationMessage() {
    // Picks the hint by whether entries exist before and after the shown slice. The label is shown
    // only on the active panel, and hidden on any panel whose entries all fit.
    if (firstComponentIndex > 0) {
      if (lastComponentIndex < allComponents.size() -1) {
        lblPgUpPgDown.setText(NAV_PGUP_PGDN);
      }
      else {
        lblPgUpPgDown.setText(NAV_PGUP);
      }
      if (activeContentPanel == this) {
        lblPgUpPgDown.setVisible(true);
      }
    }
    else {
      if (lastComponentIndex < allComponents.size() -1) {
        lblPgUpPgDown.setText(NAV_PGDN);
        if (activeContentPanel == this) {
          lblPgUpPgDown.setVisible(true);
        }
      }
      else {
        lblPgUpPgDown.setText("");
        lblPgUpPgDown.setVisible(false);
      }
    }
    lblPgUpPgDown.repaint();
  }
  
  public void add(FComponent f) {
    // Duplicates are ignored, and the page is rebuilt from the current first entry.
    if (!allComponents.contains(f)) {
      allComponents.addElement(f);
      updateContent();
    }
  }
  public void remove(FComponent f) {
    if (allComponents.contains(f)) {
      allComponents.removeElement(f);
      updateContent();
    }
  }
  
  public void setSize(int width, int height) {
    super.setSize(width, height);
    updateContent();
  }
  /**
   * A new array holding every component, not only the current page.
   */
  public FComponent[] getFComponents() {
    FComponent[] fcomponent = new FComponent[allComponents.size()];
    allComponents.copyInto(fcomponent);
    return fcomponent;
  }

  public void setActiveFContentPanel() {
    // deactivate previous panel
    if (activeContentPanel != null)
      activeContentPanel.deactivate();
  
    // show the cross panel navigation components on this panel
    activeContentPanel = this;
    updateNavigationMessage();
  }
  
  protected void deactivate() {
    // disable the cross panel navigation components
    lblPgUpPgDown.setVisible(false);
  }
  
  
  /*
   * inner class holding the components of the current page
   */
  private class InnerContent extends TextFContainer {
    private boolean changingContent = false;
    public void setChangingContent(boolean changingContent) {
      this.changingContent = changingContent;
    }
    protected boolean updateFocus() {
      return !changingContent;
    }
    public void doLayout() {
      if (!changingContent)
			  super.doLayout();
    }
  }

 
}
