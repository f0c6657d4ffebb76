/*
 * Walks a FieldVector from index 0 up to its element count, reading the vector's array and count
 * on every call, so fields added or removed mid-walk change what comes next.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class FieldEnumerator implements Enumeration
{

   FieldVector vector;
   int count;

   FieldEnumerator(FieldVector v)
   {
      this.vector = v;
      this.count = 0;
   }

   public boolean hasMoreElements()
   {
      return count < vector.elementCount;
   }

   /**
    * Behaves exactly like nextElement but returns the element typed as Field.
    */
   public Field nextField()
   {
      if (count < vector.elementCount)
      {
         return vector.elementData[count++];
      }
      else
      {
         throw new NoSuchElementException("FieldEnumerator");
      }
   }

   public Object nextElement()
   {
      if (count < vector.elementCount)
      {
         return vector.elementData[count++];
      }
      else
      {
         throw new NoSuchElementException("FieldEnumerator");
      }
   }
}
