package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToolkit;

public class TextFocusManager
{
  /** root container for the next/previousFocus() calls */
  TextFContainer root;

  /** currently-focused component */
  TextFComponent curr;


  /** This should only be instantiated by the toolkit. */
  protected TextFocusManager()
  {
    // The root is captured once here. Later next/previous calls use this reference.
    root = (TextFContainer) FToolkit.getFToolkit().getFRootContainer();
  }

  /** Move to next component. Cascade search down as necessary. */
  public void nextFocus()
  {
    TextFComponent prev = curr;

    // The new target is found first. Focus-out then runs on the old component and focus-in on the
    // new one.
    curr = root.nextFocus(true);

    if(prev != null)
    {
      prev.handleFocusOut();
    }

    if(curr != null)
    {
      curr.handleFocusIn();
    }
  }

  /** Move to previous component. Cascade search up as necessary.
   */
  public void previousFocus()
  {
    TextFComponent prev = curr;

    curr = root.previousFocus(true);

    if(prev != null)
    {
      prev.handleFocusOut();
    }

    if(curr != null)
    {
      curr.handleFocusIn();
    }
  }

  /**
   * Returns the currently focused component.
   */
  public TextFComponent getFocus()
  {
    // Looks up the root again on each call, unlike nextFocus and previousFocus.
    TextFContainer root = (TextFContainer)FToolkit.getFToolkit().getFRootContainer();
    TextFComponent focus = root.getFocus();

    // Nothing focused: advance to the next focusable component. The result may still be null.
    if(focus == null)
    {
      nextFocus();
      focus = curr;
    }
    else if(focus!=curr)
    {
      TextFComponent prev = curr;

      curr=focus;

      if(prev != null)
      {
        prev.handleFocusOut();
      }
      curr.handleFocusIn();
    }
    return focus;
  }
}
