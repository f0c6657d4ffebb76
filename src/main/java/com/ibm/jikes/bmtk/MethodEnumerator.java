/*
 * Walks a MethodVector from front to back by reading its public elementData and elementCount
 * directly; each nextMethod or nextElement call returns the slot at count and then advances it.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class MethodEnumerator implements Enumeration
{
   MethodVector vector;
   int count;

   MethodEnumerator (MethodVector v)
   {
      vector = v;
      count = 0;
   }

   public boolean hasMoreElements ()
   {
      // The count is read fresh on each call, so elements added to the vector during iteration are
      // still reached.
      return count < vector.elementCount;
   }

   public Method nextMethod()
   {
      if (count < vector.elementCount)
      {
         return vector.elementData[count++];
      }
      throw new NoSuchElementException("MethodEnumerator");
   }

   public Object nextElement()
   {
      if (count < vector.elementCount)
      {
          return vector.elementData[count++];
      }
      throw new NoSuchElementException("MethodEnumerator");
   }
}
