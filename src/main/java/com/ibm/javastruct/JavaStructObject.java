package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

/**
 *  Any part of a Java Structure: a number, a pointer, an array or a whole structure.
 */
public interface JavaStructObject {

	/**
	 * Set name of this object
	 */
	public void setName(String newName);

	/**
	 * @return the String name of this object
	 */
	public String getName();

	/**
	 * Return the size of this object in memory, in bytes.
	 */
	public int sizeof();

	/**
	 * Read the value of this object from the populator, at its current address.
	 */
	public void readValueFromPopulator(Populator populator) throws Exception;

	/**
	 * Write the value of this object to the populator, at its current address.
	 */
	public void writeValueToPopulator(Populator populator) throws Exception;
}
