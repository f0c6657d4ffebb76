/*
 * Mutable, serializable pair of accounting date and store id. Lombok @Data supplies accessors and
 * field-based equality, alongside no-arg and all-args constructors.
 */
package com.bravetix.tlc.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class ClosingAccountingPeriod implements Serializable {
    private static final long serialVersionUID = -7550736323851830105L;
    int accountingDate;
    int storeId;
}
