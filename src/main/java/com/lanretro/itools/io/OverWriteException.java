package com.lanretro.itools.io;

import java.io.IOException;

/**
* Thrown when an existing file cannot be over-written.
*/
public class OverWriteException extends IOException {
  public OverWriteException(String message) {
    super(message);
  }
}
