package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;
import com.ibm.javastruct.populator.PopulatorAddress;

import java.lang.reflect.Field;

/**
 *  Abstract class representing a  Java Structure.
 */
public abstract class JavaStruct implements JavaStructObject {
	protected JavaStructObject[] fields;
	protected PopulatorAddress address;
	protected int sizeof;
    private String name;

	public final static int COMPARE_BY_ADDRESS = 0;
	public final static int COMPARE_BY_VALUE   = 1;
	/**
	 * compareType is static, so one setting governs equals() for every JavaStruct in the JVM.
	 */
	private static int compareType = COMPARE_BY_ADDRESS;
	private static boolean isSwapped = true;

	/**
	 * Define the way in which JavaStruct objects compare for equivalence with equals()
	 *
	 * @param newCompareType The new way in which comparison will be done.  This should be one of JavaStruct.COMPARE_BY_ADDRESS or JavaStruct.COMPARE_BY_VALUE
	 */
	public static void setEqualsCompareMethod(int newCompareType) {
		// Any value other than COMPARE_BY_VALUE becomes COMPARE_BY_ADDRESS, so compareType only
		// ever holds one of the two constants.
		if (newCompareType==COMPARE_BY_VALUE) {
			compareType = newCompareType;
		} else {
			compareType = COMPARE_BY_ADDRESS;
		}
	}

	/**
	 * Retrieve the way in which JavaStruct objects compare for equivalence with equals()
	 */
	public static int getEqualsCompareMethod() {
		return compareType;
	}


	/**
	 * Set whether the JavaStruct is expected to be swapped.  Defaults to
	 * true.
	 */
	public static void setSwapped(boolean _isSwapped) {
		isSwapped = _isSwapped;
	}

	/**
	 * Discover whether the JavaStruct is swapped.
	 * 
	 */
	public static boolean isSwapped() {
		return isSwapped;
	}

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
	 * Create objects for the fields in our Structure.
	 */
	protected void createFields(Field[] fields) throws Exception {
		this.fields = new JavaStructObject[fields.length];
		for (int i=0; i < fields.length; i++) {
			// Each field passed in must already hold a non-null JavaStructObject. A null value
			// makes setName throw, and a field of another type fails the cast.
			JavaStructObject object = (JavaStructObject) fields[i].get( this );
			this.fields[i] = object;
			this.fields[i].setName(fields[i].getName());
		}
		// sizeof() only sums while the cached total is zero, so calling createFields again keeps
		// the earlier total.
		sizeof = sizeof();
	}


	/**
	 * Compares two JavaStruct objects, either by address or by field values,
	 * depending on the current compare method.
	 *
	 * @param other The second JavaStruct object to be compared to. 
	 */
	public boolean equals(Object other) {
		try {
			if (other == null) {
				return false;
			}
			//Same object comparisons always match
			if (this == other) {
				return(true);
			}

			//Must be same object type
			if (!this.getClass().isInstance(other)) {
				return false;
			}

			JavaStruct otherStruct = (JavaStruct) other;

			switch (compareType) {
				case (COMPARE_BY_ADDRESS):
					// address is only set by readValueFromPopulator. A structure never read has a
					// null address; the resulting exception is caught below and gives false.
					return this.address.equals(otherStruct.address);
				case (COMPARE_BY_VALUE):
					// Fields are compared pairwise by position. If the other structure has fewer
					// fields, the index exception is caught and gives false.
					int length = fields.length;
					for (int i=0;i<length;i++) {
						if (!this.fields[i].equals(otherStruct.fields[i])) { return false; }
					}
					return true;
				default:
					System.err.println("JavaStruct.equals() fell through!!!");
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Return an array of fields in this structure.
	 */
	public JavaStructObject[] getFields() {
		return fields;
	}

	/**
	 * Return the address that this structure is stored at.
	 */
	public PopulatorAddress getAddress() {
		return address;
	}

	/**
	 * Return the size of this structure in memory, in bytes.
	 */
	public int sizeof() {
		// A zero total is recomputed on every call. For fields that all have size zero the sum
		// stays 0.
		if (sizeof == 0) {
			for (int i=0; i < this.fields.length; i++) {
				this.sizeof += this.fields[i].sizeof();
			}
		}
		return sizeof;
	}

	
	/**
	 * Populate as in JavaStructObject, except also remembers what address the data was read from.
	 */
	public void readValueFromPopulator(Populator populator) throws Exception {
		PopulatorAddress addr = populator.getAddress();

		// Remember a clone of the current address at offset zero.
		this.address = populator.getAddress().getAddressClone(0);
		// The saved address object is put back before the fields are read from it.
		populator.setAddress(addr);

		for (int i=0; i < this.fields.length; i++) {
			populator.populate( this.fields[i] );
		}
	}


	/**
	 * Write the values of this structure's fields to the populator.
	 */
	public void writeValueToPopulator(Populator populator) throws Exception {
		for (int i=0; i < this.fields.length; i++) {
			populator.writeValueFrom( this.fields[i] );
		}
	}

	/**
	 * Generate a String representation of this object, as 
	 * "ClassName @ address", using the class name without its package.
	 */
	public String toString() {
		String className = this.getClass().getName();
		// Keeps the text after the last dot, so "a.b.Foo" gives "Foo". A name without a package is
		// used unchanged.
		if (className.indexOf('.') >= 0 ) {
			className = className.substring( className.lastIndexOf('.') + 1, className.length() );
		}
		return className+" @ "+this.address;
	}
}
