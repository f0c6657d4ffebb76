package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

/**
 *  An array in a Java Structure, of one or more dimensions. Its elements are laid out one after
 *  the other, the last index varying fastest.
 */
public class JavaStructArray implements JavaStructObject {
	protected int[] dimensions;
	protected JavaStructObject[] elements;
	private String name;

	/**
	 * Create an array whose elements are new objects of the named class.
	 *
	 * @param elementClass The class of each element, with its package
	 * @param dimensions   The size of each dimension
	 */
	public JavaStructArray(String elementClass, int[] dimensions) throws Exception {
		this.dimensions = dimensions;
		this.elements = new JavaStructObject[count(dimensions)];
		Class clazz = Class.forName(elementClass);
		for (int i = 0; i < elements.length; i++) {
			elements[i] = (JavaStructObject) clazz.getDeclaredConstructor().newInstance();
		}
	}

	/**
	 * Create an array of pointers to objects of the named class.
	 *
	 * @see JavaStructPointer#JavaStructPointer(String, boolean, boolean, int)
	 */
	public JavaStructArray(String elementClass, int[] dimensions, boolean nearObject, boolean nearPointer, int pointerLevel) {
		this.dimensions = dimensions;
		this.elements = new JavaStructObject[count(dimensions)];
		for (int i = 0; i < elements.length; i++) {
			elements[i] = new JavaStructPointer(elementClass, nearObject, nearPointer, pointerLevel);
		}
	}

	private static int count(int[] dimensions) {
		int count = 1;
		for (int i = 0; i < dimensions.length; i++) {
			count *= dimensions[i];
		}
		return count;
	}

	/**
	 * Return the element at the given index, one index per dimension.
	 */
	public JavaStructObject getElement(int... index) {
		if (index.length != dimensions.length) {
			throw new IllegalArgumentException(dimensions.length + " indexes expected, " + index.length + " given");
		}
		int position = 0;
		for (int i = 0; i < index.length; i++) {
			if (index[i] < 0 || index[i] >= dimensions[i]) {
				throw new ArrayIndexOutOfBoundsException(index[i]);
			}
			position = position * dimensions[i] + index[i];
		}
		return elements[position];
	}

	public void setName(String newName) {
		name = newName;
	}

	public String getName() {
		return name;
	}

	public int sizeof() {
		int sizeof = 0;
		for (int i = 0; i < elements.length; i++) {
			sizeof += elements[i].sizeof();
		}
		return sizeof;
	}

	public void readValueFromPopulator(Populator populator) throws Exception {
		for (int i = 0; i < elements.length; i++) {
			populator.populate(elements[i]);
		}
	}

	public void writeValueToPopulator(Populator populator) throws Exception {
		for (int i = 0; i < elements.length; i++) {
			populator.writeValueFrom(elements[i]);
		}
	}

	/**
	 * Two arrays are equal when their elements are equal, in the same order.
	 */
	public boolean equals(Object other) {
		return (other instanceof JavaStructArray)
			&& java.util.Arrays.equals(dimensions, ((JavaStructArray) other).dimensions)
			&& java.util.Arrays.equals(elements, ((JavaStructArray) other).elements);
	}
}
