/*
 * Shows a one-row bar of ten function-key slots, F1 to F10, and runs the action bound to a slot
 * when its key arrives. The parallel labels and actions arrays share one index, so slot i shows
 * "F(i+1)" and holds the action for that key. Enter and Escape actions are kept apart from the
 * slots and have no label. Every change to the slots calls doLayout, which lets ToolBarLayout
 * refit the labels to the bar width, first by narrowing and then by hiding inactive slots. Key
 * handling first asks the root container whether a confirmation panel is up and, if so, does not
 * run toolbar actions.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Dimension;

public class TextFToolBar
 extends TextFContainer
 implements FToolBar, KeyDefs
{
  /** Indicates that the enter action is being added. */
  public static final String ACTION_TEXT_ENTER = "ACTION_TEXT_ENTER";
  /** Action for the ESCAPE key. */
  public static final String ACTION_TEXT_ESC = "ACTION_TEXT_ESC";

  /**
   * Fixed slot count; the layout's gap divisor and both per-slot arrays depend on it.
   */
  private static final int NUM_FUNCTIONS = 10;
  protected ActionLabel[] labels = new ActionLabel[NUM_FUNCTIONS];
  protected FAction[] actions = new FAction[NUM_FUNCTIONS];
  protected FAction enterAction = null;
  protected FAction escAction = null;

  /* Shrink modes */
  private static final int SHRINK_NONE = 0;
  /**
   * Inactive slots are counted two columns narrower than their preferred width.
   */
  private static final int SHRINK_CLIP_INACTIVE = 1;
  /**
   * Inactive slots count as zero width and are made invisible.
   */
  private static final int SHRINK_HIDE_INACTIVE = 2;

  protected TextFToolBar()
  {
    actions = new FAction[NUM_FUNCTIONS];
    for (int i = 0; i < NUM_FUNCTIONS; i++)
    {
      // Slot numbers start at 1 so each label reads F1 to F10; each label is constructed
      // deactivated.
      labels[i] = new ActionLabel (i+1);
    }
    FToolkit ftk = FToolkit.getFToolkit();
    setSize (ftk.getScreenSize().width, 1);

    for (int i = 0; i < NUM_FUNCTIONS; i++)
      add (labels[i]);

    setFLayout (new ToolBarLayout());
    doLayout();
  }

  /** Activate a function key in the toolbar.
   * Does nothing if that key isn't in the toolbar */
  protected void handleFunctionKey (int key)
  {
    // Function keys are ignored while a confirmation panel is shown
    if (((TextFRootContainer)FToolkit.getFToolkit().getFRootContainer()).showingConfirm())
      return;

    // Expects a 1-based key from 1 to 10; key 3 runs the action in slot 2, and an empty slot does
    // nothing.
    if (this.actions[key-1] != null)
    {
      this.actions[key-1].performFAction(this);
    }
  }

  /** Traverse all containers to see if this enter keystroke is consumed. */
  protected boolean consumeKeyIfRegistered(int keyCode)
  {
    // True only when an Enter or Escape action actually ran; a forwarded key during a confirmation
    // still reports false.
    boolean ret = false;

    // While a confirmation panel is shown, keys go to the root container
    if (((TextFRootContainer)FToolkit.getFToolkit().getFRootContainer()).showingConfirm())
    {
      ((TextFRootContainer)FToolkit.getFToolkit().getFRootContainer()).handleKeypress(keyCode);
      return ret;
    }

    switch (keyCode)
    {
    // 13 is the Enter character and 27 is Escape.
    case 13:
      if (this.enterAction != null)
      {
        this.enterAction.performFAction(this);
        ret = true;
      }
      break;
    case 27:
      if (escAction != null)
      {
        escAction.performFAction(this);
        ret = true;
      }
      break;
    default:
      break;
    }
    return ret;
  }

  /** Add an action to the toolbar.
   * Put the action at the specified slot, or at the first vacancy
   * when that slot is already taken.
   */
  public void addAction (String label, int hotKey, FAction action)
  {
    if (label == null)
      throw new NullPointerException ("name can't be null");
    else if (label.equals (ACTION_TEXT_ENTER))
      this.enterAction = action;
    else if (label.equals (ACTION_TEXT_ESC))
      escAction = action;
    else
    {
      // A slot outside 0 to 7 falls back to slot 0, so hotKey 9 is treated as 0.
      if (hotKey < 0 || hotKey > 7)
        hotKey = 0;

      // When the slot is taken, the scan takes the lowest free slot; with slot 3 busy and slot 0
      // free, the action lands in slot 0.
      if (this.actions[hotKey] != null)
      {
        for (hotKey = 0; hotKey < NUM_FUNCTIONS; hotKey++)
          if (this.actions[hotKey] == null)
            break;
      }
      // If all ten slots are full the scan leaves hotKey at 10, so this test fails and the action
      // is not added.
      if (hotKey >= 0 && hotKey < NUM_FUNCTIONS)
      {
        labels[hotKey].setLabel (label);
        this.actions[hotKey] = action;
      }
    }

    doLayout();
  }

  /** Remove an action from the toolbar.
   * Does nothing if the action is not present.
   */
  public void removeAction (String label)
  {
    // Compared with the text shown on the label, after the same first-word, dot and tab clean-up.
    // Only the first matching slot is cleared.
    String clean = label.trim();
    // For example "  Quit. now" trims to "Quit. now", keeps "Quit.", turns the dot into a space
    // and trims to "Quit".
    if (clean.indexOf (' ') > -1)
      clean = clean.substring (0, clean.indexOf (' '));
    clean = clean.replace ('.', ' ')
                 .replace ('\t', ' ')
                 .trim();
    for (int i = 0; i < NUM_FUNCTIONS; i++)
    {
      if (labels[i].getLabel().equals (clean))
      {
        actions[i] = null;
        labels[i].deactivate();
        break;
      }
    }

    doLayout();
  }

  /** Remove all actions from the toolbar.
   */
  public void removeAllActions()
  {
    // Clears every slot but leaves the Enter and Escape actions in place.
    for (int i=0; i < NUM_FUNCTIONS; i++)
    {
      actions[i] = null;
      labels[i].deactivate();
    }

    doLayout();
  }

  /** Current toolbar layout */
  private class ToolBarLayout
   implements FLayoutManager
  {
    public void layoutContainer (FContainer cont)
    {
      int shrink_mode = SHRINK_NONE;
      int x = 0;
      // Tries each shrink mode in turn, keeping the first whose total fits the container width;
      // the hide mode is used even when it still does not fit.
      int total_width = getRequiredWidth (SHRINK_NONE);

      if (total_width > cont.getSize().width)
      {
        total_width = getRequiredWidth (SHRINK_CLIP_INACTIVE);
        if (total_width <= cont.getSize().width)
          shrink_mode = SHRINK_CLIP_INACTIVE;
        else
        {
          total_width = getRequiredWidth (SHRINK_HIDE_INACTIVE);
          shrink_mode = SHRINK_HIDE_INACTIVE;
        }
      }

      // Spare columns are spread over the nine gaps and floored: width 80 with ten labels of 6
      // gives (80-60)/9 = 2, placing labels at x = 0, 8, ..., 72.
      int gap = Math.max (0,
        (cont.getSize().width - total_width) / (NUM_FUNCTIONS - 1));

      int i;
      for (i = 0; i < NUM_FUNCTIONS; i++)
      {
        int w = getLabelWidth (labels[i], shrink_mode);
        // Stops at the first label that would overrun the width; the loop after this one hides it
        // and every later label.
        if (x + w > cont.getSize().width)
          break;

        setLabelVisibility (labels[i], shrink_mode);
        if (labels[i].isVisible())
        {
          labels[i].setLocation (x, 0);
          labels[i].setSize (w, 1);
        }

        // The gap is added even after a hidden zero-width label, so hidden slots still take a gap.
        x += w + gap;
      }

      for ( ; i < NUM_FUNCTIONS; i++)
        labels[i].setVisible (false);
    }

    private int getRequiredWidth (int shrink_mode)
    {
      int total_width = 0;

      for (int i = 0; i < NUM_FUNCTIONS; i++)
      {
        int w = getLabelWidth (labels[i], shrink_mode);
        total_width += w;
      }
      return total_width;
    }

    private int getLabelWidth (ActionLabel label, int shrink_mode)
    {
      if (shrink_mode == SHRINK_CLIP_INACTIVE)
      {
        if (label.isActive())
          return label.getPreferredSize().width;
        else
          return label.getPreferredSize().width - 2;
      }
      else if (shrink_mode == SHRINK_HIDE_INACTIVE)
      {
        if (label.isActive())
          return label.getPreferredSize().width;
        else
          return 0;
      }
      else
        return label.getPreferredSize().width;
    }

    private void setLabelVisibility (ActionLabel label, int shrink_mode)
    {
      if (shrink_mode == SHRINK_HIDE_INACTIVE && !label.isActive())
        label.setVisible (false);
      else
        label.setVisible (true);
    }

    public Dimension minimumLayoutSize (FContainer cont)
    {
      return preferredLayoutSize (cont);
    }

    public Dimension preferredLayoutSize (FContainer cont)
    {
      // Starting at -1 and adding width+1 per label gives the label widths plus nine one-column
      // separators; ten labels of 6 give 69.
      int w = -1;

      for (int i = 0; i < NUM_FUNCTIONS; i++)
      {
        w += labels[i].getPreferredSize().width + 1;
      }
      return new Dimension (w, 1);
    }

  }

  private class ActionLabel 
   extends TextFContainer
  {
    protected TextFLabel lblFunction;
    protected TextFLabel lblText;
    protected String origText;
    protected boolean active;

    public ActionLabel (int num)
    {
      setFLayout (null);

      lblFunction = new TextFLabel();
      lblFunction.setLabel ("F" + num);
      add (lblFunction);

      lblText = new TextFLabel();
      deactivate();
      add (lblText);

      // The null layout is set before children are added, and this layout replaces it afterwards.
      setFLayout (new ActionLabelLayout (this));
    }

    public void setLabel (String label)
    {
      origText = label;
      // Only the first word is shown, with dots and tabs turned into spaces, matching the clean-up
      // in removeAction.
      label = label.trim();
      if (label.indexOf (' ') > -1)
        label = label.substring (0, label.indexOf (' '));
      label = label.replace ('.', ' ')
                   .replace ('\t', ' ')
                   .trim();
      /* if the name has an actual label, use the toolbar colors */
      if (label.trim().length() > 0)
      {
        lblText.setForeground (FG_TOOLBAR_COLOR);
        lblText.setBackground (BG_TOOLBAR_COLOR);
      }
      /* if the name is blank, use the default colors */
      else
      {
        // A blank name uses default colors so an empty slot does not show the toolbar color band.
        lblText.setForeground (FG_DEFAULT_COLOR);
        lblText.setBackground (BG_DEFAULT_COLOR);
      }
      lblText.setLabel (label);
      // Set here for any name; deactivate calls this method and then clears the flag again.
      active = true;
    }

    public void deactivate()
    {
      // The blank label cleans to an empty string, so the slot shows only its function key.
      setLabel ("    ");
      active = false;
    }

    public boolean isActive()
    {
      return active;
    }

    public String getLabel()
    {
      return lblText.getLabel();
    }

    public String toStringDetails()
    {
      StringBuffer sb = new StringBuffer();
      // Gives text such as ",function=F3,text=Save,active=true".
      sb.append (",function=").append (lblFunction.getText())
        .append (",text=").append (getLabel())
        .append (",active=").append (active);
      return sb.toString();
    }
  }

  private class ActionLabelLayout
   implements FLayoutManager
  {
    protected ActionLabel label;

    public ActionLabelLayout (ActionLabel label)
    {
      this.label = label;
    }

    public Dimension minimumLayoutSize (FContainer cont)
    {
      // The function key and its text sit side by side on one row, so the width is their sum.
      return new Dimension (label.lblFunction.getPreferredSize().width +
                                    label.lblText.getPreferredSize().width, 1);
    }

    public Dimension preferredLayoutSize (FContainer cont)
    {
      return minimumLayoutSize (cont);
    }

    public void layoutContainer (FContainer cont)
    {
      label.lblFunction.setLocation (0, 0);
      label.lblFunction.setSize (label.lblFunction.getPreferredSize());
      // The text starts in the column right after the function-key label.
      label.lblText.setLocation (label.lblFunction.getSize().width, 0);
      label.lblText.setSize (label.lblText.getPreferredSize());
    }
  }
}
