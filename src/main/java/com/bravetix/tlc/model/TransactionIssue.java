package com.bravetix.tlc.model;

import java.io.Serializable;

import lombok.Value;

/**
 * One issue of a transaction log: its severity (an IssueType's), its subtype (an IssueSubtype's
 * key) and its message, as a transaction issue row stores them.
 */
@Value
public class TransactionIssue implements Serializable {

    private static final long serialVersionUID = 3816045627339420731L;

    int severity;
    int issueSubtype;
    String message;
}
