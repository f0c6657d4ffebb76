/*
 * Swing panel that implements FToolBar by turning each added action into a raised, bevelled button
 * labelled with the action text padded by four spaces on each side. Buttons are kept in a table
 * keyed by that unpadded text, so removeAction can find and drop them. Clicking a button calls the
 * matching FAction through ButtonListener, passing this toolbar. The FValue is a separate object,
 * initially the string "FToolBar", and is not tied to the buttons.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToolBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class defines the GUI implementation of <code>FToolBar</code>.
 */
public class GUIFToolBar 
  extends JPanel
  implements FToolBar
{

  //- FIELDS ----------------------------------------------------------

  private Object fval = new String("FToolBar");
  /**
   * Maps the unpadded action text to its button; a second addAction with the same text replaces
   * the entry, so removeAction then finds only the newer button.
   */
  private Hashtable text2button = new Hashtable();
  /**
   * Lets the inner listener pass the outer toolbar to the action instead of the listener itself.
   */
  private GUIFToolBar toolBar = this;

  //- CONSTRUCTOR -----------------------------------------------------

  public GUIFToolBar()
  {
    setBorder(new EtchedBorder());
    return;
  }

  //- PUBLIC METHODS --------------------------------------------------

  public Object getFValue() { return fval; }
  public void setFValue(Object fval) { this.fval = fval; }

  public void addAction(String text, int index, FAction action)
  {
      JButton b = 
    	  new JButton("    "+text+"    ");
      b.setBorder(new BevelBorder(BevelBorder.RAISED));
      b.setFont(new Font("Dialog",Font.PLAIN,16));
      // The key is the plain text, not the padded button label, so removeAction must be called
      // with the same text given here.
      text2button.put(text,b);
      add(b);
      b.addActionListener(new ButtonListener(action));
      // Without revalidating, the new button may not be laid out or shown until something else
      // triggers a layout.
      this.revalidate();
      return;
  }

  public void removeAction(String text)
  {
    JButton button = (JButton) text2button.get(text);
    if (button != null)
    {
      text2button.remove(text);
      remove(button);
    }
    // Runs even when no button matched the text, so an unknown text is silently ignored.
    this.validate();
    return;
  }

  public String toString()
  {
    Component[] components = getComponents();
    // Builds a debug string: the panel size followed by each child component's own string,
    // separated by spaces.
    String rep = "size=" + getSize() + " *** ";
    for (int i = 0; i < components.length; i++)
    {
      rep += components[i].toString() + " " ;
    }
    return rep;
  }

  //- INNER CLASS - ActionListener

  private class ButtonListener
    implements ActionListener
  {
    private FAction action;
    public ButtonListener(FAction action)
    {
      super();
      this.action = action;
      return;
    }
    public void actionPerformed(ActionEvent evt)
    {
      // Each button has its own listener holding its action, so the action runs with the toolbar
      // as argument rather than the button.
      action.performFAction(toolBar);
    }
  }

/**
 * this method does nothing and always returns null
 * 
 */
public Dimension getPreferredSizeGivenWidth(int pWidth)
{
	return null;
}


}
