/*
 * Declares the store-status persistence operations: merging the store log, saving and merging its
 * audit, saving totals-validation issues, and streaming one store's transactions for one
 * accounting date. It extends Closeable, so holders should close it when done.
 */
package com.bravetix.tlc.totals.db;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.totals.model.StoreStatus;
import com.bravetix.tlc.totals.model.StoreTotalsValidation;

import java.io.Closeable;
import java.util.stream.Stream;

public interface StoreStatusDao extends Closeable {

	void mergeStoresLog(StoreStatus storeStatus) throws LogWriterException;

	void saveStoresLogAudit(StoreStatus storeStatus) throws LogWriterException;
	
	void mergeStoresLogAudit(StoreStatus storeStatus) throws LogWriterException;

	void saveTLogIssues(StoreTotalsValidation storeTotalsValidation) throws LogWriterException;

	Stream<FlattenedTransactionLog> findTransactions(int accountingDate, int storeId) throws LogWriterException;

}
