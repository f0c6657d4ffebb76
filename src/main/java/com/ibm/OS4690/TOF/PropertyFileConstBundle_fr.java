/*
 * French resource bundle that maps the single key DESCRIPTION to the literal text "DESCRIPTION=".
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileConstBundle_fr extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return( contents );
	}

	static final Object[][] contents = 
	{
		{"DESCRIPTION", "DESCRIPTION="}
	};
}
