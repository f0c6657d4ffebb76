/*
 * Buckets tenders by type variety, entity code and account text, using a Lombok value key whose
 * generated equality decides which tenders share a bucket.
 */
package com.bravetix.tlc.model.converters.group.helpers;

import com.bravetix.tlc.model.avro.Tender;

import java.util.List;
import java.util.Map;

import lombok.Value;
import one.util.streamex.StreamEx;

public class TenderGrouper {

    public static Map<TenderKey, List<Tender>> groupByTenderKey(List<Tender> tenders) {
        // A null account becomes the empty string, so tenders without an account group together.
        return StreamEx.of(tenders).groupingBy(t -> new TenderKey(
                t.getTypeVariety(),
                t.getEntityCode(),
                t.getAccount() != null ? t.getAccount().toString() : ""));
    }

    @Value
    public static class TenderKey {
        int typeVariety;
        int entityCode;
        String account;
    }

}
