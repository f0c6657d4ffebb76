/*
 * Contract for building a transaction's tenders from frames grouped by class, user-data and data
 * entry frames grouped by key, and the manager override merge.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.Tender;
import com.bravetix.tlc.model.converters.mergers.ManagerOverrideMerge;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface TenderConverter extends Serializable {

    List<Tender> extract(Map<Class, List<AbstractTrxTrama>> tramasByType, Map<String, List<UserDataReservedTrama>> userDataTramas,
            Map<String, List<DataEntryTrama>> dataEntryTramas, ManagerOverrideMerge managerOverrideMerge);

}
