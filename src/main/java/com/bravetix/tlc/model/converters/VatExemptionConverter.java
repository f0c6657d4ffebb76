/*
 * Declares a serializable contract that turns user-data reserved tramas, grouped by string key,
 * into VAT exemption records.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.VatExemption;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface VatExemptionConverter extends Serializable {

    List<VatExemption> extract(Map<String, List<UserDataReservedTrama>> tlcFileTransactionToUserData);
}
