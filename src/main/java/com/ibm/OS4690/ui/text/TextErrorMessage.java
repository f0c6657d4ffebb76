/*
 * Error box with a message label and a press-Enter prompt; showError blocks its caller until
 * handleKeypress receives key 13 on another thread.
 */
package com.ibm.OS4690.ui.text;

import java.util.ResourceBundle;

public class TextErrorMessage extends TextFContainer implements KeyDefs {

	static ResourceBundle		rb					= ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");

	private TextFLabel lblMessage;
	private TextFLabel						lblPressEnter;

	private boolean							waiting	= true;

	public TextErrorMessage( ) {
		lblMessage = new TextFLabel();
		lblPressEnter = new TextFLabel();

		lblPressEnter.setLabel(rb.getString("TextErrorMsgLabel"));

		add( lblMessage );
		add( lblPressEnter );
	}

	public void handleKeypress( int key ) {
		// Enter releases the waiting showError()
		if(key == 13) {
			synchronized (this) {
				waiting = false;
				notifyAll();
			}
		}
	}

	public void showError( String errorMessage ) {
		// Reset before the wait so that a second showError blocks again after an earlier Enter.
		this.waiting = true;

		lblMessage.setLabel( errorMessage );

		doLayout();

		synchronized (this) {
			while(waiting) {
				try {
					// Any exception from wait, including an interrupt, is printed and the loop
					// keeps waiting.
					wait();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
