/*
 * Keeps the names in a directory listing that are themselves directories.
 */
package com.lanretro.itools.io;

import java.io.File;

/**
* Accepts every directory.
*/
public class DefaultDirectoryFilenameFilter implements DirectoryFilenameFilter {
  public boolean accept(File dir, String name) {
    // A name that no longer exists tests false.
    return new File(dir, name).isDirectory();
  }
}
