/*
 * A growable array of Attribute references that offers the core operations of java.util.Vector
 * without any synchronized methods, so threads that share one instance must lock it themselves.
 * Elements occupy elementData slots 0 to elementCount-1, and the methods here keep every slot from
 * elementCount upward null so that removed entries are released. Every insertion first calls
 * ensureCapacity, which grows the array by capacityIncrement or by doubling. Searches call equals
 * on the argument, and toString walks the elements through the AttributeEnumerator returned by
 * elements().
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This class implements an Vector but without synchronization
 *
 */
public class AttributeVector implements Cloneable {
   
   /**
    * This is the backing array, and it is public so callers can index it directly; only slots
    * below elementCount hold elements.
    */
   public Attribute elementData[];
   /**
    * This is the number of live elements, which the methods here keep at or below
    * elementData.length.
    */
   public int elementCount;
   /**
    * This is the growth step used by ensureCapacity; zero or a negative value makes it double the
    * capacity instead.
    */
   protected int capacityIncrement;

   public AttributeVector(int initialCapacity, int capacityIncrement) {
      super();
      this.elementData = new Attribute[initialCapacity];
      this.capacityIncrement = capacityIncrement;
   }

   public AttributeVector(int initialCapacity) {
      this(initialCapacity, 0);
   }

   public AttributeVector() {
      this(10);
   }

   /**
    * Copies elements from last to first into anArray, which must hold at least elementCount
    * entries; its later slots are left untouched.
    */
   public final void copyInto(Attribute anArray[]) {
      int i = elementCount;
      while (i-- > 0)
         anArray[i] = elementData[i];
   }

   /**
    * Shrinks the capacity to exactly elementCount; an empty vector ends with a zero-length array,
    * which ensureCapacity can still grow.
    */
   public final void trimToSize() {
      int oldCapacity = elementData.length;
      if (elementCount < oldCapacity) {
         Attribute oldData[] = elementData;
         elementData = new Attribute[elementCount];
         System.arraycopy(oldData, 0, elementData, 0, elementCount);
      }
   }

   /**
    * Replaces the array only when minCapacity exceeds its length, so a reference to elementData
    * taken earlier stops seeing later writes after a growth.
    */
   public final void ensureCapacity(int minCapacity) {
      int oldCapacity = elementData.length;
      if (minCapacity > oldCapacity) {
         Attribute oldData[] = elementData;
         // For example, a length of 10 with an increment of 0 gives 20, and with an increment of 5
         // it gives 15.
         int newCapacity = (capacityIncrement > 0) ? (oldCapacity + capacityIncrement) : (oldCapacity * 2);
         // This covers a request larger than one growth step: a length of 10 doubled to 20 against
         // a minCapacity of 30 yields 30, and a length of 0 doubled stays 0 until this raises it.
         if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
         }
         elementData = new Attribute[newCapacity];
         System.arraycopy(oldData, 0, elementData, 0, elementCount);
      }
   }

   /**
    * When growing, the new slots read as null because slots past elementCount are kept null; when
    * shrinking, the dropped slots are cleared first.
    */
   public final void setSize(int newSize) {
      if (newSize > elementCount) {
         ensureCapacity(newSize);
      } else {
         for (int i = newSize; i < elementCount; i++) {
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
      return new AttributeEnumerator(this);
   }

   public final boolean contains( Attribute elem) {
      return indexOf(elem, 0) >= 0;
   }

   public final int indexOf( Attribute elem) {
      return indexOf(elem, 0);
   }

   /**
    * A forward linear search that starts at index inclusive; elem must be non-null because equals
    * is called on it.
    */
   public final int indexOf( Attribute elem, int index) {
      for (int i = index; i < elementCount; i++)
         if (elem.equals(elementData[i]))
            return i;
      return -1;
   }

   public final int lastIndexOf( Attribute elem) {
      return lastIndexOf(elem, elementCount);
   }

   /**
    * Searches backward starting from index-1, so index is an exclusive bound; lastIndexOf(elem)
    * passes elementCount to scan every element.
    */
   public final int lastIndexOf( Attribute elem, int index) {
      for (int i = index; --i >= 0;)
         if (elem.equals(elementData[i]))
            return i;
      return -1;
   }

   /**
    * An index at or past elementCount is rejected with an explicit message, while a negative index
    * fails on the array access and is rethrown with a "< 0" message.
    */
   public final Attribute elementAt(int index) {
      if (index >= elementCount) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(elementCount).toString());
      }
      try {
         return elementData[index];
      } catch (ArrayIndexOutOfBoundsException e) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" < 0").toString());
      }
   }

   public final Attribute firstElement() {
      if (elementCount == 0) {
         throw new NoSuchElementException();
      }
      return elementData[0];
   }

   public final Attribute lastElement() {
      if (elementCount == 0) {
         throw new NoSuchElementException();
      }
      return elementData[elementCount - 1];
   }

   public final void setElementAt( Attribute obj, int index) {
      if (index >= elementCount) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(elementCount).toString());
      }
      elementData[index] = obj;
   }

   /**
    * Shifts the tail down by one and clears the vacated slot; with 5 elements and index 1, j is 3,
    * slots 2..4 move to 1..3 and slot 4 becomes null.
    */
   public final void removeElementAt(int index) {
      if (index >= elementCount) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(elementCount).toString());
      }
      int j = elementCount - index - 1;
      if (j > 0) {
         System.arraycopy(elementData, index + 1, elementData, index, j);
      }
      elementCount--;
      elementData[elementCount] = null;
   }

   /**
    * An index equal to elementCount appends; capacity is ensured before the shift so the copy has
    * room.
    */
   public final void insertElementAt( Attribute obj, int index) {
      if (index >= elementCount + 1) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(elementCount).append(1).toString());
      }
      ensureCapacity(elementCount + 1);
      // System.arraycopy handles the overlapping ranges, moving index..elementCount-1 up by one
      // slot.
      System.arraycopy(elementData, index, elementData, index + 1, elementCount - index);
      elementData[index] = obj;
      elementCount++;
   }

   public final void addElement( Attribute obj) {
      ensureCapacity(elementCount + 1);
      elementData[elementCount++] = obj;
   }

   public final boolean removeElement( Attribute obj) {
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
    * The clone gets its own array sized to elementCount, so later adds or removes do not affect
    * the other vector, but both share the same Attribute objects.
    */
   public Object clone() {
      try {
         AttributeVector v = (AttributeVector) super.clone();
         v.elementData = new Attribute[elementCount];
         System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
         return v;
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }
   }

   /**
    * An empty vector gives max -1, skips the loop and returns "[]"; otherwise the elements are
    * joined with ", " and the last one gets no separator.
    */
   public final String toString() {
      int max = size() - 1;
      StringBuffer buf = new StringBuffer();
      Enumeration e = elements();
      int i = 0;
      buf.append("[");
      for (; i <= max; i++) {
         String s = "" + e.nextElement().toString();
         buf.append(s);
         if (i < max) {
            buf.append(", ");
         }
      }
      buf.append("]");
      return buf.toString();
   }

}
