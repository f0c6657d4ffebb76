package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

/**
 * One long holds the value for every width. The getters and setters choose how many low bytes
 * count and whether the sign is kept.
 */
public abstract class JavaStructNumber implements JavaStructObject {
	protected long value;		// Store a value, but don't worry too much about sign or unsigned.

    private String name;

	/**
	 * Set name of this object
	 */
	public void setName(String newName) {
		name = newName;
	}

	/**
	 * @return the String name of this object. Only set through setName method (ie. use it manually in reflection algorithms)
	 */
	public String getName() {
		return name;
	}

	/**
	 * Specified by our implementing classes so that we can cast appropriately
	 * for certain operations.
	 */
	public abstract boolean isSigned();

	/**
	 * Read this number from the populator's current address.
	 */
	public void readValueFromPopulator(Populator populator) throws Exception {
		populator.populate(this);
	}

	/**
	 * Write this number to the populator's current address.
	 */
	public void writeValueToPopulator(Populator populator) throws Exception {
		populator.writeValueFrom(this);
	}

	/**
	 * Retrieve the contents of this number as a signed Java byte.
	 *
	 * @return The field value, as a byte
	 *
	 * @see #getUnsignedByteValue
	 */
	public byte getByteValue() {
		// Only the low byte and its sign survive the cast: a value of 0x1FF gives -1.
		return (byte) value;
	}

	/**
	 * Retrieve the contents of this number as a signed Java short.
	 *
	 * @return The field value, as a short
	 *
	 * @see #getUnsignedShortValue
	 */
	public short getShortValue() {
		return (short) value;
	}

	/**
	 * Retrieve the contents of this number as a signed Java int.
	 *
	 * @return The field value, as an int
	 *
	 * @see #getUnsignedIntValue
	 */
	public int getIntValue() {
		return (int) value;
	}

	/**
	 * Retrieve the low byte of this number without its sign,
	 * as a Java short.
	 *
	 * @return The field value, as a short
	 *
	 */
	public short getUnsignedByteValue() {
		// The mask drops the sign. A value of -1 gives 255 here but -1 from getByteValue.
		return (short) (value & 0xff);
	}

	/**
	 * Retrieve the low two bytes of this number without their sign,
	 * as a Java int.
	 *
	 * @return The field value, as a Java int
	 *
	 */
	public int getUnsignedShortValue() {
		return (int) (value & 0xffff);
	}

	/**
	 * Retrieve the low four bytes of this number without their sign,
	 * as a Java long.
	 *
	 * @return The field value, as a Java long
	 *
	 */
	public long getUnsignedIntValue() {
		// A value of -1 gives 4294967295 (0xFFFFFFFF).
		return (long) (value & 0xffffffffL);
	}

	/**
	 * Set the value of this object, as a Java byte.
	 *
	 * @param byteValue The new value for this object, as a Java byte
	 */
	public void setByteValue(byte byteValue) {
		// Signed setters sign-extend into the long: setByteValue((byte)-1) stores -1, not 255.
		value = byteValue;
	}

	/**
	 * Set the value of this object, as a Java short.
	 *
	 * @param shortValue The new value for this object, as a Java short
	 */
	public void setShortValue(short shortValue) {
		value = shortValue;
	}

	/**
	 * Set the value of this object, as a Java int.
	 *
	 * @param intValue The new value for this object, as a Java int
	 */
	public void setIntValue(int intValue) {
		value = intValue;
	}

	/**
	 * Set the value of this object, as a Java long.
	 *
	 * @param longValue The new value for this object, as a Java long
	 */
	public void setValue(long longValue) {
		value = longValue;
	}

	/**
	 * Set the value of this object from the low byte of a Java short, ignoring sign.
	 *
	 * @param shortValue The new value for this object, as a Java short
	 */
	public void setUnsignedByteValue(short shortValue) {
		// Unsigned setters mask instead: setUnsignedByteValue((short)-1) stores 255.
		value = shortValue & 0xff;
	}

	/**
	 * Set the value of this object from the low two bytes of a Java int, ignoring sign.
	 *
	 * @param intValue The new value for this object, as a Java int
	 */
	public void setUnsignedShortValue(int intValue) {
		value = intValue & 0xffff;
	}

	/**
	 * Set the value of this object from the low four bytes of a Java long, ignoring sign.
	 *
	 * @param longValue The new value for this object, as a Java long
	 */
	public void setUnsignedIntValue(long longValue) {
		value = longValue & 0xffffffffL;
	}

	/**
	 * Compare this object to another object.  If the other is also a JavaStructNumber,
	 * and the values contained are the same, they are considered equal.
	 * @param other The second object in this comparison
	 * @return true if the other object is a JavaStructNumber containing the same value.  False otherwise
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		// Only the stored long is compared. Subclass, width and signedness are ignored, so -1 and
		// 255 differ even if both came from one-byte setters.
		if (other instanceof JavaStructNumber) {
			if (((JavaStructNumber) other).value == this.value) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @return a hash code derived from the stored value, consistent with equals
	 */
	public int hashCode() {
		return (int) (value ^ (value >>> 32));
	}
}
