/*
 * Derives totals and unit prices from a list of item entries. Extended sales and commercial
 * discount amounts are summed directly. calculateQtyOrWeightFromItemEntries reduces the list to a
 * Measure of count and weight, and the unit-price methods divide by that Measure. A nonzero weight
 * switches the unit price to a basis of 1000 weight units; otherwise the price is divided by the
 * count. The quotient is kept to three decimals before it is multiplied and rounded to a whole
 * number.
 */
package com.bravetix.tlc.model.converters.amount.helpers;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.ItemEntryExtension;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import one.util.streamex.StreamEx;

public class ItemEntryAmountCalculator {

    /**
     * Factor applied to the quotient per weight unit when the Measure has weight, giving a price
     * per 1000 weight units.
     */
    public static final BigDecimal WEIGHT_MULTIPLICAND = new BigDecimal(1000);
    /**
     * Decimal places kept in the quotient before the multiplier is applied and the result is
     * rounded to scale 0.
     */
    public static final int UNIT_PRICE_DIVISION_SCALE = 3;


    public static BigDecimal calculateExtendedSalesAmount(List<ItemEntry> itemEntries) {
        // A null or empty list gives zero; otherwise the extended prices are summed as a long.
        if (itemEntries != null && itemEntries.size() > 0) {
            return new BigDecimal(itemEntries.stream().mapToLong(ItemEntry::getExtendedPrice).sum());
        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal calculateExtendedCommercialDiscountsAmount(List<ItemEntry> itemEntries) {
        BigDecimal discounts = BigDecimal.ZERO;
        // Requires a non-null list; items without commercial discounts add nothing.
        for(ItemEntry ie : itemEntries) {
            List<CommercialDiscount> commercialDiscounts = ie.getCommercialDiscounts();
            if (commercialDiscounts != null) {
                discounts = discounts.add(commercialDiscounts.stream()
                    .map(d -> new BigDecimal(d.getAmount()))
                    .reduce(BigDecimal.ZERO, BigDecimal::add)
                );
            }
        }
        return discounts;
    }

    public static Map<Integer, BigDecimal> groupSumByPromotionId(List<ItemEntry> itemEntries) {
        // Each item must have a non-null commercial discount list here; amounts that share a
        // promotion id are added together across all items.
        return StreamEx.of(itemEntries)
            .flatMap(ie -> ie.getCommercialDiscounts().stream()
                .map(d -> Map.entry(d.getPromotionId(), new BigDecimal(d.getAmount()))))
            .collect(Collectors.toMap(
                Map.Entry::getKey, Map.Entry::getValue,
                BigDecimal::add)
            );
    }

    public static BigDecimal calculateCommercialDiscountsUnitAmount(List<ItemEntry> itemEntries, Measure measure) {
        BigDecimal discounts = BigDecimal.ZERO;
        // Each discount amount is turned into a unit amount with the same Measure before summing,
        // so rounding happens per discount, not on the total.
        for(ItemEntry ie : itemEntries) {
            List<CommercialDiscount> commercialDiscounts = ie.getCommercialDiscounts();
            if (commercialDiscounts != null) {
                discounts = discounts.add(
                    commercialDiscounts.stream()
                    .map(d -> calculateUnitPrice(new BigDecimal(d.getAmount()), measure))
                    .reduce(BigDecimal.ZERO, BigDecimal::add)
                );
            }
        }
        return discounts;
    }

    public static Measure calculateQtyOrWeightFromItemEntries(List<ItemEntry> itemEntries) {
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal weight = BigDecimal.ZERO;
        // Example: an item with no extension and extended price -500 adds -1 to qty; a weighed
        // item of 750 adds 750 to weight and 1 to qty; a counted item of 4 adds 4 to qty, giving
        // qty 4 and weight 750.
        for (ItemEntry itemEntry : itemEntries) {
            ItemEntryExtension extension = itemEntry.getExtension();
            if (extension == null) {
                if (itemEntry.getExtendedPrice() >= 0) {
                    qty = qty.add(BigDecimal.ONE);
                } else {
                    qty = qty.add(BigDecimal.ONE.negate());
                }
            } else {
                int quantityOrWeight = extension.getQuantityOrWeight();
                if (extension.getWeightKeyed() || extension.getWeightFromScale()) {
                    // weighed item: value is a weight, counts as a single unit
                    weight = weight.add(new BigDecimal(quantityOrWeight));
                    if (quantityOrWeight >= 0) {
                        qty = qty.add(BigDecimal.ONE);
                    } else {
                        qty = qty.add(BigDecimal.ONE.negate());
                    }
                } else {
                    // A counted item adds its quantity as is, which may be negative.
                    qty = qty.add(new BigDecimal(quantityOrWeight));
                }
            }
        }
        return new Measure(qty, weight);
    }

    public static BigDecimal calculateRegularUnitPrice(BigDecimal extendedPrice, Measure measure) {
        // Shares the division used for discount unit amounts, e.g. extended price 1000 with qty 3
        // and weight 0 gives 1000/3 = 333.333, rounded to 333.
        return calculateUnitPrice(extendedPrice, measure);
    }

    private static BigDecimal calculateUnitPrice(BigDecimal price, Measure measure) {
        BigDecimal qtyDivisor = calculateUnitPriceQtyDivisor(measure);

        // A zero divisor, as from an empty list or items whose counts cancel out, returns the
        // price unchanged instead of dividing by zero. BigDecimal.equals also compares scale, so
        // this test matches the scale-0 zeros built by calculateQtyOrWeightFromItemEntries.
        if (BigDecimal.ZERO.equals(qtyDivisor)) {
            return price;
        } else {
            // Example with weight: price 2999 over weight 1500 gives 1.999 at scale 3, times 1000
            // is 1999.000, rounded to 1999.
            return price
                .divide(qtyDivisor, UNIT_PRICE_DIVISION_SCALE, RoundingMode.HALF_UP)
                .multiply(calculateUnitPriceMultiplier(measure))
                .setScale(0, RoundingMode.HALF_UP);
        }
    }

    private static BigDecimal calculateUnitPriceMultiplier(Measure measure) {
        // The same weight test picks both the divisor and this multiplier, so a weight divisor
        // always comes with the 1000 factor.
        return (BigDecimal.ZERO.equals(measure.getWeight()))
                ? BigDecimal.ONE
                : WEIGHT_MULTIPLICAND;
    }

    private static BigDecimal calculateUnitPriceQtyDivisor(Measure measure) {
        BigDecimal weight = measure.getWeight();
        return BigDecimal.ZERO.equals(weight)
            ? measure.getQty()
            : weight;
    }

    @Data
    public static class Measure {
        BigDecimal qty;
        BigDecimal weight;

        public Measure(BigDecimal qty, BigDecimal weight) {
            this.qty = qty;
            this.weight = weight;
        }
    }
}
