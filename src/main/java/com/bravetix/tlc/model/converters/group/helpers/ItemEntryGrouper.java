/*
 * Splits item entries into lists keyed either by barcode or by PLU, keeping each group's entries
 * in input order.
 */
package com.bravetix.tlc.model.converters.group.helpers;

import com.bravetix.tlc.model.avro.ItemEntry;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ItemEntryGrouper {

    public static Map<Long, List<ItemEntry>> groupByBarcode(List<ItemEntry> items) {
        // Groups are built in one stream pass, and a null list is not checked, so it throws.
        return items.stream().collect(Collectors.groupingBy(ItemEntry::getBarcode));

    }

    public static Map<Long, List<ItemEntry>> groupByPlu(List<ItemEntry> items) {
        return items.stream().collect(Collectors.groupingBy(ItemEntry::getPlu));
    }
}
