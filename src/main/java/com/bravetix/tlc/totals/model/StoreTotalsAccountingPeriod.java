/*
 * Serializable value that pairs an accounting date with a store id, with Lombok generating
 * accessors, equality, hashing and both constructors.
 */
package com.bravetix.tlc.totals.model;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StoreTotalsAccountingPeriod implements Serializable{

	private static final long serialVersionUID = -1212920380187348248L;

	LocalDate accountingDate;
	int storeId;
}
