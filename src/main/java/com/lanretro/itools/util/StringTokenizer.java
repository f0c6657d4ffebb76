package com.lanretro.itools.util;

/**
 * A java.util.StringTokenizer that can also answer its remaining tokens at once.
 */
public class StringTokenizer extends java.util.StringTokenizer {

public StringTokenizer(String str, String delim) {
	super(str, delim);
	}

/**
 * Answer the tokens not read yet, in order; they are consumed.
 */
public String[] getTokens() {
	String[] tokens = new String[countTokens()];
	for (int i = 0; i < tokens.length; i++) {
		tokens[i] = nextToken();
		}
	return tokens;
	}

}
