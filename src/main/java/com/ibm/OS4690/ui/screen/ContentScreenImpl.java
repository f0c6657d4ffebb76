package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolkit;

/**
 * A screen whose root container content is one component, a container of the toolkit until a
 * subclass sets another.
 */
public abstract class ContentScreenImpl extends ScreenImpl implements Screen
{
	private FComponent content;

	protected ContentScreenImpl()
	{
		content = FToolkit.getFToolkit().createFContainer();
	}

	public FComponent getContent()
	{
		return content;
	}

	/**
	 * While this screen is active the root container shows the new content at once.
	 */
	protected void setContent(FComponent content)
	{
		this.content = content;
		if(ScreenManager.getActiveScreen() == this)
		{
			FRootContainer rootContainer = FToolkit.getFToolkit().getFRootContainer();
			rootContainer.setContent(content);
			if(content instanceof FContentPanel)
				((FContentPanel)content).setActiveFContentPanel();
		}
	}

	protected FComponent getFRootContainerContent()
	{
		return content;
	}
}
