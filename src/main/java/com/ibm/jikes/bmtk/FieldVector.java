/*
 * A growable array of Field with the same methods as java.util.Vector, none of them synchronized:
 * slots 0 to elementCount-1 hold the fields, and the methods that shrink the count null the slots
 * they free. Growth always goes through ensureCapacity, and elements() hands out a FieldEnumerator
 * that reads elementData and elementCount directly.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class FieldVector implements Cloneable
{

    public Field[] elementData;
    public int elementCount;
    protected int capacityIncrement;

    /**
     * A cap of zero or less makes ensureCapacity double the array instead of adding a fixed step.
     */
    public FieldVector(int initialCapacity, int cap)
    {
        super();
          this.elementData = new Field[initialCapacity];
        this.capacityIncrement = cap;
    }

    public FieldVector(int initialCapacity)
    {
        this(initialCapacity, 0);
    }

    public FieldVector()
    {
        this(10);
    }

    /**
     * The target array needs at least elementCount slots or an ArrayIndexOutOfBoundsException is
     * thrown; copying runs from the top index down.
     */
    public final void copyInto(Field[] anArray)
    {
        int i = elementCount;
        while (i-- > 0)
        {
            anArray[i] = elementData[i];
        }
    }

    /**
     * Shrinks the backing array to exactly elementCount slots, e.g. capacity 10 holding 3 fields
     * becomes a 3-slot array.
     */
    public final void trimToSize()
    {
        int oldCapacity = elementData.length;
        if (elementCount < oldCapacity)
        {
            Field[] oldData = elementData;
            elementData = new Field[elementCount];
            System.arraycopy(oldData, 0, elementData, 0, elementCount);
        }
    }

    public final void ensureCapacity(int minCapacity)
    {
        int oldCapacity = elementData.length;
        if (minCapacity > oldCapacity)
        {
            Field[] oldData = elementData;
            // With increment 0 and capacity 10, asking for 11 gives 20; asking for 25 gives 25,
            // since doubling falls short. From capacity 0, asking for 1 gives 1, because doubling
            // 0 stays 0.
            int newCapacity = (capacityIncrement > 0) ? (oldCapacity +
                capacityIncrement) : (oldCapacity * 2);
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;
            elementData = new Field[newCapacity];
            System.arraycopy(oldData, 0, elementData, 0, elementCount);
        }
    }

    /**
     * Growing leaves the new slots null; shrinking nulls the dropped slots before lowering the
     * count.
     */
    public final void setSize(int newSize)
    {
        if (newSize > elementCount)
            ensureCapacity(newSize);
        else
            for (int i = newSize; i < elementCount; i++)
                elementData[i] = null;
        elementCount = newSize;
    }

    public final int capacity()
    {
        return elementData.length;
    }

    public final int size()
    {
        return elementCount;
    }

    public final boolean isEmpty()
    {
        return elementCount == 0;
    }

    public final Enumeration elements()
    {
        return new FieldEnumerator(this);
    }

    public final boolean contains(Field elem)
    {
        return indexOf(elem, 0) >= 0;
    }

    public final int indexOf(Field elem)
    {
        return indexOf(elem, 0);
    }

    /**
     * Compares with elem.equals, so elem must not be null; the search starts at the given index.
     */
    public final int indexOf(Field elem, int index)
    {
        for (int i = index; i < elementCount; i++)
            if (elem.equals(elementData[i]))
                return i;
        return -1;
    }

    public final int lastIndexOf(Field elem)
    {
        return lastIndexOf(elem, elementCount);
    }

    /**
     * The given index is exclusive: the first slot checked is index-1, which is why the
     * one-argument form passes elementCount.
     */
    public final int lastIndexOf(Field elem, int index)
    {
        for (int i = index; --i >= 0;)
            if (elem.equals(elementData[i]))
                return i;
        return -1;
    }

    public final Field elementAt(int index)
    {
        // Indexes at or past elementCount are rejected here; a negative index fails on the array
        // access and is rethrown with a "< 0" message.
        if (index >= elementCount)
            throw new ArrayIndexOutOfBoundsException(index + " >= " +
                elementCount);
        try
        {
            return elementData[index];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
        }
    }

    public final Field firstElement()
    {
        if (elementCount == 0)
            throw new NoSuchElementException();
        return elementData[0];
    }

    public final Field lastElement()
    {
        if (elementCount == 0)
            throw new NoSuchElementException();
        else
            return elementData[elementCount - 1];
    }

    public final void setElementAt(Field obj, int index)
    {
        if (index >= elementCount)
            throw new ArrayIndexOutOfBoundsException(index + " >= " +
                elementCount);
        elementData[index] = obj;
    }

    public final void removeElementAt(int index)
    {
        if (index >= elementCount)
            throw new ArrayIndexOutOfBoundsException(index + " >= " +
                elementCount);
        // j is how many fields sit after index and slide left by one; the vacated last slot is
        // then nulled.
        int j = elementCount - index - 1;
        if (j > 0)
            System.arraycopy(elementData, index + 1, elementData, index, j);
        elementCount--;
        elementData[elementCount] = null;
    }

    public final void insertElementAt(Field obj, int index)
    {
        // An index equal to elementCount is allowed and appends at the end.
        if (index >= elementCount + 1)
            throw new ArrayIndexOutOfBoundsException(index + " >= " +
                (elementCount + 1));
        ensureCapacity(elementCount + 1);
        System.arraycopy(elementData, index, elementData, index + 1,
            elementCount - index);
        elementData[index] = obj;
        elementCount++;
    }

    public final void addElement(Field obj)
    {
        ensureCapacity(elementCount + 1);
        elementData[elementCount++] = obj;
    }

    public final boolean removeElement(Field obj)
    {
        int i = indexOf(obj);
        if (i >= 0)
        {
            removeElementAt(i);
            return true;
        }
        return false;
    }

    public final void removeAllElements()
    {
        for (int i = 0; i < elementCount; i++)
            elementData[i] = null;
        elementCount = 0;
    }

    public Object clone()
    {
        try
        {
            // The copy gets its own array sized exactly elementCount, but it holds the same Field
            // objects as this vector.
            FieldVector v   = (FieldVector) super.clone();
            v.elementData   = new Field[elementCount];
            System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
            return v;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError();
        }
    }

    public final String toString()
    {
        // max is -1 for an empty vector, so the loop is skipped and the result is "[]".
        int max             = size() - 1;
        StringBuffer buf    = new StringBuffer();
        Enumeration e       = elements();

        buf.append("[");

        for (int i = 0; i <= max; i++)
        {
            String s    = e.nextElement().toString();
            buf.append(s);

            if (i < max)
            {
                buf.append(", ");
            }
        }
        buf.append("]");

        return buf.toString();
    }

}
