package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * StringVector - Same interface as a Vector but with no synchronization.
 * Used to replace java.util.Vector.
 *
 */

public class StringVector implements Cloneable
{

    /**
     * elementData - Increased as needed.
     */
    public String[] elementData;

    /**
     * elementCount - Number of actual elements in the vector.
     */
    public int elementCount;

    /**
     * capacityIncrement - When adding a new element, if capacity is
     * exceeded, increase capacity by this amount.
     */
    protected int capacityIncrement;

    /**
     * A negative initialCapacity makes the array allocation throw NegativeArraySizeException. A
     * capacityIncrement of zero or less means the array doubles each time it grows.
     */
    public StringVector(int initialCapacity, int capacityIncrement) 
    {
        this.elementData = new String[initialCapacity];
        this.capacityIncrement = capacityIncrement;
    }

    public StringVector(int initialCapacity) {
	this(initialCapacity, 0);
    }

    /**
     * Starts with room for 10 elements and grows by doubling.
     */
    public StringVector() {
	this(10);
    }

    /**
     * copyInto - Copy the contents of the Vector into the specified array.
     */
    public final void copyInto(String anArray[]) 
    {
        // anArray must hold at least elementCount slots; slots past that are left untouched.
        int i = elementCount;
        while (i-- > 0) {
            anArray[i] = elementData[i];
        }
    }

    /**
     * trimToSize - Truncate the internal array if necessary.
     */
    public final void trimToSize() {
	// After trimming, capacity equals size, so the next add reallocates. With zero elements the
	// array becomes empty; doubling 0 still gives 0, so ensureCapacity then grows it to exactly
	// the size requested.
	int oldCapacity = elementData.length;
	if (elementCount < oldCapacity) {
	    String oldData[] = elementData;
	    elementData = new String[elementCount];
	    System.arraycopy(oldData, 0, elementData, 0, elementCount);
	}
    }

    /**
     * ensureCapacity - Increases internal capacity if necessary.
     */
    public final void ensureCapacity(int minCapacity)
    {
	int oldCapacity = elementData.length;
	if (minCapacity > oldCapacity) 
        {
	    String oldData[] = elementData;
	    // Example: capacity 10 grows to 20 with increment 0, or to 15 with increment 5; a request
	    // for 25 overrides both and gives 25.
	    int newCapacity = (capacityIncrement > 0) ? 
                               (oldCapacity + capacityIncrement) : 
                               (oldCapacity * 2);
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
	    elementData = new String[newCapacity];
	    // Only the first elementCount slots are copied; the rest of the new array is null.
	    System.arraycopy(oldData, 0, elementData, 0, elementCount);
	}
    }

    /**
     * setSize - Sets the size of the vector.
     */
    public final void setSize(int newSize)
    {
	// Growing does not clear slots: the new positions show whatever lies past elementCount, which
	// the methods here leave null.
	if (newSize > elementCount) {
	    ensureCapacity(newSize);
	} else {
	    // Clearing dropped slots releases their references and keeps every slot past elementCount
	    // null.
	    for (int i = newSize ; i < elementCount ; i++) {
		elementData[i] = null;
	    }
	}
	elementCount = newSize;
    }

    /**
     * capacity - Returns the internal capacity of the array.
     */
    public final int capacity() {
	return elementData.length;
    }

    /**
     * size - Returns the number of elements in the vector.
     */
    public final int size() {
	return elementCount;
    }

    /**
     * isEmpty - Returns true if the count of elements is 0.
     */
    public final boolean isEmpty() {
	return elementCount == 0;
    }

    /**
     * elements - Returns an enumeration of the elements in the vector.
     */
    public final Enumeration elements() 
    {
        return new StringEnumerator(this);
    }

    /**
     * contains - Returns true iff the vector contains the specified object.
     */
    public final boolean contains(String obj) 
    {
	return indexOf(obj, 0) >= 0;
    }

    /**
     * indexOf - If the vector contains the specified object, return the
     * index of the location.
     */
    public final int indexOf(String obj) 
    {
	return indexOf(obj, 0);
    }

    /**
     * indexOf - Searches for the specified object beginning at index.
     * Returns the index of the location, or -1 if not found.
     */
    public final int indexOf(String obj, int index) 
    {
	// obj is the receiver of equals, so a null obj throws NullPointerException once an element is
	// examined. Null elements never match.
	for (int i = index ; i < elementCount ; i++)
	    if (obj.equals(elementData[i]))
		return i;
	return -1;
    }

    /**
     * lastIndexOf - Returns the last location where the object can be
     * found in the vector, or -1 if not found.
     */
    public final int lastIndexOf(String obj) 
    {
	return lastIndexOf(obj, elementCount);
    }

