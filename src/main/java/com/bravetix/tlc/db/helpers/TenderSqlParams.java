/*
 * Immutable Lombok value holding a start and an end tender type.
 */
package com.bravetix.tlc.db.helpers;

import lombok.Value;

@Value
public class TenderSqlParams {
    private final String startTenderType;
    private final String endTenderType;
}
