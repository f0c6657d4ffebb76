package com.ibm.jikes.bmtk;

/**
 * The interfaces a class names directly, in class file order. Each is an Item whose name is the
 * interface's dotted name and whose nameIndex is its CONSTANT_Class entry.
 */
public class InterfaceVector
{
    public Item[] elementData;
    public int elementCount;

    public InterfaceVector(int initialCapacity)
    {
        elementData = new Item[initialCapacity];
    }

    public final int size()
    {
        return elementCount;
    }

    public final Item elementAt(int index)
    {
        if (index >= elementCount)
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        return elementData[index];
    }

    public final void addElement(Item obj)
    {
        if (elementCount == elementData.length)
        {
            Item[] oldData = elementData;
            elementData = new Item[Math.max(1, 2 * oldData.length)];
            System.arraycopy(oldData, 0, elementData, 0, elementCount);
        }
        elementData[elementCount++] = obj;
    }
}
