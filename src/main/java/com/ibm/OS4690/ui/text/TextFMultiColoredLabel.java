package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.util.StringTokenizer;

/**
 * Lays words and fields out left to right with a one-column gap, wrapping to a new row when the
 * container width is exceeded.
 */
public class TextFMultiColoredLabel extends TextFContainer implements KeyDefs {

  public TextFMultiColoredLabel () {
    setFLayout(new TextFMultiColoredLabelLayout());
    setFocusTraversable(true);
  }


  /**
   * Adds one TextFLabel instance per word of the text.
   *
   * @param  text        the text to be displayed
   * @param  foreground  the foreground color of the text
   * @param  background  the background color of the text
   */
  public void addText(String text, Color foreground, Color background) {
    // Splits on whitespace, so runs of spaces collapse and blank text adds nothing. Each word is
    // its own label so rows break only between words.
    StringTokenizer st = new StringTokenizer(text);
    while (st.hasMoreTokens()) {
      TextFLabel lbl = new TextFLabel();
      lbl.setLabel(st.nextToken());
      lbl.setForeground(foreground);
      lbl.setBackground(background);
      add(lbl);
    }
  }

  /**
   * Adds a TextTextField object.  Note that the number of columns of the field is
   * set to the length of its text string, and it cannot be edited.
   *
   * @param  text    the text of the field
   * @param  action  the action to do when enter is pressed in the text field
   */
  public void addInputField(String text, FAction action) {
    TextTextField txt = new TextTextField(false);
    // Enter runs the given action, and the two other key codes are mapped to no action.
    txt.setKeyAction(13, action); // Enter
    txt.setKeyAction(17179, null);
    txt.setKeyAction(17435, null);
    // The column count equals the text length, so empty text gives a zero-column field.
    txt.setColumns(text.length());
    txt.setText(text);
    txt.setEditable(false);
    add(txt);
  }

  private class TextFMultiColoredLabelLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer target) {
      return preferredLayoutSize(target);
    }

    public Dimension preferredLayoutSize(FContainer target) {
      FComponent[] comps = target.getFComponents(); // array of components added via FContainer.add(Component comp), etc
      // for the container we are laying out
      int maxCompHeight = 0;
      int maxCompWidth = 0;
      int compCount = 0;
      int currWidth = 0; // the width of the current row
      int currHeight = maxCompHeight; // the height of the current row

      Dimension containerSize = target.getSize();
      for (int i = 0; i < comps.length; i++) {
        FComponent comp = comps[i];
        Dimension   compSize = comp.getPreferredSize();
        // The width sums every item plus one gap each, as if on a single row. Example: widths 3
        // and 5 give 10, trailing gap included.
        maxCompWidth += compSize.width;
        compCount++;
        currWidth += compSize.width;
        // An item wraps only when an earlier item is on its row, so an over-wide first item stays
        // on its own row.
        if (compCount > 1 && currWidth > containerSize.width) { // The current component is going to be placed on the next row
          maxCompHeight += currHeight;
          currWidth = compSize.width;
          compCount = 1;
          currHeight = compSize.height;
        }
        currHeight = Math.max(compSize.height, currHeight); // currHEight holds the highest component height.
        currWidth += 1;
        maxCompWidth += 1;
        // The last row's height is added once the loop ends; with no components the result is 0 x
        // 0.
        if (i == comps.length - 1) {
          maxCompHeight += currHeight;
        }
      }
      StringBuffer str = new StringBuffer();
      str.append("MultiColoredLabel.preferredSize()-> comps[1]->");
      if (comps.length > 1) {
        str.append(comps[1]);
      }
      str.append("< maxWidth->");
      str.append(maxCompWidth);
      str.append("< maxHeight->");
      str.append(maxCompHeight);
      str.append("<");
      System.out.println(str);

      return new Dimension(maxCompWidth, maxCompHeight); // Provide the total width of all comps, and the sum of row heights
    }

    public void layoutContainer(FContainer target) {
      int xpos = 0;
      int ypos = 0;
      int maxCompHeight = 0;
      int currWidth = 0; // the width of the current row
      int currHeight = maxCompHeight; // the height of the current row
      Dimension containerSize = target.getSize();

      System.out.println("******container.size->width->" +
                         containerSize.width + "<->height->" + containerSize.height + "<");

      // Layout is skipped until the container has a real size.
      if (containerSize.width <= 1 && containerSize.height <= 1) {
        return;
      }

      FComponent[] comps = target.getFComponents(); // array of components added via FContainer.add(Component comp), etc
      // for the container we are laying out

      int compCount = 0;
      // prevent comps from overlaping corners of container, for ones that are too wide
      for (int i = 0; i < comps.length; i++) {
        FComponent comp = comps[i];
        Dimension   compSize = comp.getPreferredSize();
        // The width is clamped so an over-wide item does not run past the right edge. The
        // preferred size does not clamp.
        int width = Math.min(compSize.width, containerSize.width);
        compCount++;
        currWidth += (width);
        System.out.println("rowWidth->" + currWidth + "<->rowCount->" + compCount + "<");
        if (compCount > 1 && currWidth > containerSize.width) { // The current component is going to be placed on the next row
          xpos = 0;
          // A new row starts below the tallest item of the previous row.
          ypos += currHeight;
          currWidth = width;
          compCount = 1;
          currHeight = compSize.height;
        }
        System.out.println(comp.getClass().getName() + "->width->" + width + "<->height->" + compSize.height + "<");
        System.out.println(comp.getClass().getName() + "->xpos->" + xpos + "<->ypos->" + ypos + "<");
        comp.setSize(width, compSize.height);
        comp.setLocation(xpos, ypos);
        // Gaps after earlier items count toward the wrap test, but the current item's trailing gap
        // does not. Example: container 10, widths 4 and 5 are placed at x 0 and 5 on one row.
        currWidth += 1;
        xpos += width + 1;
        currHeight = Math.max(compSize.height, currHeight); // currHEight holds the highest component height.
      }
    }

  } // end private class TextFMultiColoredLabelLayout
}
