/*
 * A growable array of Method that offers Vector-style operations over the public elementData and
 * elementCount fields. Slots from elementCount upward are spare capacity, and they are set to null
 * whenever elements are removed. MethodEnumerator iterates by reading these same fields, and
 * MethodSection fills one vector while it reads methods.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class MethodVector implements Cloneable
{
   public  Method elementData[];
   public int elementCount;
   /**
    * A value of zero or less means the capacity doubles on each growth.
    */
   protected int capacityIncrement;

   public MethodVector(int initialCapacity, int capacityIncrement) {
       super();
       this.elementData = new Method[initialCapacity];
       this.capacityIncrement = capacityIncrement;
   }

   public MethodVector(int initialCapacity) {
       this(initialCapacity, 0);
   }

   public MethodVector() {
       this(10);
   }

   /**
    * Copies from the last index down to the first; anArray needs at least elementCount slots, or
    * an ArrayIndexOutOfBoundsException is thrown.
    */
   public final void copyInto(Method[] anArray) {
       int i  = elementCount;
       while (i-- > 0) {
           anArray[i] = elementData[i];
       }
   }

   public final void trimToSize() {
       int oldCapacity = elementData.length;
       if (elementCount < oldCapacity) {
           Method oldData[] = elementData;
           elementData = new Method[elementCount];
           System.arraycopy(oldData, 0, elementData, 0, elementCount);
       }
   }

   /**
    * Example: with capacity 4 and an increment of 0, a request for 5 doubles the capacity to 8,
    * while a request for 20 exceeds 8, so 20 is used. With capacity 0, doubling gives 0, and the
    * minCapacity check still raises it.
    */
   public final void ensureCapacity(int minCapacity) {
       int oldCapacity = elementData.length;
       if (minCapacity > oldCapacity) {
           Method oldData[] = elementData;
           int newCapacity = (capacityIncrement > 0) ?
               (oldCapacity + capacityIncrement) : (oldCapacity * 2);
           if (newCapacity < minCapacity) {
               newCapacity = minCapacity;
           }
           elementData = new Method[newCapacity];
           // Only the live elements are copied, so the new slots stay null.
           System.arraycopy(oldData, 0, elementData, 0, elementCount);
       }
   }

   /**
    * Shrinking nulls the dropped slots. Growing exposes slots that are already null, because every
    * removal and shrink nulls the slots it frees.
    */
   public final void setSize(int newSize) {
       if (newSize > elementCount) {
           ensureCapacity(newSize);
       } else {
           for (int i=newSize ; i<elementCount ; i++) {
               elementData[i] = null;
           }
       }
       elementCount = newSize;
   }

   public final int capacity() {
       return elementData.length;
   }

   public final int size() {
       return elementCount;
   }

   public final boolean isEmpty() {
       return elementCount == 0;
   }

   public final Enumeration elements() {
       return new MethodEnumerator(this);
   }

   public final boolean contains(Method elem)
   {
       return indexOf(elem, 0) >= 0;
   }

   public final int indexOf(Method elem) {
       return indexOf(elem, 0);
   }

   /**
    * Calls equals on elem, so elem must not be null. A negative index throws from the array
    * access.
    */
   public final int indexOf(Method elem, int index) {
       for (int i = index ; i < elementCount ; i++) {
           if (elem.equals(elementData[i])) {
               return i;
           }
       }
       return -1;
   }

   public final int lastIndexOf(Method elem) {
       return lastIndexOf(elem, elementCount);
   }

   public final int lastIndexOf(Method elem, int index) {
       // The decrement happens before the access, so the search begins at index-1. Passing
       // elementCount therefore covers the whole live range.
       for (int i = index ; i-- > 0 ;) {
           if (elem.equals(elementData[i])) {
               return i;
           }
       }
       return -1;
   }

   /**
    * An index past the count throws even when it lies within capacity. A negative index fails the
    * array access and is rethrown with its own message.
    */
   public final Method elementAt(int index) {
       if (index >= elementCount) {
           throw new ArrayIndexOutOfBoundsException(index + " >= " +
                                                    elementCount);
       }

        try
            {
                return elementData[index];
            }
        catch (ArrayIndexOutOfBoundsException e)
            {
                throw new ArrayIndexOutOfBoundsException(index +" < 0");
            }
   }

   public final Method firstElement() {
       if (elementCount == 0) {
           throw new NoSuchElementException();
       }
       return elementData[0];
   }

   public final Method lastElement() {
       if (elementCount == 0) {
           throw new NoSuchElementException();
       }
       return elementData[elementCount - 1];
   }

   public final void setElementAt(Method obj, int index) {
       if (index >= elementCount) {
           throw new ArrayIndexOutOfBoundsException(index + " >= " +
                                                    elementCount);
       }
       elementData[index] = obj;
   }

   public final void removeElementAt(int index) {
       if (index >= elementCount) {
           throw new ArrayIndexOutOfBoundsException(index + " >= " +
                                                    elementCount);
       }
       // j counts the elements after index that shift one place left. For example, with 5
       // elements, removing index 1 moves 3 of them; the freed last slot is then nulled.
       int j = elementCount - index - 1;
       if (j > 0) {
           System.arraycopy(elementData, index + 1, elementData, index, j);
       }
       elementCount--;
       elementData[elementCount] = null;
   }

   public final void insertElementAt(Method obj, int index) {
       // An index equal to elementCount is allowed and appends. A negative index is not checked
       // here and fails inside arraycopy.
       if (index >= elementCount + 1) {
           throw new ArrayIndexOutOfBoundsException(index + " >= " +
                                                    (elementCount + 1));
       }
       ensureCapacity(elementCount + 1);
       System.arraycopy(elementData, index, elementData, index + 1,
                        elementCount - index);
       elementData[index] = obj;
       elementCount += 1;
   }

   public final void addElement(Method obj) {
       ensureCapacity(elementCount + 1);
       elementData[elementCount++] = obj;
   }

   public final boolean removeElement(Method obj)
   {
       int i = indexOf(obj);
       if (i >= 0) {
           removeElementAt(i);
           return true;
       }
       return false;
   }

   public final void removeAllElements() {
       for (int i = 0; i < elementCount; i++) {
           elementData[i] = null;
       }
       elementCount = 0;
   }

   /**
    * The copy gets an array sized exactly to elementCount, so its capacity equals its size. The
    * Method references in it are shared with the original.
    */
   public Object clone() {
       try {
           MethodVector v = (MethodVector)super.clone();
           v.elementData = new Method[elementCount];
           System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
           return v;
       } catch (CloneNotSupportedException e) {
           // this shouldn't happen, since we are Cloneable
           throw new InternalError();
       }
   }

   /**
    * With no elements, max is -1 and the loop is skipped, which gives "[]".
    */
   public final String toString() {
        int  max = size() - 1;
        StringBuffer buf = new StringBuffer();
        Enumeration e = elements();
        buf.append("[");
        for (int i = 0; i <= max; i++) {
            buf.append(e.nextElement().toString());
            if (i < max) {
                buf.append(", ");
            }
        }
        buf.append("]");
        return buf.toString();
    }

}
