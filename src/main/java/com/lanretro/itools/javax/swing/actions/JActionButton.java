package com.lanretro.itools.javax.swing.actions;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * A button that takes its text, icon and enabled state from an Action and keeps them in step with
 * it through a property change listener.
 */
public class JActionButton extends JButton
{
    /** Constant indicating that the display should show the ICON contained in the action */
    public static final int	DISPLAY_ACTION_ICON      = 1;
    /** Constant indicating that the display should show the NAME contained in the action */
    public static final int	DISPLAY_ACTION_NAME      = 2;
    /** Constant indicating that the display should show the ICON and NAME contained
     * in the action */
    public static final int	DISPLAY_ACTION_ICON_AND_NAME = DISPLAY_ACTION_ICON | DISPLAY_ACTION_NAME;

    /** The current action used to get the icon and text. */
    protected javax.swing.Action m_Action;
    /** The current PropertyChangeListener for the current action. */
    protected PropertyChangeListener m_ActionPropertyChangeListener;
    /** The current action display properties. */
    protected int m_Display = DISPLAY_ACTION_ICON_AND_NAME;

    /** Construct a JActionButton with no action.
     * @see #JActionButton(javax.swing.Action)
     * @see #setAction(javax.swing.Action)
     */
    public JActionButton()
    {
        //- Default to the NAME right of the ICON, vertically centered.
        setHorizontalTextPosition(JLabel.RIGHT);
        setVerticalTextPosition(JLabel.CENTER);
    }
    /** Construct an JActionButton with the specified action.
     * @param action the action for the button
     * @see #JActionButton()
     * @see #setAction(javax.swing.Action)
     */
    public JActionButton(javax.swing.Action action)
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
    /** Returns the display state for the button.
     *
     * @return the display state for the button.
     * @see #DISPLAY_ACTION_ICON
     * @see #DISPLAY_ACTION_NAME
     * @see #DISPLAY_ACTION_ICON_AND_NAME
     */
    public int getDisplay()
    {
        return m_Display;
    }
    /** Sets the action for the JActionButton.  This action must not be null.
     *
     * @param action the component's action
     * @exception IllegalArgumentException when a null action is specified.
     * @see javax.swing.Action
     */
    public void setAction(javax.swing.Action action)
    {
        if (action==null) throw new IllegalArgumentException();

        // Setting the same action again does nothing, so the button never registers itself twice
        // on one action.
        if (action != m_Action)
        {
            // Detach from the old action first, or its property changes would still reach this
            // button and clicks would still reach the old action.
            if (m_Action != null)
            {
                removeActionListener(m_Action);
                m_Action.removePropertyChangeListener(m_ActionPropertyChangeListener);
            }
            m_Action = action;
            // The action itself receives this button's ActionEvents.
            addActionListener(m_Action);
            // Each new action gets a fresh listener from the overridable factory, so the listener
            // removed later is the one added here.
            m_ActionPropertyChangeListener = createActionChangeListener();
            m_Action.addPropertyChangeListener(m_ActionPropertyChangeListener);
            updateMenuItem();
        }
    }
    /** Set the new display state for the button.
     *
     * @param newDisplay the new state to display
     * @see #DISPLAY_ACTION_ICON
     * @see #DISPLAY_ACTION_NAME
     * @see #DISPLAY_ACTION_ICON_AND_NAME
     */
    public void setDisplay(int newDisplay)
    {
        if (m_Display != newDisplay)
        {
            m_Display = newDisplay;
            updateMenuItem();
        }

    }
    /** Sets the icon for the button
     * @param icon the icon to display for the button
     */
    public void setIcon(Icon icon)
    {
        if (icon == null)
        {
            super.setIcon(null);
            // The disabled icon is cleared too, so a disabled button shows no leftover gray image.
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
    /** Updates the button with the current state of the action.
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
            // m_Display is compared by equality, so only 1, 2 or 3 select anything; any other
            // value, such as 0, shows neither text nor icon.
            if (m_Display == DISPLAY_ACTION_ICON_AND_NAME || m_Display == DISPLAY_ACTION_NAME)
                setText((String)m_Action.getValue(javax.swing.Action.NAME));
            else
                setText("");


            if (m_Display == DISPLAY_ACTION_ICON_AND_NAME || m_Display == DISPLAY_ACTION_ICON)
                setIcon((Icon)m_Action.getValue(javax.swing.Action.SMALL_ICON));
            else
                setIcon(null);
            // The enabled state follows the action in every display mode.
            setEnabled(m_Action.isEnabled());
        }
        // New text or a new icon can change the preferred size, so the button is laid out and
        // painted again.
        invalidate();
        repaint();
    }
    /** Helper class that looks for specific actions changes and updates the button.
     */
    protected class ActionChangedListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent event)
        {
            // Only NAME, "enabled" and SMALL_ICON are handled, and any other key is ignored.
            // "enabled" is the property name AbstractAction fires from setEnabled.
            String prop = event.getPropertyName();

            if (prop.equals(javax.swing.Action.NAME))
            {
                String name = (String)event.getNewValue();
                if (m_Display == DISPLAY_ACTION_ICON_AND_NAME || m_Display == DISPLAY_ACTION_NAME)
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
                if (m_Display == DISPLAY_ACTION_ICON_AND_NAME || m_Display == DISPLAY_ACTION_ICON)
                    setIcon(icon);
                invalidate();
                repaint();
            }
        }
    }
}
