/*
 * Contract for getting an optional electronic-invoice customer from user-data-reserved frames
 * grouped by string key.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface ElectronicInvoiceCustomerConverter extends Serializable {

    Optional<ElectronicInvoiceCustomer> extract(Map<String, List<UserDataReservedTrama>> userDataReserved);

}
