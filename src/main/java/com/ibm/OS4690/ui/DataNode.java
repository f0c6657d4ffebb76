/*
 * Builds a tree of string-identified nodes, each optionally bound to an FComponent whose FValue
 * serves as the node's value. Lookup by ID is a depth-first search in insertion order, and
 * showTree prints the tree with indentation that a static prefix tracks.
 */
package com.ibm.OS4690.ui;

import java.io.PrintStream;
import java.util.Vector;

public class DataNode
{
	private String id;
	private FComponent representation;
    /**
     * Children keep insertion order, which decides the search order and the print order.
     */
    private Vector children = new Vector();

	public DataNode(String id)
	{
		this(id, null);
	}

	public DataNode(String id, FComponent representation)
	{
		this.id = id;
		this.representation = representation;
	}

	public FComponent getRepresentation()
	{
		return representation;
	}

	public void addChild(DataNode node)
	{
        children.addElement(node);
	}

	public String getID()
	{
		return id;
	}

	public Object getValue()
	{
        if(representation != null)
            return representation.getFValue();
        else
            return null;
	}

	public void setValue(Object val)
	{
        // Requires a representation; getValue instead returns null when there is none.
        representation.setFValue(val);
	}

	public DataNode getNodeByID(String id)
	{
		// When no node matches, this logs to stderr and still returns null.
		DataNode node = getNodeByID(id, 0);
		if(node == null)
			System.err.println("Couldn't find datanode with id >" + id + "<");
		return(node);
	}

    /**
     * Checks this node first, then each child subtree in insertion order, so with duplicate IDs
     * the first in preorder wins: under root A with children B then C, a search for X in B's
     * subtree visits A, B and X before C.
     */
    private DataNode getNodeByID(String id, int level)
    {
        if(this.id.equals(id))
            return this;

        if(hasChildren())
        {
        	int size = children.size();
            for(int i = 0; i < size; i++)
            {
                DataNode node = ((DataNode)children.elementAt(i)).getNodeByID(id, level+1);
                if(node != null)
                    return node;
            }
        }

        return null;
    }

	public boolean hasChildren()
	{
		return children.size() != 0;
	}

	public DataNodeEnumeration getChildren()
	{
		return new DataNodeEnumeration(children.elements());
	}

    public String toString()
    {
        String val;
        try
        {
            // A null value or a failing getFValue is caught here and printed as "error".
            val = getValue().toString();
        }
        catch(Exception e)
        {
            val = "error";
        }
        return getClass().getName()+"(id="+getID()+", value="+val+")";
    }

    /**
     * Shared by all nodes; it holds the indentation for the print currently in progress.
     */
    private static String spaces = "";

    public void showTree()
    {
        showTree(System.out);
    }

    public void showTree(PrintStream out)
    {
        out.println(spaces+toString());

        spaces += "  ";

        if(hasChildren())
        {
            DataNodeEnumeration children = getChildren();
            while(children.hasMoreElements())
                children.nextDataNode().showTree(out);
        }

        // Trims the two spaces added above, so siblings print at the same depth.
        spaces = spaces.substring(0, spaces.length()-2);
    }
}
