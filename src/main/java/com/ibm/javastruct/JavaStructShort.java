package com.ibm.javastruct;

import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  A signed two-byte number (C short).
 */
public class JavaStructShort extends JavaStructNumber {

	public boolean isSigned() {
		return true;
	}

	public int sizeof() {
		return PopulatorConst.SIZEOF_SHORT;
	}

	/**
	 * Retrieve the value of this number, as a Java short.
	 */
	public short getValue() {
		return getShortValue();
	}
}
