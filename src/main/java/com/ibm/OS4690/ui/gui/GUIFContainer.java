/*
 * Swing panel that hands layout to an FLayoutManager through the inner LayoutWrapper, with a
 * vertical layout by default. FComponents are added as AWT children, and a cached FComponent array
 * is dropped on each add or remove and rebuilt on demand. The FValue is a stored object whose
 * initial value is "FContainer".
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FVerticalLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class GUIFContainer extends JPanel implements FContainer
{
	private Object fval = new String("FContainer");
	private FLayoutManager layout;
	private FComponent[] components;
	private GUIFContainer self = this;

	public GUIFContainer()
	{
		// The wrapper is installed once; later setFLayout calls change the behaviour without
		// replacing the Swing layout.
		setLayout(new LayoutWrapper());
		setFLayout(new FVerticalLayout());
	}

	public Object getFValue()
	{
		return fval;
	}

	public void setFValue(Object val)
	{
		fval = val;
	}

	public void setFLayout(FLayoutManager layout)
	{
		// Does not validate, so the new layout applies on the next layout pass.
		this.layout = layout;
	}

	public FLayoutManager getFLayout()
	{
		return layout;
	}

	public void add(FComponent comp)
	{
		add((Component)comp);
		// Clears the cached array so getFComponents rebuilds it.
		components = null;
		validate();
	}

	public void remove(FComponent comp)
	{
		super.remove((Component)comp);
		components = null;
		validate();
	}

	public FComponent[] getFComponents()
	{
		if(components == null)
		{
			// Every child must implement FComponent, or the cast throws ClassCastException.
			Component[] comps = super.getComponents();	
			components = new FComponent[comps.length];
			for(int i = 0; i < components.length; i++)
				components[i] = (FComponent)comps[i];
		}
		return components;
	}

	private class LayoutWrapper implements LayoutManager
	{
		public void layoutContainer(Container parent)
		{
			if(layout != null)
				layout.layoutContainer(self);
		}
		
		public Dimension minimumLayoutSize(Container parent)
		{
			if(layout != null)
				return layout.minimumLayoutSize(self);
			else
				return parent.getSize();
		} 
		
		public Dimension preferredLayoutSize(Container parent)
		{
			if(layout != null)
				return layout.preferredLayoutSize(self);
			else
				return parent.getSize();
		} 
		
		public void removeLayoutComponent(Component comp) {} 
		public void addLayoutComponent(String place, Component comp) {}
	}

	public Dimension getPreferredSizeGivenWidth(int width)
	{
		return null;
	}
}
