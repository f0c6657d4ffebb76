/*
 * Wraps an Enumeration of DataNode children, forwards both standard methods, and adds
 * nextDataNode, which casts each element to DataNode.
 */
package com.ibm.OS4690.ui;

import java.util.Enumeration;

public class DataNodeEnumeration implements Enumeration
{
	private Enumeration enumeration;

    public DataNodeEnumeration(Enumeration enumeration)
    {
		this.enumeration = enumeration;
	}

    public boolean hasMoreElements()
    {
		return enumeration.hasMoreElements();
	}

    public Object nextElement()
    {
		return enumeration.nextElement();
	}

	public DataNode nextDataNode()
	{
        return (DataNode)enumeration.nextElement();
	}
}
