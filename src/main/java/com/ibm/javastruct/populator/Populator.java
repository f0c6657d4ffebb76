package com.ibm.javastruct.populator;

import com.ibm.javastruct.JavaStructObject;

/**
 *  Moves the values of JavaStructObjects from and to storage. Each read or write starts at the
 *  current address and leaves it just past the bytes the object takes.
 */
public interface Populator {

	/**
	 * Return the address the next object is read from or written to.
	 */
	public PopulatorAddress getAddress();

	/**
	 * Set the address the next object is read from or written to.
	 */
	public void setAddress(PopulatorAddress address);

	/**
	 * Read the value of an object from the current address.
	 */
	public void populate(JavaStructObject object) throws Exception;

	/**
	 * Write the value of an object to the current address.
	 */
	public void writeValueFrom(JavaStructObject object) throws Exception;
}
