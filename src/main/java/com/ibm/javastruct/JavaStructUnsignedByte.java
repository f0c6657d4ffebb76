package com.ibm.javastruct;

import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  An unsigned one-byte number (C unsigned char).
 */
public class JavaStructUnsignedByte extends JavaStructNumber {

	public boolean isSigned() {
		return false;
	}

	public int sizeof() {
		return PopulatorConst.SIZEOF_BYTE;
	}
}
