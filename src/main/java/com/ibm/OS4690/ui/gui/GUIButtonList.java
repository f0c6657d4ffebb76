/*
 * Swing panel that shows a label above one button per data item, with all buttons in one
 * ButtonGroup and stacked by the inner ListLayout. Buttons are created by reflection from the
 * class set through setButtonClass, which must be called before setData. Each button has a
 * listener bound to its index that records selectedIndex and then runs that index's FAction.
 * FValue access works by index or by data object, depending on valueMode.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FValueDataAction;
import com.ibm.OS4690.ui.util.RoundButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GUIButtonList extends JPanel implements FList
{
	/**
	 * 1 makes FValue the selected index as an Integer; any other mode uses the selected data
	 * object.
	 */
	private int valueMode = 1;
	private JLabel lblLabel;
	private ButtonGroup grpButtons;
	private AbstractButton[] buttons;
	private Class buttonClass;
	private Object[] data;
	private FAction[] actions;

	/**
	 * Lets the inner listener pass this list, not itself, to the actions.
	 */
	private GUIButtonList self = this;

	/**
	 * -1 means nothing is selected; every setData resets it.
	 */
	private int selectedIndex = -1;

	public GUIButtonList(Class buttonClass)
	{
		this();
		setButtonClass(buttonClass);
	}

	public GUIButtonList()
	{
		lblLabel = new JLabel("Select one of the following:");
		add(lblLabel);
		setLayout(new ListLayout());
	}

	public void setEnabled(boolean b)
	{	
		lblLabel.setEnabled(b);
		// Requires that setData has already created the buttons.
		for(int i = 0; i < buttons.length; i++)
			buttons[i].setEnabled(b);
		super.setEnabled(b);	
	}

	public void setButtonClass(Class buttonClass)
	{
		this.buttonClass = buttonClass;

		try
		{
			// Checking assignability here lets the cast in setData succeed for every instance.
			if(!Class.forName("javax.swing.AbstractButton").isAssignableFrom(buttonClass))
			{
				throw new IllegalArgumentException(buttonClass.getName() + " is not an instance of javax.swing.AbstractButton");
			}
		}catch(ClassNotFoundException e){
			throw new RuntimeException("Class not found: javax.swing.AbstractButton");
		}
	}

	public void setFValueMode(int mode)
	{
		this.valueMode = mode;
	}

	public Object getFValue()
	{
		if(valueMode == 1)
			return new Integer(getSelectedIndex());
		else
			return getSelectedObject();
	}

	public void setFValue(Object value)
	{
		// An FValueDataAction replaces the whole list; any other value only selects.
		if(value instanceof FValueDataAction)
		{
			setData(((FValueDataAction)value).getData(),
					((FValueDataAction)value).getActions());
		}
		else
		{
			// In index mode the value's text is parsed, so "2" selects the third button and
			// non-numeric text throws NumberFormatException.
			if(valueMode == 1)
				setSelectedIndex(Integer.parseInt(value.toString()));
			else
				setSelectedObject(value);
		}
	}

	public String getLabel()
	{
		return lblLabel.getText();
	}

	public void setLabel(String label)
	{
		lblLabel.setText(label);
	}

	public Object[] getData()
	{
		return data;
	}

	public void setData(Object[] data)
	{
		// An all-null action array sized to the data lets setSelectionAction(int, ...) fill slots
		// later.
		if(data != null)
			actions = new FAction[data.length];
		else
			actions = null;
		setData(data, actions);
	}

	public void setData(Object[] data, FAction[] actions)
	{
		if(data != null && actions != null)
			if(data.length != actions.length)
				throw new IllegalArgumentException("data must be same size as actions");

		// Removes only the old buttons; the label stays as the first component.
		if(buttons != null)
		{
			for(int i = 0; i < buttons.length; i++)
				remove(buttons[i]);
		}

		this.data = data;
		this.actions = actions;
		if(data != null)
		{
			int maxWidth = 0;

			grpButtons = new ButtonGroup();
			buttons = new AbstractButton[data.length];
			for(int i = 0; i < data.length; i++)
			{
				try
				{
					buttons[i] = (AbstractButton)buttonClass.newInstance();
					buttons[i].addFocusListener(new ToolTipHandler(this));
				}catch(Exception e){
					e.printStackTrace();
					throw new RuntimeException("Failed to instantiate " + buttonClass);
				}
				buttons[i].setText(data[i].toString());
				// Toggle-type buttons report selection through change events, and plain buttons
				// through action events.
				if(buttons[i] instanceof JToggleButton)
					buttons[i].addChangeListener(new ButtonChangeListener(i));
				else
					buttons[i].addActionListener(new ButtonChangeListener(i));
				grpButtons.add(buttons[i]);
				add(buttons[i]);

				maxWidth = Math.max(buttons[i].getPreferredSize().width, maxWidth);
			}
			
			// A second pass gives every button the widest preferred width as its minimum: with
			// widths 80 and 120, both get a minimum of 120.
			for(int i = 0; i < data.length; i++)
				buttons[i].setMinimumSize(new Dimension(maxWidth, buttons[i].getPreferredSize().height));
		}

		selectedIndex = -1;
	}

	public Object getSelectedObject()
	{
		Object retVal = null;
		if(selectedIndex >= 0)
			retVal = data[selectedIndex];
		return retVal;
	}

	public void setSelectedObject(Object obj)
	{
		// Every equal entry is selected in turn, so with duplicates the last one ends selected.
		// Requires non-null data.
		for(int i = 0; i < data.length; i++)
		{
			if(data[i].equals(obj))
				setSelectedIndex(i);
		}
	}

	public void setSelectedIndex(int index)
	{
		// An out-of-range index is ignored, so -1 cannot clear the selection.
		if((index < 0) || (index >= buttons.length))
			return;

		// A plain button's doClick reaches its action listener, and a toggle's setSelected reaches
		// stateChanged; both paths end in selectButton.
		if(!(buttons[index] instanceof JToggleButton))
			buttons[index].doClick();
		else
			buttons[index].setSelected(true);
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setSelectionAction(int index, FAction action)
	{
		// index must lie within the actions array.
		if(actions != null)
			actions[index] = action;
	}

	public void setSelectionAction(Object obj, FAction action)
	{
		if(data != null)
		{
			for(int i = 0; i < data.length; i++)
			{
				// Every equal entry receives the action.
				if(data[i].equals(obj))
					setSelectionAction(i, action);
			}
		}
	}

	public void setRows(int rows)
	{
	}

	private class ButtonChangeListener implements ChangeListener, ActionListener
	{
		private int index;

		public ButtonChangeListener(int index)
		{
			this.index = index;
		}

		public void actionPerformed(ActionEvent e)
		{
			selectButton();
		}

		public void stateChanged(ChangeEvent e)
		{
			// Change events also fire on press and rollover, and for the button being deselected,
			// so only the newly selected button acts, once.
			if(buttons[index].isSelected() && selectedIndex != index)
				selectButton();
		}

		private void selectButton()
		{
			// The index is recorded before the action runs, so the action sees the new selection.
			selectedIndex = index;
	
			if(actions != null && actions[index] != null)
				actions[index].performFAction(self);
		}
	}

	/**
	 * Stacks all components, label first, top to bottom in one column centred horizontally, with a
	 * 10-pixel gap between them.
	 */
	private class ListLayout implements LayoutManager
	{
        private int buffer = 10;

		public void addLayoutComponent(String place, Component comp) 
		{
		} 
		  
		public void layoutContainer(Container cont) 
		{
			Dimension container = cont.getSize();
			Dimension actual = preferredLayoutSize(cont);
            int width = actual.width;
			// Centres the widest preferred width: a container 300 wide with a widest width of 120
			// gives x = 90.
			int x = (container.width - width)/2;
            int y = 0;

			Component[] comps = cont.getComponents();		
			for(int i = 0; i < comps.length; i++) 
			{
				// A RoundButton keeps its preferred size and shares the column's left edge; the
				// other components stretch to the column width.
				if(comps[i] instanceof RoundButton)
					comps[i].setSize(comps[i].getPreferredSize());
				else
					comps[i].setSize(width, comps[i].getPreferredSize().height);
				comps[i].setLocation(x, y);
				y += buffer+comps[i].getSize().height;
			}
		} 
			  
		public Dimension minimumLayoutSize(Container cont)
		{ 
			return preferredLayoutSize(cont);
		}
		  
		public Dimension preferredLayoutSize(Container cont) 
		{
			Component[] comps = cont.getComponents();
			int height = 0;
			int width = 0;
			for(int i = 0; i < comps.length; i++)
			{
				Dimension dim = comps[i].getPreferredSize();
				width = Math.max(width, dim.width);
				height += dim.height;
			}
			
			
			// n components need n-1 gaps: a label of 20 and two buttons of 30 give 80 + 20 = 100.
			// The label keeps n at 1 or more.
			return new Dimension(width, height + buffer*(comps.length-1));
		}
			  
		public void removeLayoutComponent(Component comp) {} 
	}

	public Dimension getPreferredSizeGivenWidth(int width)
	{
		return null;
	}
}
