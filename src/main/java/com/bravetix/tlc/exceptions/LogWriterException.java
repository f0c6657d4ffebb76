/*
 * Checked exception whose constructors only pass an optional message and cause on to Exception.
 */
package com.bravetix.tlc.exceptions;

public class LogWriterException extends Exception
{
  public LogWriterException()
  {
  }

  public LogWriterException(String message)
  {
    super(message);
  }


  public LogWriterException(Throwable cause)
  {
    super(cause);
  }


  public LogWriterException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
