package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Color;

/**
 * Full-screen frame. On the fixed 80x25 screen the title is row 0, content rows 1-22, the info
 * message row 23 (height-2) and the toolbar row 24 (height-1).
 */
public class TextFRootContainer
 extends TextWindow
 implements FRootContainer
{
  /** Indication of whether errors are currently displayed */
  private boolean showingError = false;
  /** Error message popup */
  private TextErrorMessage errorMessage;

  /** Indication of whether confirmation message is currently displayed */
  private boolean showingConfirm = false;

  /**
   * Return whether the root container is showing a confirmation panel.
   */
  protected boolean showingConfirm()
  {
    return showingConfirm;
  }

  /** Info message area */
  private TextFLabel lblMsg;
  /** Title area */
  private TextFLabel lblTitle;
  /** Main content area */
  private FComponent content;
  /** Bottom toolbar */
  private FToolBar toolbar;

  /** Create the root container */
  public void init()
  {
    // Every later child position is derived from this size, so init must size the window before
    // setContent or setFToolBar run.
    setSize (FToolkit.getFToolkit().getScreenSize());
    setLocation (0, 0);
    setFLayout (null);

    lblMsg = new TextFLabel();
    lblMsg.setLocation (0, getSize().height-2);
    lblMsg.setSize (getSize().width, 1);
    add (lblMsg);

    lblTitle = new TextFLabel();
    lblTitle.setLabel ("");
    lblTitle.setBackground (Color.blue);
    lblTitle.setLocation (0, 0);
    lblTitle.setSize (getSize().width, 1);
    add (lblTitle);

    setContent (new TextFContainer());

    setFToolBar (new TextFToolBar());

    errorMessage = new TextErrorMessage();
  }

  /** Move to next container up from active component. */
  protected TextFComponent nextFocus(boolean tab)
  {
    if(content instanceof TextFContainer)
    {
      TextFContainer container = (TextFContainer)content;
      return container.nextFocus(tab);
    }
    return (TextFComponent)content;
  }

  /** Move to prior container up from active component. */
  protected TextFComponent previousFocus(boolean tab)
  {
    if(content instanceof TextFContainer)
    {
      TextFContainer container = (TextFContainer)content;
      return container.previousFocus(tab);
    }
    return (TextFComponent)content;
  }

  /** Find the currently focused component below this container. */
  protected TextFComponent getFocus()
  {
    if (content instanceof TextFContainer)
    {
      return ((TextFContainer)content).getFocus();
    }
    return (TextFComponent)content;
  }

  /** Sets the main content panel. */
  public void setContent (FComponent content)
  {
    // The old panel is taken out of the window before the new one is put in. On the first call
    // from init, content is still null.
    remove (this.content);
    if (content != null)
    {
      // Three rows are left for the title, message and toolbar: 25 rows gives a 22-row panel
      // starting at row 1.
      content.setSize (getSize().width, getSize().height-3);
      content.setLocation (0, 1);
      this.content = content;
      add (content);
    }
    else
    {
      this.content = content;
    }
  }

  /** Returns the main content panel. */
  public FComponent getContent()
  {
    return content;
  }

  /** Sets the bottom toolbar, replacing the current one. */
  public void setFToolBar (FToolBar toolbar)
  {
    // The old toolbar always leaves the window, even when the new one is null.
    remove (this.toolbar);
    if (toolbar != null)
    {
      toolbar.setSize (getSize().width, 1);
      toolbar.setLocation (0, getSize().height-1);
      add (toolbar);
      toolbar.repaint();
    }
    // Stored even when null, but showErrorMessage calls setVisible on it, so a toolbar must be set
    // while errors can be shown.
    this.toolbar = toolbar;
  }

  /** Returns the bottom toolbar. */
  public FToolBar getFToolBar()
  {
    return toolbar;
  }

    /** Sets the root frame title */
  public void setTitle (String title)
  {
    lblTitle.setLabel (title);
  }

  /** Forward keypresses to any modal panels. */
  public void handleKeypress (int keyCode)
  {
    // Only the error popup receives these keys. While only a confirmation panel is up, they are
    // dropped here.
    if (showingError)
      errorMessage.handleKeypress (keyCode);
  }

  /**
   * Display an error message.
   */
  public void showErrorMessage (String message)
  {
    FComponent oldcontent = this.content;
    TextEventThread eventThread = null;

    setContent (errorMessage);
    toolbar.setVisible (false);
    repaint();

    // The error panel is visible only while showError runs. Run on the event thread, this would
    // block key delivery, so a second event thread is started and stopped afterwards.
    if (Thread.currentThread() instanceof TextEventThread)
    {
      eventThread = new TextEventThread();
      eventThread.start();
    }
    // Also set for errors so the toolbar ignores function keys and routes keys to handleKeypress.
    showingConfirm = true;

    showingError = true;
    errorMessage.showError (message);

    if (eventThread != null)
      eventThread.setStopFlag();

    // The previous content and toolbar come back only after showError returns.
    setContent (oldcontent);
    toolbar.setVisible (true);
    repaint();
    showingConfirm = false;
    showingError = false;
  }

  /** Display an informational message at the bottom of the screen */
  public void showInfoMessage (String message)
  {
    lblMsg.setForeground (FG_INFO_COLOR);
    // A null or unchanged message keeps the current text, but the info colour is still applied.
    if (message != null && !message.equals (lblMsg.getText()))
    {
      lblMsg.setLabel (message);
    }
  }

  /**
   * Displays a confirmation message and returns the chosen option.
   */
  public int confirm (String message, int type)
  {
    // The current toolbar is saved and swapped for an empty one, so its function keys are neither
    // shown nor run while the question is up.
    FComponent oldcontent = this.content;
    FToolBar oldtoolbar = this.toolbar;
    TextEventThread eventThread = null;

    TextConfirm tc = new TextConfirm(message, type);

    setContent (tc);
    setFToolBar (new TextFToolBar());
    repaint();

    if (Thread.currentThread() instanceof TextEventThread)
    {
      eventThread = new TextEventThread();
      eventThread.start();
    }
    showingConfirm = true;

    // The panel and the second event thread stay in place until getChoice returns.
    int result = tc.getChoice();

    if (eventThread != null)
      eventThread.setStopFlag();

    setContent (oldcontent);
    setFToolBar (oldtoolbar);
    repaint();
    showingConfirm = false;
    return result;
  }
}
