/*
 * French entries for the tree cell renderer's bundle, which the renderer loads by base name; the
 * tooltip value is empty.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JTreeCellRendererBundle_fr extends ListResourceBundle
{
	public JTreeCellRendererBundle_fr()
	{
		super();
	}

	public Object[][] getContents() {
		return contents;
	}
	/**
	 *  To enter all the language specific strings.
	 */
	static final Object [][] contents =
	{
		{ "JTreeCellRenderer_text", "jlabel" },
		{ "JTreeCellRenderer_toolTipText", "" }

	};
}
