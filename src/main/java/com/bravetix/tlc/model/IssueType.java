/*
 * Issue severity levels whose numeric severity rises from INFO to ERROR.
 */
package com.bravetix.tlc.model;

public enum IssueType {
    INFO(100),
    WARNING(200),
    ERROR(300);

    private final int severity;

    IssueType(int severity) {
        this.severity = severity;
    }

    public int getSeverity() {
        return severity;
    }
}
