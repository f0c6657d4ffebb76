package com.lanretro.itools.swing;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A GroupPanel that manages the selection state of a set of buttons.
 * This Bean represents a set of <code>AbstractButton</code>s all contained
 * by an instance of <code>JPanel</code>.
 * This Bean manages its group membership, i.e. the button's selection state
 * within the group.
 * The primary benefit of this Bean is the means by which one interacts
 * with the managed group to capture an action notification at the
 * group level, rather than wiring individually to each Button's notification.
 *
 * @see javax.swing.AbstractButton
 * @see javax.swing.ButtonGroup
 */

public class JButtonGroupPanel extends JPanel
implements ActionListener {

    /**
     * Holds the buttons this panel manages. Only these are searched by getSelection and
     * setSelection(String).
     */
    protected Vector buttons = new Vector();
    protected Vector listeners;
    protected ButtonGroup group = new ButtonGroup();


    /**
     * Constructs an empty JButtonGroupPanel.
     */
    public JButtonGroupPanel() {
        super();
        listeners = new Vector();
        // The default constructor uses a GridLayout, so added buttons share one row.
        super.setLayout(new GridLayout());
    }


    /**
     * Construct a JButtonGroupPanel from an existing <code>ButtonGroup</code>.
     */
    public JButtonGroupPanel(ButtonGroup buttonGroup) {
        super();
        listeners = new Vector();
        for (Enumeration e = buttonGroup.getElements(); e.hasMoreElements(); ) {
            AbstractButton b = (AbstractButton) e.nextElement();
            // add goes through addImpl, which registers each button with this panel's own group
            // and listener.
            this.add(b);
        }
    }


    // ActionListener interface methods
    public void actionPerformed(ActionEvent e) {
        // Relay notifications to the JButtonGroupPanel.
        // Copy listener vector for thread-safe operation.
        Vector v;
        synchronized(listeners) {
            // Listeners are dispatched from a copy taken under the lock, so listeners may add or
            // remove listeners during notification.
            v = (Vector) listeners.clone();
        }
        AbstractButton b = (AbstractButton) e.getSource();
        // The relayed event comes from this panel, and its command is the clicked button's text.
        ActionEvent pe = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, b.getText());
        for (Enumeration el = v.elements(); el.hasMoreElements(); ) {
            ActionListener al = (ActionListener) el.nextElement();
            al.actionPerformed(pe);
        }
    }


    /**
     * Register a default action event handler for any buttons
     * within this ButtonGroup.
     *
     * @see javax.swing.AbstractButton#addActionListener
     *
     * @param listener an object to be notified when an action
     * in this group occurs.
     */
    public void addActionListener(ActionListener listener) {
        // Remember listener so we can relay notifications.
        if (!listeners.contains(listener)) {
            // Duplicates are ignored, so each listener gets one notification per click.
            listeners.addElement(listener);
        }
    }


    /**
     * Overides
     * <code>java.awt.Container</code>
     * method.
     * Adds the component to this Container and adapts the component
     * to fit into the group if of type <code>javax.swing.AbstractButton</code>.
     *
     * @param comp the AbstractButton to be added to the JButtonGroupPanel
     */
    protected void addImpl(Component comp, Object constraints, int index)  {
        if (comp instanceof AbstractButton) {
            AbstractButton b = (AbstractButton)comp;
            // A button that is already managed is ignored completely and is not added to the
            // container a second time.
            if (! buttons.contains(b)) {
                buttons.addElement(b);
                group.add(b);
                b.addActionListener(this);
                super.addImpl(comp, constraints, index);
            }
        }
        else {
            super.addImpl(comp, constraints, index);
        }
    }


    /**
     * Returns an enumeration of all the buttons which are
     * part of this ButtonGroup.
     *
     * @return an enumeration of the AbstractButtons in this
     * group.
     *
     * @see javax.swing.ButtonGroup#getElements
     */
    public Enumeration getElements() {
        return group.getElements();
    }


    /**
     * Returns the currently selected button.
     *
     * @return the AbstractButton which is currently selected
     * or null.
     *
     * @see javax.swing.ButtonGroup#getSelection
     */
    public AbstractButton getSelection() {
        // Matches the group's selected model against the managed buttons. The result is null when
        // nothing is selected.
        ButtonModel m = group.getSelection();
        for (Enumeration e = buttons.elements(); e.hasMoreElements(); ) {
            AbstractButton b = (AbstractButton) e.nextElement();
            if (b.getModel() == m) {
                return b;
            }
        }
        return null;
    }


    /**
     * Tests whether the specified AbstractButton is currently selected.
     * @param b the target Button
     * @return true if the button is currently selected, false otherwise
     */
    public boolean isSelected(AbstractButton b) {
        if (b == getSelection()) {
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Tests whether the button with the specified text label is currently selected.
     *
     * @param s the button's text label.
     * @return true if a button with the specified text label is currently selected, false otherwise.
     */
    public boolean isSelected(String s) {
        AbstractButton b = getSelection();
        if (b == null) {
            return false;
        }
        String text = b.getText();
        return s.equals(text);
    }


    /**
     * Removes the specified AbstractButton from this ButtonGroup.
     *
     * @param b the AbstractButton to be removed.
     */
    public void remove(AbstractButton b) {
        // Only group membership changes. The button stays in the container and keeps this panel as
        // an action listener.
        if (buttons.contains(b)) {
            buttons.removeElement(b);
            group.remove(b);
        }
    }


    /**
     * Remove an action listener that has been registered from
     * any button in this group.
     *
     * @see javax.swing.AbstractButton#addActionListener
     *
     * @param listener an object that has been registered as an
     * action listener from any button in this group.
     */
    public void removeActionListener(ActionListener listener) {
        if (listeners.contains(listener)) {
            listeners.removeElement(listener);
        }
    }


    /**
     * Sets the Selected attribute of the ButtonGroup object
     *
     * @param b The new Selection value
     */
    public void setSelection(AbstractButton b, boolean selected) {
        ButtonModel model = b.getModel();
        model.setSelected(selected);
    }


    /**
     * Sets the Selected attribute of the ButtonGroup object
     *
     * @param s The new Selection value
     */
    public void setSelection(String s, boolean selected) {
        // Every managed button whose text equals s is updated, not just the first match.
        for (Enumeration e = buttons.elements(); e.hasMoreElements(); ) {
            AbstractButton b = (AbstractButton) e.nextElement();
            if (b.getText().equals(s)) {
                setSelection(b, selected);
            }
        }
    }


}
