/*
 * Serializable Lombok value that holds a severity and a message for one store accounting period,
 * alongside a StoreClosingUpdate object.
 */
package com.bravetix.tlc.totals.model;

import com.bravetix.tlc.model.avro.StoreClosingUpdate;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StoreTotalsValidation implements Serializable{

	private static final long serialVersionUID = -6673777346259397320L;

	StoreTotalsAccountingPeriod accountingPeriod;
	int severity;
	String message;
	
	StoreClosingUpdate storeClosingUpdate;
}
