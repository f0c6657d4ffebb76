package com.ibm.OS4690.ui;

import java.awt.Dimension;

/**
 * The default layout: the visible components one below the other, as wide as the container, with
 * a gap between them (one line on the text console). The field columns of column-capable
 * components are lined up one past the widest label.
 */
public class FVerticalLayout implements FLayoutManager
{
	private int gap()
	{
		return (FToolkit.getRenderMode() == 1 ? 1 : 5);
	}

	public Dimension minimumLayoutSize(FContainer target)
	{
		return preferredLayoutSize(target);
	}

	public Dimension preferredLayoutSize(FContainer target)
	{
		FComponent[] comps = target.getFComponents();
		int labelWidth = alignColumns(comps);
		int width = 0;
		int height = 0;
		int count = 0;
		for(int i = 0; i < comps.length; i++)
		{
			if(!comps[i].isVisible())
				continue;
			Dimension d = comps[i].getPreferredSize();
			width = Math.max(width, d.width);
			if(isColumnCapable(comps[i]))
				width = Math.max(width, labelWidth + 1 + ((ColumnComponent)comps[i]).getColumnWidth(1));
			height += d.height;
			count++;
		}
		if(count > 1)
			height += gap() * (count - 1);
		return new Dimension(width, height);
	}

	public void layoutContainer(FContainer target)
	{
		FComponent[] comps = target.getFComponents();
		alignColumns(comps);
		int width = target.getSize().width;
		int y = 0;
		for(int i = 0; i < comps.length; i++)
		{
			if(!comps[i].isVisible())
				continue;
			Dimension d = comps[i].getPreferredSize();
			if(width > 0)
			{
				Dimension given = comps[i].getPreferredSizeGivenWidth(width);
				d = new Dimension(width, (given != null ? given.height : d.height));
			}
			comps[i].setLocation(0, y);
			comps[i].setSize(d.width, d.height);
			y += d.height + gap();
		}
	}

	/**
	 * Puts the field column of every column-capable component one past the widest label, and
	 * returns that label width.
	 */
	private int alignColumns(FComponent[] comps)
	{
		int labelWidth = 0;
		for(int i = 0; i < comps.length; i++)
		{
			if(isColumnCapable(comps[i]))
				labelWidth = Math.max(labelWidth, ((ColumnComponent)comps[i]).getColumnWidth(0));
		}
		for(int i = 0; i < comps.length; i++)
		{
			if(isColumnCapable(comps[i]))
				((ColumnComponent)comps[i]).setColumnLocation(1, labelWidth + 1);
		}
		return labelWidth;
	}

	private boolean isColumnCapable(FComponent comp)
	{
		return (comp instanceof ColumnComponent) && ((ColumnComponent)comp).isColumnCapable();
	}
}
