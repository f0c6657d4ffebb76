/*
 * Groups transaction discounts by their pair of promotion id and promotion rule id, and returns
 * the map inside an Optional so that a null input list gives an empty result instead of an
 * exception.
 */
package com.bravetix.tlc.model.converters.group.helpers;

import com.bravetix.tlc.model.avro.TransactionDiscount;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Value;

public class DiscountGrouper {

    public static Optional<Map<DiscountKey, List<TransactionDiscount>>> groupByDiscountKey(List<TransactionDiscount> discounts) {
        if (discounts != null) {
            return Optional.of(discounts
                    .stream()
                    .collect(Collectors.groupingBy(d -> new DiscountKey(d.getPromotionId(), d.getPromotionRuleId()))));
        }
        return Optional.empty();
    }

    @Value
    public static class DiscountKey {
        int promotionId;
        int promotionRuleId;
    }

}
