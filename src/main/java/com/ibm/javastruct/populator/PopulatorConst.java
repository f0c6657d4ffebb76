package com.ibm.javastruct.populator;

/**
 *  Sizes, in bytes, of the values a populator reads and writes.
 */
public interface PopulatorConst {
	public static final int SIZEOF_BYTE = 1;
	public static final int SIZEOF_SHORT = 2;
	public static final int SIZEOF_INT = 4;
	public static final int SIZEOF_NEAR_POINTER = 2;
	public static final int SIZEOF_FAR_POINTER = 4;
}
