package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * French values for the keys that JDialogHelp reads. Every key must be present, or getString
 * throws MissingResourceException.
 */
public class JDialogHelpBundle_fr extends ListResourceBundle
{
	/**
	 * Returns an array of arrays containing the localizable contents of 
	 * the JDialogHelp object.
	 * @return java.lang.Object[][]
	 */
	public Object[][] getContents()
  	{
  		return contents;
  	}
  	/**
  	 * Empty tooltip values give no tooltip. The action command and initial text stay empty.
  	 */
  	static final Object[][] contents = 
	{	
		// LOCALIZE THIS
		{"JDialogHelp_title", "Editeur de fichier de propri\u00e9t\u00e9s TOF - Aide en ligne"},
		
		{"panelHelp_toolTipText", ""},
		
		{"scrollPaneHelp_toolTipText", ""},
		
		{"jTextPaneHelp_contentType", "text/plain"},
		
		{"jTextPaneHelp_text", ""},
		
		{"jTextPaneHelp_toolTipText", ""},
		
		{"panelHelpButtonPanel_toolTipText", ""},
		
		{"buttonHelpClose_text", "Fermeture"},
		
		{"buttonHelpClose_actionCommand", ""},
		
		{"buttonHelpClose_toolTipText", ""},
	};

}
