package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
	This is a ResourceBundle class that is used for internationalization.  This class maps from a String key to a display string.
	
	@see java.util.ListResourceBundle#handleGetObject
	@see java.util.ResourceBundle#getObject
	@see java.lang.String
 */
public class PropertyFileListBundle_fr extends ListResourceBundle
{
	/**
		This contains the mapping between String keys and display strings.
	 */
	static final Object[][] contents =
	{
	};
	
	/**
		This is used to return a reference to this object's table.
	 	@return Object[][] containing mapping.
	*/
	public Object[][] getContents()
	{
		// The table is empty, so every lookup under the French locale falls through to the parent
		// bundle.
		return contents;
	}
	
}
