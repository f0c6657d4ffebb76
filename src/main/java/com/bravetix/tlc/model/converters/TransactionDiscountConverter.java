/*
 * Declares a serializable contract that builds a transaction's discount records from its tramas
 * grouped by class and its user-data reserved tramas grouped by string key.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.TransactionDiscount;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface TransactionDiscountConverter extends Serializable {

    List<TransactionDiscount> extract(Map<Class, List<AbstractTrxTrama>> tlcFileTransactionToTramas,
                                      Map<String, List<UserDataReservedTrama>> tlcFileTransactionToUserData);
}
