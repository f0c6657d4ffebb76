package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;
import com.ibm.javastruct.populator.PopulatorAddress;

/**
 *  Abstract class representing a Java union: every field starts at the union's address, and the
 *  union takes as many bytes as its largest field.
 */
public abstract class JavaStructUnion extends JavaStruct {

	/**
	 * Return the size of the largest field, in bytes.
	 */
	public int sizeof() {
		if (sizeof == 0) {
			for (int i=0; i < this.fields.length; i++) {
				this.sizeof = Math.max(this.sizeof, this.fields[i].sizeof());
			}
		}
		return sizeof;
	}

	/**
	 * Read every field from the union's address, and leave the populator past the union.
	 */
	public void readValueFromPopulator(Populator populator) throws Exception {
		PopulatorAddress start = populator.getAddress();
		this.address = start.getAddressClone(0);
		for (int i=0; i < this.fields.length; i++) {
			populator.setAddress(start);
			populator.populate( this.fields[i] );
		}
		populator.setAddress(start.getAddressClone(sizeof()));
	}

	/**
	 * Write every field, in order, to the union's address, so that where fields overlap the last
	 * one written holds; leave the populator past the union.
	 */
	public void writeValueToPopulator(Populator populator) throws Exception {
		PopulatorAddress start = populator.getAddress();
		for (int i=0; i < this.fields.length; i++) {
			populator.setAddress(start);
			populator.writeValueFrom( this.fields[i] );
		}
		populator.setAddress(start.getAddressClone(sizeof()));
	}
}
