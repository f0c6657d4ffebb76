/*
 * Store log lifecycle stages, each with a fixed numeric key from 100 to 500 returned by
 * getStatusKey, independent of ordinal().
 */
package com.bravetix.tlc.totals.model;

public enum StoreLogStatus {
	WAITING_FOR_TRANSACTIONS(100),
	RECEIVING_TRANSACTIONS(200),
	ON_STORE_CLOSING(300),
	VALIDATING_TOTALS(400),
	WAITING_MISSING_TRANSACTIONS(425),
	MANUAL_INTERVENTION_REQUIRED(450),
	CLOSE_NOTIFICATION(475),
	CLOSING_PROCESSED(500);
	
	private final int key;

	private StoreLogStatus(int key) {
		this.key = key;
	}
	
	public int getStatusKey() {
		return key;
	}
}
