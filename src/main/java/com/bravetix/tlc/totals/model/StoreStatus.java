/*
 * Serializable pair of a store's accounting period and log status; Lombok's @Data and constructor
 * annotations generate accessors, equals, hashCode, toString, and public no-arg and all-args
 * constructors.
 */
package com.bravetix.tlc.totals.model;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor(access=AccessLevel.PUBLIC)
@NoArgsConstructor(access=AccessLevel.PUBLIC)
public class StoreStatus implements Serializable {

	private static final long serialVersionUID = -256458811899557335L;
	StoreTotalsAccountingPeriod storeAccountingPeriod;
	StoreLogStatus storeLogStatus;
	
}
