/*
 * Contract for getting optional electronic-invoice metadata from user-data-reserved frames grouped
 * by string key.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface ElectronicInvoiceMetadataConverter extends Serializable {

    Optional<ElectronicInvoiceMetadata> extract(Map<String, List<UserDataReservedTrama>> userDataReserved);

}
