/*
 * Checked exception with no extra state; the four constructors pass an optional message and cause
 * straight to Exception.
 */
package com.bravetix.tlc.exceptions;

public class StoreTotalsException extends Exception
{
  private static final long serialVersionUID = 1174564663943664052L;

  public StoreTotalsException() { }

  public StoreTotalsException(String message)
  {
    super(message);
  }

  public StoreTotalsException(Throwable cause)
  {
    super(cause);
  }

  public StoreTotalsException(String message, Throwable cause)
  {
    super(message, cause);
  }

}
