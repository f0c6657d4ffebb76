package com.ibm.javastruct.populator;

import com.ibm.javastruct.util.IntegerFunctions;

/**
 *  An address in the storage a populator works on.
 */
public class PopulatorAddress {
	private long address;

	public PopulatorAddress(long address) {
		this.address = address;
	}

	/**
	 * Return the address as a number.
	 */
	public long getValue() {
		return address;
	}

	/**
	 * Return a new address offset bytes past this one.
	 */
	public PopulatorAddress getAddressClone(int offset) {
		return new PopulatorAddress(address + offset);
	}

	public boolean equals(Object other) {
		return (other instanceof PopulatorAddress) && ((PopulatorAddress) other).address == address;
	}

	public int hashCode() {
		return Long.hashCode(address);
	}

	/**
	 * The address as eight hex digits, as "0x0000001A".
	 */
	public String toString() {
		return "0x" + IntegerFunctions.toHexString(address, PopulatorConst.SIZEOF_INT);
	}
}
