/*
 * Contract for getting an optional customer from user-data-reserved frames and data entry frames,
 * both grouped by string key.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.Customer;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface CustomerConverter extends Serializable {

    Optional<Customer> extract(Map<String, List<UserDataReservedTrama>> userDataReserved,
            Map<String, List<DataEntryTrama>> dataEntries);

}
