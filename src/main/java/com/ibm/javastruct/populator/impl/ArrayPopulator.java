package com.ibm.javastruct.populator.impl;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructNumber;
import com.ibm.javastruct.JavaStructObject;
import com.ibm.javastruct.populator.Populator;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.util.IntegerFunctions;

/**
 *  A populator on a Java byte array: an address is an index into the array. Numbers are stored
 *  least significant byte first while JavaStruct.isSwapped() is true, most significant first
 *  otherwise.
 */
public class ArrayPopulator implements Populator {
	private byte[] data;
	private PopulatorAddress address = new PopulatorAddress(0L);

	public ArrayPopulator(byte[] data) {
		this.data = data;
	}

	public PopulatorAddress getAddress() {
		return address;
	}

	public void setAddress(PopulatorAddress address) {
		this.address = address;
	}

	/**
	 * Read a whole structure from the current address.
	 */
	public void readInto(JavaStruct struct) throws Exception {
		populate(struct);
	}

	/**
	 * Write a whole structure to the current address.
	 */
	public void writeFrom(JavaStruct struct) throws Exception {
		writeValueFrom(struct);
	}

	public void populate(JavaStructObject object) throws Exception {
		if (!(object instanceof JavaStructNumber)) {
			object.readValueFromPopulator(this);
			return;
		}
		JavaStructNumber number = (JavaStructNumber) object;
		int length = number.sizeof();
		int start = (int) address.getValue();
		long value = 0;
		for (int i = 0; i < length; i++) {
			int b = data[start + i] & 0xff;
			if (JavaStruct.isSwapped()) {
				value |= ((long) b) << (i * 8);
			} else {
				value = (value << 8) | b;
			}
		}
		if (number.isSigned()) {
			value = IntegerFunctions.signExtend(value, length);
		}
		number.setValue(value);
		address = address.getAddressClone(length);
	}

	public void writeValueFrom(JavaStructObject object) throws Exception {
		if (!(object instanceof JavaStructNumber)) {
			object.writeValueToPopulator(this);
			return;
		}
		JavaStructNumber number = (JavaStructNumber) object;
		int length = number.sizeof();
		int start = (int) address.getValue();
		long value = number.getUnsignedIntValue();
		for (int i = 0; i < length; i++) {
			int shift = JavaStruct.isSwapped() ? i * 8 : (length - 1 - i) * 8;
			data[start + i] = (byte) (value >> shift);
		}
		address = address.getAddressClone(length);
	}
}
