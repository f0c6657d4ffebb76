/*
 * Produces transaction-level discounts from two sources and returns them as one list. The first
 * source is promotion user data under the shared SCAP key whose applicable PLU is 0; the second is
 * discount tramas whose disgroup appears in the configured financial disgroups. The user-data path
 * parses each record with the base class's toScapUserData, filters it, then copies its fields one
 * to one. The trama path builds a minimal discount whose promotion id is derived from the
 * disgroup. Both StreamEx pipelines run only when toList is called in extract.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.TransactionDiscount;
import com.bravetix.tlc.model.converters.TransactionDiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.dto.ScapUserData;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;
import com.bravetix.tlc.utils.DiscountUtils;

import java.util.List;
import java.util.Map;

import one.util.streamex.StreamEx;

public class OliTransactionDiscountConverter extends OliBaseDiscountConverter implements TransactionDiscountConverter {
    private static final long serialVersionUID = 78759577033024078L;

    public OliTransactionDiscountConverter(DiscountsConfig config) {
        super(config);
    }

    @Override
    public List<TransactionDiscount> extract(Map<Class, List<AbstractTrxTrama>> tramasByType, Map<String, List<UserDataReservedTrama>> userDataByKey) {
        StreamEx<DiscountTrama> discounts = StreamEx.of(AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, DiscountTrama.class));
        StreamEx<TransactionDiscount> transactionDiscountUserDatas = StreamEx.of(AbstractTrxTramaTransformations.safeGet(OliBaseDiscountConverter.SCAP_KEY, userDataByKey))
                                                   .map(OliBaseDiscountConverter::toScapUserData)
                                                   .filter(OliTransactionDiscountConverter::isTransactionDiscountUserData)
                                                   .map(OliTransactionDiscountConverter::convert);
        StreamEx<TransactionDiscount> otherTransactionDiscounts = discounts.filter(this::isOtherTransactionDiscount)
                                                                           .map(OliTransactionDiscountConverter::convert);
        // User-data discounts come first in the result, followed by the financial trama discounts
        // in trama order.
        return transactionDiscountUserDatas.append(otherTransactionDiscounts).toList();
    }

    /**
     * Only records whose applicable PLU is 0 are kept as transaction discounts; records with any
     * other PLU produce nothing here.
     */
    private static boolean isTransactionDiscountUserData(ScapUserData ud) {
        return ud.getApplicablePlu() == 0;
    }

    /**
     * Copies each SCAP field into its discount field. The tender amount due goes to the due value,
     * and the tender and tender entity go to the type variety and entity code.
     */
    private static TransactionDiscount convert(ScapUserData ud) {
        return TransactionDiscount.newBuilder()
                                  .setPromotionId(ud.getPromotionId())
                                  .setPromotionRuleId(ud.getPromotionRuleId())
                                  .setPromotionRuleTypeCode(ud.getRuleType())
                                  .setDisgroup(ud.getDisgroup())
                                  .setAmount(ud.getDiscountAmount())
                                  .setSegment(ud.getSegment())
                                  .setDiscountBase(ud.getDiscountBase())
                                  .setDueValue(ud.getTenderAmountDue())
                                  .setTypeVariety(ud.getTender())
                                  .setEntityCode(ud.getTenderEntity())
                                  .setStartBinRange(ud.getStartBingRange())
                                  .setEndBinRange(ud.getEndBingRange())
                                  .build();
    }

    /**
     * Membership is checked against the disgroup text exactly as read from the trama, before it is
     * parsed as a number.
     */
    private boolean isOtherTransactionDiscount(DiscountTrama discount) {
        return config.getFinancialDisgroups().contains(discount.getDisgroup());
    }

    private static TransactionDiscount convert(DiscountTrama discount) {
        // A type equal to DiscountUtils.POSITIVE_TYPE keeps the amount as is, and any other type
        // negates it.
        int signFactor = discount.getType() == DiscountUtils.POSITIVE_TYPE ? 1 : -1;
        // The promotion id is the negated disgroup, with rule id and rule type set to 0. For
        // example, disgroup "12" with amount "500" and a non-positive type gives promotion id -12,
        // disgroup 12 and amount -500.
        int intDisgroup = Integer.parseInt(discount.getDisgroup());
        return TransactionDiscount.newBuilder()
                                  .setPromotionId(-intDisgroup)
                                  .setPromotionRuleId(0)
                                  .setPromotionRuleTypeCode(0)
                                  .setDisgroup(intDisgroup)
                                  .setAmount(Integer.parseInt(discount.getAmtDisco()) * signFactor)
                                  .build();
    }
}
