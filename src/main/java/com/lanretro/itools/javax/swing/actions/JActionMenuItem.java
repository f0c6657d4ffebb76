package com.lanretro.itools.javax.swing.actions;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * A menu item driven by an Action, like JActionButton but with no display mode: text and icon are
 * always both taken from the action.
 */
public class JActionMenuItem extends JMenuItem
{
    /** The current action used to get the icon and text. */
    protected javax.swing.Action m_Action;
    /** The current PropertyChangeListener for the current action. */
    protected PropertyChangeListener m_ActionPropertyChangeListener;

    /** Construct a JActionMenuItem with no action.
     * @see #JActionMenuItem(javax.swing.Action)
     * @see #setAction(javax.swing.Action)
     */
    public JActionMenuItem()
    {
        //- Default to the NAME right of the ICON, vertically centered.
        setHorizontalTextPosition(JLabel.RIGHT);
        setVerticalTextPosition(JLabel.CENTER);
    }
    /** Construct an JActionMenuItem with the specified action.
     * @param action the action for the menu item
     * @see #JActionMenuItem()
     * @see #setAction(javax.swing.Action)
     */
    public JActionMenuItem(javax.swing.Action action)
    {
        // this() runs first so the text positions are set before setAction draws the action's
        // state.
        this();
        setAction(action);
    }
    /** Used internally to support action hooks.  Override to support your own actions.
     *
     * @return a listener for PropertyChangeEvent events.
     */
    protected PropertyChangeListener createActionChangeListener()
    {
        return new ActionChangedListener();
    }
    /** Get the current action for the object.
     *
     * @return the current action, which may be null.
     */
    public javax.swing.Action getAction()
    {
        return m_Action;
    }
    /** Sets the action for the JActionMenuItem.  This action must not be null.
     *
     * @param action the component's action
     * @exception IllegalArgumentException when a null action is specified.
     */
    public void setAction(javax.swing.Action action)
    {
        if (action==null) throw new IllegalArgumentException();

        // Setting the same action again does nothing, so the item never registers itself twice on
        // one action.
        if (action != m_Action)
        {
            // Detach from the old action first, or its property changes would still reach this
            // item and selections would still reach the old action.
            if (m_Action != null)
            {
                removeActionListener(m_Action);
                m_Action.removePropertyChangeListener(m_ActionPropertyChangeListener);
            }
            m_Action = action;
            // The action itself receives this item's ActionEvents when it is chosen.
            addActionListener(m_Action);
            m_ActionPropertyChangeListener = createActionChangeListener();
            m_Action.addPropertyChangeListener(m_ActionPropertyChangeListener);
            updateMenuItem();
        }
    }
    /** Sets the icon for the menu item
     * @param icon the icon to display for the menu item
     */
    public void setIcon(Icon icon)
    {
        if (icon == null)
        {
            super.setIcon(null);
            // The disabled icon is cleared too, so a disabled item shows no leftover gray image.
            setDisabledIcon(null);
        }
        else
        {
            super.setIcon(icon);
            // Only the icons package's ImageIcon gets a grayed disabled icon built here from its
            // image; a Swing ImageIcon is not given one here.
            if (!(icon instanceof ImageIcon) && icon instanceof com.lanretro.itools.javax.swing.icons.ImageIcon)
            {
                Image disabledImage = GrayFilter.createDisabledImage(
                    ((com.lanretro.itools.javax.swing.icons.ImageIcon)icon).getImage());
                setDisabledIcon(new ImageIcon(disabledImage));
            }
            else
            {
                setDisabledIcon(null);
            }
        }
    }
    /** Updates the current JMenuItem with the current state of the action.
     * Called any time the action changes.
     *
     */
    protected void updateMenuItem()
    {
        if (m_Action == null)
        {
            setText("");
            setIcon(null);
            setEnabled(true);
        }
        else
        {
            // The cast throws if the action holds something other than a String under NAME.
            setText((String)m_Action.getValue(javax.swing.Action.NAME));
            setEnabled(m_Action.isEnabled());
            setIcon((Icon)m_Action.getValue(javax.swing.Action.SMALL_ICON));
        }
        // New text or a new icon can change the preferred size, so the item is laid out and
        // painted again.
        invalidate();
        repaint();
    }
    /** Helper class that looks for specific actions changes and updates the menu item.
     */
    protected class ActionChangedListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent event)
        {
            // Only NAME, "enabled" and SMALL_ICON are handled, and any other key is ignored.
            String prop = event.getPropertyName();

            if (prop.equals(javax.swing.Action.NAME))
            {
                String name = (String)event.getNewValue();
                setText(name);
            }
            else if (prop.equals("enabled"))
            {
                Boolean enabled = (Boolean)event.getNewValue();
                setEnabled(enabled.booleanValue());
            }
            else if (prop.equals(javax.swing.Action.SMALL_ICON))
            {
                Icon icon = (Icon)event.getNewValue();
                setIcon(icon);
                invalidate();
                repaint();
            }
        }
    }
}
