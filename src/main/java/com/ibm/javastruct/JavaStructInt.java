package com.ibm.javastruct;

import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  A signed four-byte number (C long).
 */
public class JavaStructInt extends JavaStructNumber {

	public boolean isSigned() {
		return true;
	}

	public int sizeof() {
		return PopulatorConst.SIZEOF_INT;
	}
}
