/*
 * A cursor over a ClassInfoVector that reads the vector's elementCount and elementData directly on
 * each call. nextClassInfo and nextElement share one count and return the same element, with
 * nextClassInfo giving the typed result; past the end, both throw NoSuchElementException.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class ClassInfoEnumerator implements Enumeration {

   ClassInfoVector vector;
   int count;

   ClassInfoEnumerator(ClassInfoVector v) {
      vector = v;
      count = 0;
   }

   public boolean hasMoreElements() {
      return count < vector.elementCount;
   }


   public ClassInfo nextClassInfo() {
      if (count < vector.elementCount) {
         return vector.elementData[count++];
      }
      throw new NoSuchElementException("ClassInfoEnumerator");
   }
   
   public Object nextElement() {
      if (count < vector.elementCount) {
         return vector.elementData[count++];
      }
      throw new NoSuchElementException("ClassInfoEnumerator");
   }

}
