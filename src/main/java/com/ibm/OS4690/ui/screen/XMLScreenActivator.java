/*
 * FAction that, on each call, builds a screen from the named XML file and makes it the active
 * screen through ScreenManager; doInitialization defaults to true.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.xml.XMLScreenCreator;

import org.xml.sax.SAXParseException;

public class XMLScreenActivator implements FAction {

	private String						xmlFilename;
	private boolean						doInitialization;

	public XMLScreenActivator( String xmlFilename ) {
		this( xmlFilename, true );
	}

	public XMLScreenActivator( String xmlFilename, boolean doInitialization ) {
		this.xmlFilename = xmlFilename;
		this.doInitialization = doInitialization;
	}

	public void performFAction(Object source) {
		// XML parse errors and any other exception end the process with status 1.
		// AbortScreenInitialization is swallowed, so activateScreen is never called and the
		// current screen stays.
		try {
			ScreenManager.activateScreen( XMLScreenCreator.createScreen( xmlFilename, true, doInitialization ) );
		}
		catch (SAXParseException e) {
			// Failed in the XML Parser
			System.err.println( "" + e.getLineNumber() + ":" + e.getColumnNumber() + "] " + e.getMessage() );
			System.exit( 1 );
		}
		catch (AbortScreenInitialization ae) {
			// do nothing
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit( 1 );
		}
	}

}
