package com.ibm.javastruct;

import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  An unsigned four-byte number (C unsigned long).
 */
public class JavaStructUnsignedInt extends JavaStructNumber {

	public boolean isSigned() {
		return false;
	}

	public int sizeof() {
		return PopulatorConst.SIZEOF_INT;
	}
}
