/*
 * Totals the gross amounts of a non-null list of tenders as a long, wrapped in a BigDecimal.
 */
package com.bravetix.tlc.model.converters.amount.helpers;

import com.bravetix.tlc.model.avro.Tender;

import java.math.BigDecimal;
import java.util.List;

public class TenderAmountCalculator {

    public static BigDecimal calculateTenderGrossAmount(List<Tender> tenders) {
        return new BigDecimal(tenders.stream().mapToLong(Tender::getGrossAmount).sum());
    }
}
