/*
 * Single-method predicate interface: implementations decide, per File4690 instance, whether accept
 * returns true.
 */
package com.ibm.OS4690;

public interface FileFilter4690
{
   public boolean accept(File4690 file);
}
