package com.ibm.javastruct;

import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  A pointer in a Java Structure. Its value is the address it holds; the class of the object
 *  it points to is kept by name only, so that class need not exist to read the pointer.
 */
public class JavaStructPointer extends JavaStructNumber {
	protected String className;
	protected boolean nearObject;
	protected boolean nearPointer;
	protected int pointerLevel;

	/**
	 * @param className    The class of the object pointed to
	 * @param nearObject   Whether the object pointed to is near
	 * @param nearPointer  Whether the pointer itself is near (two bytes) rather than far (four bytes)
	 * @param pointerLevel The number of indirections (1 for "*", 2 for "**")
	 */
	public JavaStructPointer(String className, boolean nearObject, boolean nearPointer, int pointerLevel) {
		this.className = className;
		this.nearObject = nearObject;
		this.nearPointer = nearPointer;
		this.pointerLevel = pointerLevel;
	}

	public boolean isSigned() {
		return false;
	}

	public int sizeof() {
		return nearPointer ? PopulatorConst.SIZEOF_NEAR_POINTER : PopulatorConst.SIZEOF_FAR_POINTER;
	}
}
