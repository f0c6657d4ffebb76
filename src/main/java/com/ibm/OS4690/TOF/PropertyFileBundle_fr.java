/*
 * French resource bundle with no entries, so every lookup falls back to the parent bundle chain.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class PropertyFileBundle_fr extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return( contents );
	}
    
	static final Object[][] contents = 
	{
	};
}
