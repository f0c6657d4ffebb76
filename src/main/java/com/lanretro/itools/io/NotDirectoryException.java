package com.lanretro.itools.io;

import java.io.IOException;

/**
* Thrown when a path names an existing regular file where a directory is expected.
*/
public class NotDirectoryException extends IOException {
  public NotDirectoryException(String name) {
    super(name);
  }
}
