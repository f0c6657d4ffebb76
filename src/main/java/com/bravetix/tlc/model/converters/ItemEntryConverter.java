/*
 * Contract for building a transaction's item entries from frames grouped by class and user-data
 * frames grouped by key. The contingency commercial discount converter, the manager override merge
 * and the promotion price equivalence table are passed in on each call, not held by the
 * implementation.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.converters.mergers.ManagerOverrideMerge;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ItemEntryConverter extends Serializable {

    List<ItemEntry> extract(Map<Class, List<AbstractTrxTrama>> tramasByType,
            Map<String, List<UserDataReservedTrama>> userDataReserved,
            CommercialDiscountConverter contingencyCommercialDiscountConverter, ManagerOverrideMerge managerOverrideMerge,
            Map<EquivalenceKey, Equivalence> promotionPriceEquivalences);

}
