/*
 * Holds one node of a category tree: its display text, optional activation and deactivation
 * actions, a content component, a parent link and a child array. Enabling cascades down to the
 * leaves, and only leaves toggle their content component. Help text is looked up along the parent
 * chain. Attaching subcategories rewrites each child's parent to this node, so children built
 * earlier are linked when they are attached.
 */
package com.ibm.OS4690.ui;

public class Category implements FObject
{
	private String categoryText;
	private FAction activationAction;
	private FAction deactivationAction;
	private FComponent content;
	private Category parent;
	private Category[] subcategories;
	private DataNode dataNode;
	private boolean enabled = true;

	private LogicalGroupManager lgManager;

	private String helpString;

	public Category(String categoryText, FAction activationAction,
					FAction deactivationAction, FComponent content,
					Category parent, Category[] subcategories,
					LogicalGroupManager lgManager)
	{
		this.categoryText = categoryText;
		this.activationAction = activationAction;
		this.deactivationAction = deactivationAction;
		this.content = content;
		this.lgManager = lgManager;
		this.parent = parent;
		// Goes through setSubcategories so that each child's parent is overwritten with this
		// category, whatever parent the child was built with.
		setSubcategories(subcategories);
	}

	public void setEnabled(boolean b)
	{
		enabled = b;
		// Only a leaf touches its content, so a leaf needs non-null content; a category with
		// subcategories leaves its own content unchanged.
		if(hasSubcategories())
		{
			for(int i = 0; i < subcategories.length; i++)
				subcategories[i].setEnabled(b);
		}
		else
			content.setEnabled(b);
	}

	public boolean isEnabled()
	{
		return(enabled);
	}

	public LogicalGroupManager getLogicalGroupManager()
	{
		return(lgManager);
	}

	public void setDataNode(DataNode dataNode)
	{
		this.dataNode = dataNode;
	}

	public DataNode getDataNode()
	{
		return(dataNode);
	}

	public String getCategoryText()
	{
		return categoryText;
	}

	public FComponent getContent()
	{
		return content;
	}

	public Category getParent()
	{
		return parent;
	}

	public void setParent(Category parent)
	{
		this.parent = parent;
	}

    public boolean hasSubcategories()
    {
        // Only null marks a leaf, so an empty array counts as having subcategories: setEnabled
        // then changes nothing below and skips the content.
        return subcategories != null;
    }

    public Category[] getSubcategories()
    {
        return subcategories;
    }

    public void setSubcategories(Category[] subcategories)
    {
        this.subcategories = subcategories;
		if(subcategories != null)
		{
			for(int catNum = 0; catNum < subcategories.length; catNum++)
				subcategories[catNum].setParent(this);
		}
    }

	public void fireActivationAction(boolean activated)
	{
		// true selects the activation action and false the deactivation action; either may be
		// null, in which case nothing runs.
		FAction action = (activated ? activationAction : deactivationAction);

		if(action != null)
			action.performFAction(this);
	}	

	public void setHelpString(String helpString)
	{
		this.helpString = helpString;
	}

	/**
	 * Returns the help string for this Category if one has been defined 
	 * (either for the Category itself or for one of its ancestors).
	 */
	public String getHelpString()
	{
		// The recursion ends at the root, which returns null when no category on the path has help
		// text.
		if(helpString == null)
		{
			if(parent != null)
				return(parent.getHelpString());
			else
				return(null);
		}
		else
			return(helpString);
	}
}
