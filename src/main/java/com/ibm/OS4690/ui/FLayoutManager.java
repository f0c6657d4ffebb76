package com.ibm.OS4690.ui;

import java.awt.Dimension;

/**
 * Places the components of an FContainer, in pixels in a window and in character cells on the
 * text console.
 */
public interface FLayoutManager
{
	public Dimension minimumLayoutSize(FContainer target);

	public Dimension preferredLayoutSize(FContainer target);

	public void layoutContainer(FContainer target);
}
