/*
 * Interface for writing one store's totals for a given accounting period. Failures are reported as
 * StoreTotalsException, and implementations are closed after use.
 */
package com.bravetix.tlc.classic.db;

import com.bravetix.tlc.exceptions.StoreTotalsException;
import com.bravetix.tlc.totals.model.StoreTotals;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;

import java.io.Closeable;

public interface StoreTotalsDao extends Closeable {
	
	void insertStoreTotals(StoreTotals storeTotals, StoreTotalsAccountingPeriod accountingPeriod)
																throws StoreTotalsException;
}
