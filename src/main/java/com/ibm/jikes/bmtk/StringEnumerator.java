/*
 * Iterates a StringVector by reading its public element array and count directly. nextString and
 * nextElement each return the slot at count and advance it, and throw NoSuchElementException once
 * count reaches elementCount.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class StringEnumerator implements Enumeration
{
   StringVector vector;
   int count;

   StringEnumerator (StringVector v)
   {
      vector = v;
      count = 0;
   }

   public boolean hasMoreElements ()
   {
      return count < vector.elementCount;
   }

   public String nextString()
   {
      if (count < vector.elementCount)
      {
          return vector.elementData[count++];
      }
      throw new NoSuchElementException("StringEnumerator");
   }

    public Object nextElement()
    {
        if (count < vector.elementCount)
            {
                return vector.elementData[count++];
            }
        throw new NoSuchElementException("StringEnumerator");
   }
}
