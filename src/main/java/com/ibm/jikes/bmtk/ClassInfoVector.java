package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

//---< ClassInfoVector >-----------------------------------------------------
/** This class is used to hold a list of classes.
 */

public class ClassInfoVector implements Cloneable {

    // ClassInfo[]
    public ClassInfo[] elementData;

    /** The number of valid components in this vector.
     * @see        #elementData
     */
    public int elementCount;

    /**
     * The amount by which the capacity of this vector is automatically incremented when its size becomes greater than its capacity.
     * If it's zero, the vector's capacity is doubled when it needs to grow.
     */
    protected int capacityIncrement;

    /**
     * Constructs a vector with the specified
     * initial capacity and capacity increment.
     *
     * @param   initialCapacity     the initial capacity of the vector.
     * @param   capacityIncrement   the amount by which to increase the
     *                              capacity of the vector when needed.
     */
    public ClassInfoVector(int initialCapacity, int capacityIncrement) {
        // A negative initialCapacity throws NegativeArraySizeException here. Zero is allowed
        // because ensureCapacity falls back to minCapacity when doubling gives 0.
        elementData = new ClassInfo[initialCapacity];
        this.capacityIncrement = capacityIncrement;
    }

    /**
     * Constructs a vector with the specified
     * initial capacity and with its capacity increment equal to zero.
     *
     * @param   initialCapacity   the initial capacity of the vector.
     */
    public ClassInfoVector(int initialCapacity) {
        // An increment of zero selects doubling in ensureCapacity.
        this(initialCapacity, 0);
    }

    /**
     * Constructs an empty vector.
     */
    public ClassInfoVector() {
        // The default capacity is 10 slots.
        this(10);
    }

    /**
     * Copies the valid components of this Vector into the
     * specified array. The item at index k in this Vector is
     * copied to component k of anArray.
     *
     * @param   anArray  the array into which the components get copied.
     * @exception  NullPointerException      If the given array is null.
     * @exception  IndexOutOfBoundsException If the specified array is not
     *               large enough to hold all the components of this Vector.
     */
    public final void
    copyInto(ClassInfo[] anArray) {
        int i = elementCount;

        // Copies from index elementCount-1 down to 0. anArray must have at least elementCount
        // slots, and a null array throws NullPointerException.
        while (i-- > 0)
            anArray[i] = elementData[i];
    }

    /**
     * Trims the capacity of this vector to be the vector's current
     * size. If the capacity of this vector is larger than its current
     * size, then the capacity is changed to equal the size by replacing
     * its internal data array, kept in the field <tt>elementData</tt>,
     * with a smaller one. An application can use this operation to
     * minimize the storage of a vector.
     */
    public final void
    trimToSize() {
        int oldCapacity = elementData.length;

        // This is a no-op when capacity already equals size. After trimming, the next add must
        // reallocate.
        if (elementCount < oldCapacity) {
            ClassInfo[] oldData = elementData;
            elementData = new ClassInfo[elementCount];
            System.arraycopy(oldData, 0, elementData, 0, elementCount);
        }
    }

    /**
     * Increases the capacity of this vector, if necessary, to ensure
     * that it can hold at least the number of components specified by
     * the minimum capacity argument.
     * <p>
     * If the current capacity of this vector is less than
     * <tt>minCapacity</tt>, then its capacity is increased by replacing
     * its internal data array, kept in the field <tt>elementData</tt>,
     * with a larger one.  The size of the new data array will be the
     * old size plus <tt>capacityIncrement</tt>, unless the value of
     * <tt>capacityIncrement</tt> is less than or equal to zero, in which
     * case the new capacity will be twice the old capacity; but if
     * this new size is still smaller than <tt>minCapacity</tt>, then the
     * new capacity will be <tt>minCapacity</tt>.
     *
     * @param   minCapacity   the desired minimum capacity.
     */
    public final void
    ensureCapacity(int minCapacity) {
        int oldCapacity = elementData.length;

        if (minCapacity > oldCapacity) {
            ClassInfo[] oldData = elementData;
            // With capacity 10, increment 0 gives 20 and increment 5 gives 15.
            int newCapacity = (capacityIncrement > 0) ?
                    (oldCapacity + capacityIncrement) : (oldCapacity * 2);

            // Growing may not be enough, for example from capacity 0 (0 * 2 = 0) or when setSize
            // asks for far more. In that case minCapacity is used exactly: capacity 0 and
            // minCapacity 1 give 1.
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            elementData = new ClassInfo[newCapacity];
            // Only the first elementCount references are copied, so every slot past the size in
            // the new array is null.
            System.arraycopy(oldData, 0, elementData, 0, elementCount);
        }
    }

