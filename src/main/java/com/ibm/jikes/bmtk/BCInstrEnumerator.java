/*
 * A cursor over a BCInstrVector that reads the vector's elementCount and elementData on every
 * call, so it sees elements added after it was created; nextBCInstr and nextElement advance the
 * same count and differ only in their declared return type.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class BCInstrEnumerator implements Enumeration {

   BCInstrVector vector;
   int count;

   BCInstrEnumerator(BCInstrVector v) {
      vector = v;
      count = 0;
   }

   public boolean hasMoreElements() {
      return count < vector.elementCount;
   }

   public BCInstr nextBCInstr() {
      if (count < vector.elementCount) {
         return vector.elementData[count++];
      }
      throw new NoSuchElementException("BCInstrEnumerator");
   }

   public Object nextElement() {
      if (count < vector.elementCount) {
         return vector.elementData[count++];
      }
      throw new NoSuchElementException("BCInstrEnumerator");
   }

}
