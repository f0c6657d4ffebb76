/*
 * Keeps the names in a directory listing that are regular files.
 */
package com.lanretro.itools.io;

import java.io.File;

/**
* Accepts every regular file.
*/
public class DefaultFileFilenameFilter implements FileFilenameFilter {
  public boolean accept(File dir, String name) {
    // A missing name or a directory tests false.
    return new File(dir, name).isFile();
  }
}
