/*
 * Wraps an avro ItemEntry and derives figures from it: the gross amount from the extended price,
 * the discount total, and whether the discounts exceed gross. It also appends a weighted share of
 * one discount, with the remainder on the last item.
 */
package com.bravetix.tlc.model;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.avro.ItemEntry;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ItemEntryWithStats implements Serializable {
    private static final long serialVersionUID = 8397027582147663638L;

    private final ItemEntry itemEntry;

    public ItemEntryWithStats(ItemEntry itemEntry) {
        this.itemEntry = itemEntry;
    }

    public long getPlu() {
        return this.itemEntry.getPlu();
    }

    public int getGrossAmount() {
        return this.itemEntry.getExtendedPrice();
    }

    /**
     * Sums the amounts of every commercial discount on the entry; an empty list gives 0.
     */
    public int getDiscountsTotal() {
        return this.itemEntry.getCommercialDiscounts()
                .stream()
                .mapToInt(CommercialDiscount::getAmount)
                .sum();
    }

    public ItemEntry getItemEntry() {
        return this.itemEntry;
    }

    public List<CommercialDiscount> getCommercialDiscounts() { return this.itemEntry.getCommercialDiscounts(); }

    public boolean overflowed() {
        int discountsTotal = getDiscountsTotal();
        // The zero check means an entry with no discounts is never reported as overflowed, even
        // when gross is negative. For example, discounts of 150 on gross 100 give true.
        return discountsTotal == 0 ? false : discountsTotal > getGrossAmount();
    }

    /**
     * Swaps in a new empty LinkedList, which assignWeightedCommercialDiscount then appends to.
     */
    public void clearCommercialDiscounts() {
        this.itemEntry.setCommercialDiscounts(new LinkedList<>());
    }

    /**
     * Returns the amount assigned here. Callers must accumulate these returns into
     * alreadyAssignedAmount so that the final call, with hasMore false, takes the correct
     * remainder. totalGrossAmount must be non-zero.
     */
    public int assignWeightedCommercialDiscount(
            CommercialDiscount discount,
            int totalGrossAmount,
            int alreadyAssignedAmount,
            boolean hasMore
    ) {
        int discountAmount = discount.getAmount();
        double factor = (double) getGrossAmount() / (double) totalGrossAmount;
        // Rounded shares may not add up exactly, so the last item absorbs the difference. For
        // example, a discount of 10 over grosses 1, 1, 1 gives round(3.33) = 3, then 3, then 10 -
        // 6 = 4.
        int assignedAmount =  hasMore ? (int) Math.round((double) discountAmount * factor) : discountAmount - alreadyAssignedAmount;
        // discountBase is scaled by the same factor but always rounded, with no remainder step.
        // The other fields are copied from the source discount unchanged.
        this.itemEntry.getCommercialDiscounts()
                .add(CommercialDiscount.newBuilder()
                        .setAmount(assignedAmount)
                        .setDiscountBase((int) Math.round((double) discount.getDiscountBase() * factor))
                        .setApplicableCode(discount.getApplicableCode())
                        .setCostCenter(discount.getCostCenter())
                        .setDisgroup(discount.getDisgroup())
                        .setPromotionId(discount.getPromotionId())
                        .setPromotionRuleId(discount.getPromotionRuleId())
                        .setPromotionRuleTypeCode(discount.getPromotionRuleTypeCode())
                        .setProviderId(discount.getProviderId())
                        .setSegment(discount.getSegment())
                        .build());
        return assignedAmount;
    }

}
