/*
 * Reads eight named port numbers from a properties source given by file path, each getter looking
 * up its key through the inherited getParameter, trimming the value and parsing it as an int. Any
 * failure in lookup, trimming or parsing is swallowed and reported as -1, so callers must treat -1
 * as absent or invalid.
 */
package com.calmenia.general.rpg;

import com.calmenia.general.utils.PropertiesManager;

public class PgmConfig extends PropertiesManager {
	
	/**
	 * Keys looked up in the properties source; each getter below reads exactly one of them.
	 */
	public static final String NOMPARAM_PORT_FILE =			"PORT_FILE";	
	public static final String NOMPARAM_PORT_PRINT =		"PORT_PRINT";
	public static final String NOMPARAM_PORT_COMMAND =		"PORT_COMMAND";
	public static final String NOMPARAM_PORT_DATAQUEUE =	"PORT_DATAQUEUE";
	public static final String NOMPARAM_PORT_DATABASE =		"PORT_DATABASE";
	public static final String NOMPARAM_PORT_RECORDACCESS =	"PORT_RECORDACCESS";
	public static final String NOMPARAM_PORT_CENTRAL =		"PORT_CENTRAL";
	public static final String NOMPARAM_PORT_SIGNON =		"PORT_SIGNON";

	/**
	 * pFile and the flag false go to PropertiesManager, which the getters rely on to resolve keys.
	 */
	public PgmConfig(String pFile) {
		super(pFile, false);
	}
	
	public int getPortFile(){
		int answer_ = -1;
		try {
			// A value of " 8080 " trims to 8080; "abc" or a null result throws, leaving -1.
			// Negative or out-of-range numbers are returned as parsed, without checks.
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_FILE).trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	public int getPortPrint(){
		int answer_ = -1;
		try {
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_PRINT).trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	public int getPortCommand(){
		int answer_ = -1;
		try {
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_COMMAND).trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	public int getPortDataqueue(){
		int answer_ = -1;
		try {
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_DATAQUEUE).trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	public int getPortDatabase(){
		int answer_ = -1;
		try {
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_DATABASE).trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	public int getPortRecordAccess(){
		int answer_ = -1;
		try {
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_RECORDACCESS).trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	public int getPortCentral(){
		int answer_ = -1;
		try {
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_CENTRAL).trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	public int getPortSignon(){
		int answer_ = -1;
		try {
			answer_ = Integer.parseInt(getParameter(NOMPARAM_PORT_SIGNON).trim());
		} catch (Exception e) {}
		return answer_;
	}

}