    /**
     * Sets the size of this vector. If the new size is greater than the
     * current size, new <code>null</code> items are added to the end of
     * the vector. If the new size is less than the current size, all
     * components at index <code>newSize</code> and greater are discarded.
     *
     * @param   newSize   the new size of this vector.
     */
    public final void
    setSize(int newSize) {
        // The new slots from elementCount to newSize are null, because the methods here null out
        // each slot they vacate and grown arrays start empty.
        if (newSize > elementCount) {
            ensureCapacity(newSize);
        }
        else {
            // Drops references past the new size so the slots-past-size-are-null rule still holds.
            for (int i = newSize ; i < elementCount ; i++) {
                elementData[i] = null;
            }
        }
        elementCount = newSize;
    }

    /**
     * Returns the current capacity of this vector.
     *
     * @return  the current capacity of this vector.
     */
    public final int
    capacity() {
        return elementData.length;
    }

    /**
     * Returns the number of components in this vector.
     *
     * @return  the number of components in this vector.
     */
    public final int
    size() {
        return elementCount;
    }

    /**
     * Tests if this vector has no components.
     *
     * @return  <code>true</code> if and only if this vector has
     *          no components, that is, its size is zero;
     *          <code>false</code> otherwise.
     */
    public final boolean
    isEmpty() {
        return elementCount == 0;
    }

    /**
     * Returns an enumeration of the components of this vector. The
     * returned <tt>Enumeration</tt> object will generate all items in
     * this vector. The first item generated is the item at index <tt>0</tt>,
     * then the item at index <tt>1</tt>, and so on.
     *
     * @return  an enumeration of the components of this vector.
     * @see     ClassInfoEnumerator
     * @see     java.util.Enumeration
     */
    public final Enumeration
    elements() {
        return new ClassInfoEnumerator(this);
    }

    /**
     * Tests if the specified object is a component in this vector.
     * This method differs from the <tt>indexOf</tt> method in that
     * it does not return the index of the component.
     *
     * @param   elemClassInfo   an object.
     * @return  <code>true</code> if and only if the specified object is
     * the same as a component in this vector, as determined by the
     * <tt>equals</tt> method; <code>false</code> otherwise.
     * @see     #indexOf
     */
    public final boolean
    contains(ClassInfo elemClassInfo) {
        return indexOf(elemClassInfo, 0) >= 0;
    }

    /**
     * Searches for the first occurence of the given argument,
     * beginning the search at index 0, testing for equality
     * using the <tt>equals</tt> method.
     *
     * @param   elemClassInfo   an object.
     * @return  the index of the first occurrence of the specified
     *             object in this vector, or <tt>-1</tt> if this vector
     *             does not contain the object.
     * @see     Object#equals(java.lang.Object)
     */
    public final int
    indexOf(ClassInfo elemClassInfo) {
        return indexOf(elemClassInfo, 0);
    }

