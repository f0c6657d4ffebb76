/*
 * Builds commercial discount records from two sources: discount frames paired with an item entry,
 * and parsed user data records. Subclasses decide how keyed user-data frames become discounts.
 * getOtherCommercialDiscounts keeps only the discount frames whose disgroup is in the configured
 * commercial disgroups. combine folds discounts into a running total by adding amounts and
 * discount bases.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.dto.ScapUserData;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;
import com.bravetix.tlc.utils.DiscountUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class CommercialDiscountConverter extends BaseDiscountConverter {

    private static final long serialVersionUID = 5799517285675885838L;

    public CommercialDiscountConverter(DiscountsConfig config) {
        super(config);
    }

    public abstract List<CommercialDiscount> getScapCommercialDiscounts(Map<String, List<UserDataReservedTrama>> userDataReserved);

    /**
     * The promotion id is the negated disgroup, and rule id and rule type are both zero, so
     * disgroup "12" gives promotion id -12. The amount is the parsed amount times the sign factor
     * from DiscountUtils. The base and applicable code come from the item's extended price and
     * PLU. Non-numeric disgroup or amount text throws NumberFormatException. The result is
     * returned unbuilt.
     */
    public static CommercialDiscount.Builder convert(ItemEntry.Builder itemEntry, DiscountTrama discountTrama) {
        int disgroup = Integer.parseInt(discountTrama.getDisgroup());
        int signFactor = DiscountUtils.signFactor(discountTrama);
        return CommercialDiscount.newBuilder()
                .setPromotionId(-disgroup)
                .setPromotionRuleId(0)
                .setPromotionRuleTypeCode(0)
                .setDisgroup(disgroup)
                .setDiscountBase(itemEntry.getExtendedPrice())
                .setApplicableCode(itemEntry.getPlu())
                .setAmount(signFactor * Integer.parseInt(discountTrama.getAmtDisco()));
    }

    public List<DiscountTrama> getOtherCommercialDiscounts(Map<Class, List<AbstractTrxTrama>> tramasByType) {
        return AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, DiscountTrama.class)
                .filter(this::isOther)
                .collect(Collectors.toList());
    }

    /**
     * A user data record counts as a commercial discount only when its applicable PLU is nonzero.
     */
    protected static boolean isCommercialDiscountScapUserData(ScapUserData scapUserData) {
        return scapUserData.getApplicablePlu() != 0;
    }

    /**
     * Each user-data field is copied across as it is, except the cost center, which becomes text
     * through string concatenation.
     */
    protected static CommercialDiscount convert(ScapUserData scapUserData) {
        return CommercialDiscount.newBuilder()
                .setApplicableCode(scapUserData.getApplicablePlu())
                .setSegment(scapUserData.getSegment())
                .setProviderId(scapUserData.getProviderId())
                .setAmount(scapUserData.getDiscountAmount())
                .setDiscountBase(scapUserData.getDiscountBase())
                .setDisgroup(scapUserData.getDisgroup())
                .setPromotionId(scapUserData.getPromotionId())
                .setPromotionRuleTypeCode(scapUserData.getRuleType())
                .setPromotionRuleId(scapUserData.getPromotionRuleId())
                .setCostCenter("" + scapUserData.getCostCenter())
                .build();
    }

    /**
     * The frame's disgroup text is tested, unparsed, against the configured commercial disgroups.
     */
    private boolean isOther(DiscountTrama discountTrama) {
        return this.config.getCommercialDisgroups().contains(discountTrama.getDisgroup());
    }

    /**
     * The first argument is changed in place and returned, so callers must own it. Amounts are
     * added directly, and a missing base counts as zero: bases 500 and null give 500.
     */
    public static CommercialDiscount combine(CommercialDiscount total, CommercialDiscount other) {
        total.setAmount(total.getAmount() + other.getAmount());
        total.setDiscountBase(safelyGet(total.getDiscountBase()) + safelyGet(other.getDiscountBase()));
        return total;
    }

    /**
     * A null becomes 0, so a missing discount base does not stop the addition in combine.
     */
    private static Integer safelyGet(Integer value) {
        return Objects.requireNonNullElse(value, 0);
    }

}
