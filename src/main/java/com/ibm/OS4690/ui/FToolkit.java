package com.ibm.OS4690.ui;

import java.awt.Dimension;

/**
 * Makes the components of the screen toolkit. One toolkit serves the whole program: the window
 * one (ui.gui) when graphics are used, else the text console one (ui.text).
 */
public abstract class FToolkit
{
	private static FToolkit toolkit;

	/**
	 * 1 text, 2 GUI: the bits a ToolBarAction's render mode is tested against.
	 */
	private static int renderMode;

	public static synchronized FToolkit getFToolkit()
	{
		if(toolkit == null)
		{
			renderMode = (FToolkitUtil.useGraphics() ? 2 : 1);
			String name = (renderMode == 2 ? "com.ibm.OS4690.ui.gui.GUIFToolkit" : "com.ibm.OS4690.ui.text.TextFToolkit");
			try
			{
				toolkit = (FToolkit)Class.forName(name).getDeclaredConstructor().newInstance();
			}
			catch(Exception e)
			{
				throw new RuntimeException("Failed to create toolkit " + name, e);
			}
		}
		return toolkit;
	}

	public static int getRenderMode()
	{
		// Set before the toolkit is built, so components made while it is built can ask.
		if(renderMode == 0)
			getFToolkit();
		return renderMode;
	}

	public abstract void exit(int retval);

	public abstract void cleanup();

	public abstract Dimension getScreenSize();

	public abstract FRootContainer getFRootContainer();

	public abstract FContainer createFContainer();

	public abstract FContentPanel createFContentPanel();

	public abstract FLabel createFLabel();

	public abstract FScrollLabel createFScrollLabel();

	public abstract FInputField createFInputField();

	public abstract FInputArea createFInputArea();

	public abstract FIntegerField createFIntegerField();

	/**
	 * style 1 a list, 0 a list of buttons.
	 */
	public abstract FList createFList(int style);

	public abstract FDropList createFDropList();

	/**
	 * buttons 0 round buttons, any other plain ones.
	 */
	public abstract FMenu createFMenu(int buttons);

	public abstract FToggle createFToggle();

	public abstract FToolBar createFToolBar();

	public abstract FIPAddress createFIPAddress();
}
