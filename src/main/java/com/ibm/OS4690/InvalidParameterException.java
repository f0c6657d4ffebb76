package com.ibm.OS4690;

/**
 * Thrown when a parameter passed to a 4690 service is outside the values it accepts. The check is
 * made before the request reaches the operating system.
 */
public class InvalidParameterException extends Exception {

    /**
     * Constructs an <code>InvalidParameterException</code> with the specified detail message.
     *
     * @param msg
     *            the detail message, naming the service and the parameter.
     */
    public InvalidParameterException(String msg) {
        super(msg);
    }
}
