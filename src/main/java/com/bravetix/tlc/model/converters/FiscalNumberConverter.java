/*
 * Contract for getting an optional fiscal number from the transaction header frame together with
 * user-data-reserved frames grouped by key.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.FiscalNumber;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface FiscalNumberConverter extends Serializable {

    Optional<FiscalNumber> extract(HeaderTrama headerTrama, Map<String, List<UserDataReservedTrama>> userDataReserved);

}
