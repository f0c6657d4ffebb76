/*
 * Contract for objects that accept log messages and can be closed.
 */
package com.calmenia.general.utils;

public interface MessageLogger {
	 public void log(String pMessage);
	 
	 public void close();
}
