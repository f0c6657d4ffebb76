/*
 * Empty French bundle: it defines no keys, so lookups use its parent chain.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class ExtensionFilterBundle_fr extends ListResourceBundle {
	static final Object[][] contents = new Object[0][];

	public Object[][] getContents() {
 		return contents;
	}
}
