package com.ibm.OS4690.ui;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the named logical groups of one category tree: components and categories that are
 * enabled and disabled together.
 */
public class LogicalGroupManager
{
	private Hashtable groups = new Hashtable();
	private Category category;

	public void addMember(String group, FObject member)
	{
		Vector members = (Vector)groups.get(group);
		if(members == null)
		{
			members = new Vector();
			groups.put(group, members);
		}
		members.addElement(member);
	}

	/**
	 * Enables or disables every member of the group. An unknown group changes nothing.
	 */
	public void setEnabled(String group, boolean enabled)
	{
		Vector members = (Vector)groups.get(group);
		if(members != null)
		{
			for(int i = 0; i < members.size(); i++)
				((FObject)members.elementAt(i)).setEnabled(enabled);
		}
	}

	public void setCategory(Category category)
	{
		this.category = category;
	}

	/**
	 * The root of the category tree whose groups these are.
	 */
	public Category getCategory()
	{
		return category;
	}
}
