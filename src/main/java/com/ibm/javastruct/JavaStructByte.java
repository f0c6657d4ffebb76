package com.ibm.javastruct;

import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  A signed one-byte number (C char).
 */
public class JavaStructByte extends JavaStructNumber {

	public boolean isSigned() {
		return true;
	}

	public int sizeof() {
		return PopulatorConst.SIZEOF_BYTE;
	}
}
