package com.calmenia.general.exceptions;

/**
 * Checked exception; the no-argument form uses a fixed default message.
 */
public class TimeoutException extends Exception {

	private static final long serialVersionUID = -1218033072477491370L;

	//Parameterless Constructor
	public TimeoutException() {super("Time out reached");}

    //Constructor that accepts a message
	public TimeoutException(String message){super(message);}
	
}
