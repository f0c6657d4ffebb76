package com.ibm.javastruct;

import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  An unsigned two-byte number (C unsigned short).
 */
public class JavaStructUnsignedShort extends JavaStructNumber {

	public boolean isSigned() {
		return false;
	}

	public int sizeof() {
		return PopulatorConst.SIZEOF_SHORT;
	}
}
