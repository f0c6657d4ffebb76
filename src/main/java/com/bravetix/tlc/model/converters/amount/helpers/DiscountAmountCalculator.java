/*
 * Sums fields of a list of transaction discounts into BigDecimal totals: the discount amounts, the
 * discount bases and the due values, plus a map of amounts per promotion. Every method is static
 * and stateless, and each integer field becomes a scale-0 BigDecimal before it is added.
 */
package com.bravetix.tlc.model.converters.amount.helpers;

import com.bravetix.tlc.model.avro.TransactionDiscount;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import one.util.streamex.StreamEx;

public class DiscountAmountCalculator {

    public static BigDecimal calculateExtendedDiscountAmount(List<TransactionDiscount> transactionDiscounts) {
        // A null list gives zero; otherwise the amounts are summed as a long and then wrapped.
        if (transactionDiscounts != null) {
            return new BigDecimal(transactionDiscounts.stream().mapToLong(TransactionDiscount::getAmount).sum());
        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal calculateDiscountBase(List<TransactionDiscount> transactionDiscounts) {
        BigDecimal discountBaseSum = BigDecimal.ZERO;
        // The list must be non-null, and discounts whose base is null add nothing.
        for (TransactionDiscount discount : transactionDiscounts) {
            Integer discountBase = discount.getDiscountBase();
            if (discountBase != null) {
                discountBaseSum = discountBaseSum.add(new BigDecimal(discountBase));
            }
        }
        return discountBaseSum;
    }

    public static BigDecimal calculateDueValue(List<TransactionDiscount> transactionDiscounts) {
        BigDecimal dueValueSum = BigDecimal.ZERO;
        // Same rule as calculateDiscountBase: a non-null list is required, and null due values add
        // nothing.
        for (TransactionDiscount discount : transactionDiscounts) {
            Integer dueValue = discount.getDueValue();
            if (dueValue != null) {
                dueValueSum = dueValueSum.add(new BigDecimal(dueValue));
            }
        }
        return dueValueSum;
    }

    public static Map<Integer, BigDecimal> groupSumByPromotionId(List<TransactionDiscount> transactionDiscounts) {
        // Discounts that share a promotion id are merged by adding their amounts, so discounts of
        // 100 and 50 on promotion 7 map 7 to 150.
        return StreamEx.of(transactionDiscounts)
            .map(d -> Map.entry(d.getPromotionId(), new BigDecimal(d.getAmount())))
            .collect(Collectors.toMap(
                Map.Entry::getKey, Map.Entry::getValue,
                BigDecimal::add)
            );
    }
}
