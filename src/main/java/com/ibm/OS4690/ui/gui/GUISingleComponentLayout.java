/*
 * Stretches the container's first component over the whole area inside the insets, and any later
 * components are neither sized nor placed. Preferred and minimum sizes are the first child's
 * matching size plus the insets, or the insets alone when the container is empty. The add and
 * remove callbacks keep no state, because every method reads the children from the container
 * itself.
 */
package com.ibm.OS4690.ui.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Gives the container's first component the whole area inside the container's insets.
 */
public class GUISingleComponentLayout implements LayoutManager
{
    public void addLayoutComponent(String name, Component comp) {}

    public void removeLayoutComponent(Component comp) {}

    public Dimension preferredLayoutSize(Container parent)
    {
        return size(parent, (parent.getComponentCount() > 0 ? parent.getComponent(0).getPreferredSize() : new Dimension()));
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return size(parent, (parent.getComponentCount() > 0 ? parent.getComponent(0).getMinimumSize() : new Dimension()));
    }

    public void layoutContainer(Container parent)
    {
        if (parent.getComponentCount() > 0)
        {
            Insets insets = parent.getInsets();
            // For example, a 200x100 container with 5-pixel insets on every side gives the child
            // bounds (5, 5, 190, 90).
            parent.getComponent(0).setBounds(insets.left, insets.top,
                parent.getWidth() - insets.left - insets.right,
                parent.getHeight() - insets.top - insets.bottom);
        }
    }

    private Dimension size(Container parent, Dimension child)
    {
        Insets insets = parent.getInsets();
        return new Dimension(child.width + insets.left + insets.right, child.height + insets.top + insets.bottom);
    }
}
