package com.ibm.OS4690.multiapp;

/**
 * This exception is thrown whenever an API is called in an environment that does not support
 * multi-application.
 */
public class MultiAppNotEnabledException extends RuntimeException {
}
