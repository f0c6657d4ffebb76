package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FDropList;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.FInputArea;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FIntegerField;
import com.ibm.OS4690.ui.FLabel;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FScrollLabel;
import com.ibm.OS4690.ui.FToggle;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Text-console toolkit that creates the text-mode components and owns the shared root container
 * and focus manager.
 */
public class TextFToolkit
extends FToolkit
{
	/** Focus manager */
	private TextFocusManager focusManager;

	/** Root container */
	private TextFRootContainer rootContainer;

	/**
	 * Construct a TextFToolkit and initialize screen.
	 */
	public TextFToolkit()
	{
		// Any failure clearing the screen or starting the key thread ends the process with status
		// 1.
		try
		{
			Console.cls();
			new TextEventThread().start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Restore the screen to the default state and exit. Does not
	 * return.
	 * @param retval the desired exit code we want to give when we exit
	 */
	public void exit(int retval)
	{
		// Resets the console before exiting so the shell is left black with light grey text.
		cleanup();
		System.exit(retval);
	}

	/** Clean up. */
	public void cleanup()
	{
		Console.cls();
		Console.setBackground(Console.getColorValue(Color.black));
		Console.setForeground(Console.getColorValue(Color.lightGray));
	}

	/**
	 * Get the size of the screen.
	 * @return the screen size
	 */
	public Dimension getScreenSize()
	{
		// Fixed console size. Root container, toolbar and content geometry all derive from it.
		return new Dimension(80,25);
	}

	/**
	 * Get the FocusManager to keep focus state globally.
	 * @return the focus manager
	 */
	public TextFocusManager getFocusManager()
	{
		// Created lazily. Its constructor calls getFRootContainer, so the root container is
		// created first if needed.
		if( focusManager == null )
			focusManager = new TextFocusManager();
		return focusManager;
	}

	/**
	 * Get the root container.
	 * @return the root container
	 */
	public synchronized FRootContainer getFRootContainer()
	{
		// Synchronized so only one root is built. The field is set before init, so a call made
		// from within init on this thread gets the partly built root.
		if( rootContainer == null )
		{
			rootContainer = new TextFRootContainer();
			rootContainer.init();
		}
		return rootContainer;
	}

	/**
	 * Create a container.
	 * @return the container
	 */
	public FContainer createFContainer()
	{
		return new TextFContainer();
	}

	/**
	 * Create a content panel.
	 * @return the panel
	 */
	public FContentPanel createFContentPanel()
	{
		return new TextFContentPanel();
	}

	/**
	 * Create a label with default settings.
	 * @return the label
	 */
	public FLabel createFLabel()
	{
		return new TextFLabel();
	}

	/**
	 * Create a scrolling label.
	 * @return the label
	 */
	public FScrollLabel createFScrollLabel()
	{
		return new TextFScrollLabel();
	}

	/**
	 * Create an FInputField.
	 * @return the FInputField
	 */
	public FInputField createFInputField()
	{
		return new TextFInputField();
	}

	/**
	 * Create a multi-line FInputArea.
	 * @return the FInputArea
	 */
	public FInputArea createFInputArea()
	{
		return new TextFInputArea();
	}

	/**
	 * Create an FInputField restricted to entering integers.
	 * @return the FIntegerField
	 */
	public FIntegerField createFIntegerField()
	{
		return new TextFIntegerField();
	}

	/**
	 * Create an FList.
	 * @param style the list style (ignored in text mode)
	 * @return the FList
	 */
	public FList createFList(int style)
	{
		return new TextFList();
	}

	/**
	 * Create an FDropList
	 * @return the FDropList
	 */
	public FDropList createFDropList()
	{
		return new TextFDropList();
	}

	/**
	 * Create a new FMenu
	 * @param buttons the button style (ignored in text mode)
	 * @return the menu
	 */
	public FMenu createFMenu(int buttons)
	{
		return new TextFMenu();
	}

	/**
	 * Create a new FToggle
	 * @return the toggle
	 */
	public FToggle createFToggle()
	{
		return new TextFToggle();
	}

	/**
	 * Creates a new toolbar.
	 * @return the toolbar
	 */
	public FToolBar createFToolBar()
	{
		return new TextFToolBar();
	}

	/**
	 * Create an IP address editor
	 * @return the IP address editor
	 */
	public FIPAddress createFIPAddress()
	{
		return new TextFIPAddress();
	}
}
