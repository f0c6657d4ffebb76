/*
 * Checked exception that can carry a numeric severity and issue subtype alongside its message.
 */
package com.bravetix.tlc.exceptions;

public class TransactionIssueException extends Exception
{
  private static final long serialVersionUID = 6445300823097939034L;

  /**
   * Severity and subtype stay 0 unless the three-argument constructor is used; no constructor
   * takes a cause together with them.
   */
  private int severity;
  private int issueSubtype;


  public TransactionIssueException()
  {
  }
  public TransactionIssueException(String message)
  {
    super(message);
  }
  
  public TransactionIssueException(String message, int severity, int issueSubtype)
  {
    super(message);
    this.severity = severity;
    this.issueSubtype = issueSubtype;
  }
  
  public TransactionIssueException(Throwable cause)
  {
    super(cause);
  }
  public TransactionIssueException(String message, Throwable cause)
  {
    super(message, cause);
  }

  
  public int getSeverity()
  {
    return severity;
  }

  
  public int getIssueSubtype()
  {
    return issueSubtype;
  }
}