    /**
     * Searches for the first occurence of the given argument,
     * beginning the search at <tt>index</tt>, and testing for equality
     * using the <tt>equals</tt> method.
     *
     * @param   elemClassInfo   an object.
     * @param   index   the non-negative index to start searching from.
     * @return  the index of the first occurrence of the object argument in
     *          this vector at position <code>index</code> or later in the
     *          vector; returns <code>-1</code> if the object is not found.
     * @see     Object#equals(java.lang.Object)
     */
    public final int
    indexOf(ClassInfo elemClassInfo, int index) {
        for (int i = index ; i < elementCount ; i++) {
            // equals is called on the argument, so a null argument throws NullPointerException. A
            // null slot is passed to equals as its parameter.
            if (elemClassInfo.equals(elementData[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the last occurrence of the specified object in
     * this vector.
     *
     * @param   elemClassInfo   the desired component.
     * @return  the index of the last occurrence of the specified object in
     *          this vector; returns <code>-1</code> if the object is not found.
     */
    public final int
    lastIndexOf(ClassInfo elemClassInfo) {
        // The start index is exclusive, so passing elementCount searches from the last element
        // down to 0.
        return lastIndexOf(elemClassInfo, elementCount);
    }

    /**
     * Searches backwards for the specified object, starting from the specified
     * index, and returns an index to it.
     *
     * @param  elemClassInfo    the desired component.
     * @param  index    the index to start searching from.
     * @return  the index of the last occurrence of the object argument in this
     *          vector at position less than <tt>index</tt> in the vector;
     *          <tt>-1</tt> if the object is not found.
     */
    public final int
    lastIndexOf(ClassInfo elemClassInfo, int index) {
        for (int i = index - 1 ; i >= 0 ; i--) {
            if (elemClassInfo.equals(elementData[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the component at the specified <code>index</code>.
     *
     * @param      index   an index into this vector.
     * @return     the component at the specified index.
     * @exception  ArrayIndexOutOfBoundsException  if the <tt>index</tt>
     *             is negative or not less than the current size of this
     *             <tt>Vector</tt> object.
     */
    public final ClassInfo
    elementAt(int index) {
        // Only the upper bound is checked here. A negative index fails in the array access below
        // and is rethrown with its own message.
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        }

        try {
            return elementData[index];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw new ArrayIndexOutOfBoundsException(index + " < 0");
        }
    }

    /**
     * Returns the first component (the item at index <tt>0</tt> of
     * the vector.
     *
     * @return     the first component of this vector.
     * @exception  NoSuchElementException  if this vector has no components.
     */
    public final ClassInfo
    firstElement() {
        if (elementCount == 0) {
            throw new NoSuchElementException();
        }
        return elementData[0];
    }

    /**
     * Returns the last component of the vector.
     *
     * @return  the last component of the vector, i.e., the component at index
     *                      <code>size()&nbsp;- 1</code>.
     * @exception  NoSuchElementException  if this vector is empty.
     */
    public final ClassInfo
    lastElement() {
        if (elementCount == 0) {
            throw new NoSuchElementException();
        }
        return elementData[elementCount - 1];
    }

    /**
     * Sets the component at the specified <code>index</code> of this
     * vector to be the specified object. The previous component at that
     * position is discarded.
     * <p>
     * The index must be a value greater than or equal to <code>0</code>
     * and less than the current size of the vector.
     *
     * @param      elemClassInfo   what the component is to be set to.
     * @param      index   the specified index.
     * @exception  ArrayIndexOutOfBoundsException  if the index was invalid.
     */
    public final void
    setElementAt(ClassInfo elemClassInfo, int index) {
        // A negative index is not checked here and fails in the array store itself.
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        }
        elementData[index] = elemClassInfo;
    }

    /**
     * Deletes the component at the specified index. Each component in
     * this vector with an index greater or equal to the specified
     * <code>index</code> is shifted downward to have an index one
     * smaller than the value it had previously.
     * <p>
     * The index must be a value greater than or equal to <code>0</code>
     * and less than the current size of the vector.
     *
     * @param      index   the index of the object to remove.
     * @exception  ArrayIndexOutOfBoundsException  if the index was invalid.
     */
    public final void
    removeElementAt(int index) {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " +
                                                     elementCount);
        }

        // j is the number of elements after index that must shift down. For example, size 5 and
        // index 1 give j = 4 - 1 = 3.
        int j = elementCount - index - 1;

        if (j > 0) {
            System.arraycopy(elementData, index + 1, elementData, index, j);
        }
        elementCount--;
        // Keeps the vacated last slot null.
        elementData[elementCount] = null;  // to let gc do its work
    }

    /**
     * Inserts the specified object as a component in this vector at the
     * specified <code>index</code>. Each component in this vector with
     * an index greater or equal to the specified <code>index</code> is
     * shifted upward to have an index one greater than the value it had
     * previously.
     * <p>
     * The index must be a value greater than or equal to <code>0</code>
     * and less than or equal to the current size of the vector.
     *
     * @param      elemClassInfo   the component to insert.
     * @param      index           where to insert the new component.
     * @exception  ArrayIndexOutOfBoundsException  if the index was invalid.
     */
    public final void
    insertElementAt(ClassInfo elemClassInfo, int index) {
        // index == elementCount is allowed and appends at the end.
        if (index >= elementCount + 1) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " +
                                                     (elementCount
                                                     + 1));
        }
        // Grows before shifting so the tail has room to move up one slot.
        ensureCapacity(elementCount + 1);
        // arraycopy handles the overlapping source and destination within the same array.
        System.arraycopy(elementData, index, elementData, index + 1,
                         elementCount - index);
        elementData[index] = elemClassInfo;
        elementCount++;
    }

    /**
     * Adds the specified component to the end of this vector,
     * increasing its size by one. The capacity of this vector is
     * increased if its size becomes greater than its capacity.
     *
     * @param   elemClassInfo   the component to be added.
     */
    public final void
    addElement(ClassInfo elemClassInfo) {
        ensureCapacity(elementCount + 1);
        // The post-increment stores at the old size and then counts the new element.
        elementData[elementCount++] = elemClassInfo;
    }

    public final void
    addElements(ClassInfoVector vec) {
        // A null vector adds nothing.
        if (vec != null) {
            for (int i = 0 ; i < vec.size() ; i++) {
                addElement(vec.elementAt(i));
            }
        }
    }

    /**
     * Removes the first (lowest-indexed) occurrence of the argument
     * from this vector. If the object is found in this vector, each
     * component in the vector with an index greater or equal to the
     * object's index is shifted downward to have an index one smaller
     * than the value it had previously.
     *
     * @param   elemClassInfo   the component to be removed.
     * @return  <code>true</code> if the argument was a component of this
     *          vector; <code>false</code> otherwise.
     */
    public final boolean
    removeElement(ClassInfo elemClassInfo) {
        // Only the first equal element is removed. Later duplicates stay.
        int i = indexOf(elemClassInfo);
        if (i >= 0) {
            removeElementAt(i);
            return true;
        }
        return false;
    }

    /**
     * Removes all components from this vector and sets its size to zero.
     */
    public final void
    removeAllElements() {
        // Let gc do its work
        for (int i = 0 ; i < elementCount ; i++) {
            // Capacity is unchanged. Only the references are dropped.
            elementData[i] = null;
        }

        elementCount = 0;
    }

    /**
     * Returns a clone of this vector. The copy will contain a
     * reference to a clone of the internal data array, not a reference
     * to the original internal data array of this <tt>ClassInfoVector</tt> object.
     *
     * @return  a clone of this vector.
     */
    public Object
    clone() {
        try {
            ClassInfoVector v = (ClassInfoVector)super.clone();

            // The clone's array is sized to elementCount, so its capacity equals its size. The
            // ClassInfo elements themselves are shared, not cloned.
            v.elementData = new ClassInfo[elementCount];
            System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
            return v;
        }
        catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new InternalError();
        }
    }

    //---< toString >------------------------------------------------------
    /** The standard <code>toString</code> method.
     * @return String representation
     */
    public final String
    toString() {
        // For an empty vector max is -1, so the loop is skipped and the result is "[]".
        int max = size() - 1;
        StringBuffer buf = new StringBuffer();
        Enumeration i = elements();

        buf.append("[");
        for (int k = 0 ; k <= max ; k++) {
            String s1 = i.nextElement().toString();
            buf.append(s1);
            if (k < max) {
                buf.append(", ");
            }
        }
        buf.append("]");
        return buf.toString();
    }
}
