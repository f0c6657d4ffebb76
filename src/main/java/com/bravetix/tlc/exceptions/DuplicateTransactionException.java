/*
 * Checked exception with no behaviour of its own; its four constructors pass an optional message
 * and cause to Exception.
 */
package com.bravetix.tlc.exceptions;

public class DuplicateTransactionException extends Exception
{
  private static final long serialVersionUID = -4275614208992775099L;

  public DuplicateTransactionException()
  {
  }
  public DuplicateTransactionException(String message)
  {
    super(message);
  }
  public DuplicateTransactionException(Throwable cause)
  {
    super(cause);
  }
  public DuplicateTransactionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
