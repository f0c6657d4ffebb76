package com.calmenia.general.exceptions;

/**
 * Checked exception; the no-argument form uses a fixed default message.
 */
public class FailedConnectionException extends Exception {
	
	private static final long serialVersionUID = -4974816100347439440L;

	//Parameterless Constructor
	public FailedConnectionException() {super("Failed Connection");}

    //Constructor that accepts a message
	public FailedConnectionException(String message){super(message);}
}
