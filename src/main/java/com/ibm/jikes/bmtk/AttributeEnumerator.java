/*
 * Walks an AttributeVector's element array in index order by reading its fields directly;
 * nextAttribute and nextElement return the same element typed differently and advance one shared
 * cursor.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class AttributeEnumerator implements Enumeration {
    AttributeVector vector;
    int count;

    AttributeEnumerator(AttributeVector vector) {
        this.vector = vector;
        this.count = 0;
    }

    @Override // Enumeration
    public boolean hasMoreElements() {
	return count < vector.elementCount;
    }


    public Attribute nextAttribute() {
	// elementCount is reread on every call, so the bound follows the vector's current size.
	if (count < vector.elementCount) {
	    return vector.elementData[count++];
        }
	throw new NoSuchElementException("AttributeEnumerator");
    }

    @Override // Enumeration
    public Object nextElement() {
	if (count < vector.elementCount) {
	    return vector.elementData[count++];
        }
	throw new NoSuchElementException("AttributeEnumerator");
    }
}
