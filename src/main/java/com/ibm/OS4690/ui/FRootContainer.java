package com.ibm.OS4690.ui;

/**
 * The one top-level container of the toolkit: the active screen's title, content and tool bar,
 * and its messages. confirm takes the answers offered, ORed (YES 2, NO 4, CANCEL 8), and returns
 * the one chosen.
 */
public interface FRootContainer extends FComponent
{
	public void setTitle(String title);

	public void setContent(FComponent content);

	public FComponent getContent();

	public void setFToolBar(FToolBar toolbar);

	public FToolBar getFToolBar();

	public void showErrorMessage(String message);

	public void showInfoMessage(String message);

	public int confirm(String message, int options);
}