    /**
     * lastIndexOf - Searches backwards starting at index.
     */
    public final int lastIndexOf(String obj, int index) 
    {
	// index is exclusive: the search starts at index - 1, so passing elementCount covers the whole
	// vector.
	for (int i = index ; --i >= 0 ;)
	    if (obj.equals(elementData[i]))
		return i;
	return -1;
    }

    /**
     * elementAt - Returns the vector element at the specified index.
     */
    public final String elementAt(int index) 
    {
	// Only the upper bound is checked here; a negative index fails on the array access and is
	// rethrown with its own message.
	if (index >= elementCount)
	    throw new ArrayIndexOutOfBoundsException(
                                "" + index + " >= " + elementCount);
              
        try {
            return elementData[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ArrayIndexOutOfBoundsException(
                                "" + index + " < 0");
        }
    }

    /**
     * firstElement - Returns the first component of the vector.
     */
    public final String firstElement() 
    {
	if (elementCount == 0)
	    throw new NoSuchElementException();
	return elementData[0];
    }

    /**
     * lastElement - Returns the last component of the vector.
     */
    public final String lastElement() 
    {
	if (elementCount == 0)
	    throw new NoSuchElementException();
	return elementData[elementCount - 1];
    }

    /**
     * setElementAt - Sets the element at the index to be the specified
     * object.
     */
    public final void setElementAt(String obj, int index) 
    {
	if (index >= elementCount)
	    throw new ArrayIndexOutOfBoundsException(
                                "" + index + " >= " + elementCount);
	elementData[index] = obj;
    }

    /**
     * removeElementAt - Deletes the element at the specified location in
     * the vector.
     */
    public final void removeElementAt(int index) 
    {
	if (index >= elementCount)
	    throw new ArrayIndexOutOfBoundsException(
                               "" + index + " >= " + elementCount);

	// j is the number of elements after index. Example: 5 elements and index 1 give j = 3, moving
	// slots 2..4 down to 1..3.
	int j = elementCount - index - 1;
	if (j > 0) {
	    System.arraycopy(elementData, index + 1, elementData, index, j);
	}
	elementCount--;
	// The shift leaves a copy of the old last element in this slot; clearing it keeps slots past
	// elementCount null.
	elementData[elementCount] = null;
    }

    /**
     * insertElementAt - Inserts the specified object as a component in this
     * vector at the specified index.
     */
    public final void insertElementAt(String obj, int index)
    {
	// index may equal elementCount, which appends at the end.
	if (index >= elementCount + 1)
	    throw new ArrayIndexOutOfBoundsException(
                               "" + index + " >= " + (elementCount + 1));

	ensureCapacity(elementCount + 1);
	// System.arraycopy copies overlapping ranges as if through a temporary array, so shifting
	// right by one is correct. Capacity was ensured first, so slot elementCount exists.
	System.arraycopy(elementData, index, elementData, index + 1, 
                         elementCount - index);
	elementData[index] = obj;
	elementCount++;
    }

    /**
     * addElement - Adds the specified component to the end of this vector,
     * increasing its size by one.
     */
    public final void addElement(String obj)
    {
	ensureCapacity(elementCount + 1);
	elementData[elementCount++] = obj;
    }

    /**
     * removeElement - Removes the first occurence of the argument.
     */
    public final boolean removeElement(String obj)
    {
	int i = indexOf(obj);
	if (i >= 0) {
	    removeElementAt(i);
	    return true;
	}
	return false;
    }

    /**
     * removeAllElements - Removes all components from this vector and sets
     * its size to zero.
     */
    public final void removeAllElements() 
    {
	for (int i = 0; i < elementCount; i++)
	    elementData[i] = null;

	elementCount = 0;
    }

    /**
     * clone - Returns a clone of this vector.
     *
     * Don't use the clone method of the data array as it may be too large.
     */
    public Object clone() 
    {
	try { 
            StringVector v = (StringVector)super.clone(); 
            // The copy's capacity equals its size. The String references are shared; the array is
            // not.
            v.elementData = new String[elementCount];
            System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
            return v; 
        } catch (CloneNotSupportedException e) { 
	    // this shouldn't happen, since we are Cloneable
	    throw new InternalError();
        }
    }

    /**
     * toString - Returns the elements as a comma-separated list.
     */
    public final String toString() 
    {
        int c;
        // An empty vector gives hi = -1, so the loop is skipped and the result is "". Example:
        // elements a and b give "a, b". Each element's toString() is called, so elements must be
        // non-null.
        int hi = size() - 1;

        StringBuffer sb = new StringBuffer();
        Enumeration e = elements();

        for (c = 0; c <= hi; c++)
        {
            sb.append(e.nextElement().toString());
            if (c < hi)
            {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

}
