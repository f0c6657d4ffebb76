/*
 * A growable array of BCInstr references with the core operations of java.util.Vector but no
 * synchronized methods, so an instance shared across threads needs outside locking. Live elements
 * sit in elementData slots 0 to elementCount-1, and the methods here null every slot from
 * elementCount upward. Additions grow the array through ensureCapacity, either by
 * capacityIncrement or by doubling. elements() hands out a BCInstrEnumerator that reads these
 * public fields directly, and toString builds its output through that enumerator.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This class implements an Vector but without synchronization
 *
 */
public class BCInstrVector implements Cloneable {
   
   /**
    * This is the public backing array, which BCInstrEnumerator indexes directly; only slots below
    * elementCount are live.
    */
   public BCInstr elementData[];
   /**
    * This is the live element count; BCInstrEnumerator compares its cursor against it on each
    * call.
    */
   public int elementCount;
   /**
    * This is the fixed growth step; a value of zero or less makes ensureCapacity double the
    * length.
    */
   protected int capacityIncrement;

   public BCInstrVector(int initialCapacity, int capacityIncrement) {
      super();
      this.elementData = new BCInstr[initialCapacity];
      this.capacityIncrement = capacityIncrement;
   }

   public BCInstrVector(int initialCapacity) {
      this(initialCapacity, 0);
   }

   public BCInstrVector() {
      this(10);
   }

   /**
    * Copies the live elements into anArray, which must be at least elementCount long.
    */
   public final void copyInto(BCInstr anArray[]) {
      int i = elementCount;
      while (i-- > 0)
         anArray[i] = elementData[i];
   }

   /**
    * Sets the capacity to exactly elementCount, which releases the unused tail of the array.
    */
   public final void trimToSize() {
      int oldCapacity = elementData.length;
      if (elementCount < oldCapacity) {
         BCInstr oldData[] = elementData;
         elementData = new BCInstr[elementCount];
         System.arraycopy(oldData, 0, elementData, 0, elementCount);
      }
   }

   /**
    * Reallocates only when minCapacity exceeds the current length, and copies just the live slots.
    */
   public final void ensureCapacity(int minCapacity) {
      int oldCapacity = elementData.length;
      if (minCapacity > oldCapacity) {
         BCInstr oldData[] = elementData;
         // For example, a length of 10 grows to 20 with no increment, or to 14 with an increment
         // of 4.
         int newCapacity = (capacityIncrement > 0) ? (oldCapacity + capacityIncrement) : (oldCapacity * 2);
         // This guarantees the request is met when one step is too small, for example 20 raised to
         // 25 for a minCapacity of 25.
         if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
         }
         elementData = new BCInstr[newCapacity];
         System.arraycopy(oldData, 0, elementData, 0, elementCount);
      }
   }

   /**
    * Growing exposes null slots, because every slot past elementCount is kept null; shrinking
    * clears the slots being dropped.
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
      return new BCInstrEnumerator(this);
   }

   public final boolean contains( BCInstr elem) {
      return indexOf(elem, 0) >= 0;
   }

   public final int indexOf( BCInstr elem) {
      return indexOf(elem, 0);
   }

   /**
    * Scans forward from index inclusive using elem.equals, so elem must not be null.
    */
   public final int indexOf( BCInstr elem, int index) {
      for (int i = index; i < elementCount; i++)
         if (elem.equals(elementData[i]))
            return i;
      return -1;
   }

   public final int lastIndexOf( BCInstr elem) {
      return lastIndexOf(elem, elementCount);
   }

   /**
    * index is exclusive here: the scan starts at index-1 and moves toward 0.
    */
   public final int lastIndexOf( BCInstr elem, int index) {
      for (int i = index; --i >= 0;)
         if (elem.equals(elementData[i]))
            return i;
      return -1;
   }

   /**
    * Indexes at or past elementCount throw with a ">=" message; a negative index is caught from
    * the array access and reported as "< 0".
    */
   public final BCInstr elementAt(int index) {
      if (index >= elementCount) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(elementCount).toString());
      }
      try {
         return elementData[index];
      } catch (ArrayIndexOutOfBoundsException e) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" < 0").toString());
      }
   }

   public final BCInstr firstElement() {
      if (elementCount == 0) {
         throw new NoSuchElementException();
      }
      return elementData[0];
   }

   public final BCInstr lastElement() {
      if (elementCount == 0) {
         throw new NoSuchElementException();
      }
      return elementData[elementCount - 1];
   }

   public final void setElementAt( BCInstr obj, int index) {
      if (index >= elementCount) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(elementCount).toString());
      }
      elementData[index] = obj;
   }

   /**
    * Closes the gap left at index and nulls the old last slot; with 4 elements and index 3, j is
    * 0, so nothing is copied and only slot 3 is cleared.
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
    * Accepts any index up to elementCount, where elementCount itself means append.
    */
   public final void insertElementAt( BCInstr obj, int index) {
      if (index >= elementCount + 1) {
         throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(elementCount).append(1).toString());
      }
      ensureCapacity(elementCount + 1);
      // The overlapping copy moves elements index..elementCount-1 one slot right before obj is
      // stored.
      System.arraycopy(elementData, index, elementData, index + 1, elementCount - index);
      elementData[index] = obj;
      elementCount++;
   }

   public final void addElement( BCInstr obj) {
      ensureCapacity(elementCount + 1);
      elementData[elementCount++] = obj;
   }

   public final boolean removeElement( BCInstr obj) {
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
    * The copy gets a fresh array trimmed to elementCount while sharing the BCInstr objects
    * themselves; capacityIncrement carries over from super.clone.
    */
   public Object clone() {
      try {
         BCInstrVector v = (BCInstrVector) super.clone();
         v.elementData = new BCInstr[elementCount];
         System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
         return v;
      } catch (CloneNotSupportedException e) {
         // This cannot occur in practice, because the class implements Cloneable.
         throw new InternalError();
      }
   }

   /**
    * Relies on BCInstr.toString(), not the version that takes a ConstantPool, and produces "[]"
    * when the vector is empty.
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
