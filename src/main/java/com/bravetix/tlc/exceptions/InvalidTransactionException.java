package com.bravetix.tlc.exceptions;

/**
 * Checked exception for a transaction whose tramas cannot be parsed or do not form a valid
 * transaction. It carries only a message and cause.
 */
public class InvalidTransactionException extends Exception
{
  private static final long serialVersionUID = 2817450163379845641L;

  public InvalidTransactionException(String message)
  {
    super(message);
  }

  public InvalidTransactionException(Throwable cause)
  {
    super(cause);
  }

  public InvalidTransactionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
