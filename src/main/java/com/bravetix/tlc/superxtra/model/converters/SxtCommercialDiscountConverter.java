/*
 * Produces the commercial discounts of a transaction from two user-data keys. SCAP tramas that are
 * commercial discounts are converted directly. The remaining SCAP tramas are indexed by promotion
 * and rule so that TRX tramas can borrow their disgroup and cost center. Both streams are then
 * merged, and entries with the same promotion, rule and applicable code are folded into one with
 * combine.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.converters.CommercialDiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.dto.ScapUserData;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import one.util.streamex.StreamEx;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.lang3.tuple.Triple;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SxtCommercialDiscountConverter extends CommercialDiscountConverter {

  private static final long serialVersionUID = 8162144565116143277L;

  private static final Logger LOG = LoggerFactory.getLogger(SxtCommercialDiscountConverter.class);

  public SxtCommercialDiscountConverter(final DiscountsConfig config) {
    super(config);
  }

  @Override
  public List<CommercialDiscount> getScapCommercialDiscounts(
      final Map<String, List<UserDataReservedTrama>> userDataByKey) {
    // The list is built once because it is streamed twice, first for direct conversion and then
    // for the lookup map.
    final List<ScapUserData> scapUserDatas =
        StreamEx.of(AbstractTrxTramaTransformations.safeGet(SxtBaseDiscountConverter.SCAP_KEY, userDataByKey))
            .map(SxtBaseDiscountConverter::toScapUserData)
            .toList();

    final StreamEx<CommercialDiscount> commercialDiscounts =
        StreamEx.of(scapUserDatas)
            .filter(CommercialDiscountConverter::isCommercialDiscountScapUserData)
            .map(CommercialDiscountConverter::convert);

    // Keyed by (promotionId, promotionRuleId); when two non-commercial entries share a key, the
    // first one is kept.
    final Map<Pair<Integer, Integer>, ScapUserData> trxDiscountsMap =
        scapUserDatas.stream()
            .filter(ud -> !isCommercialDiscountScapUserData(ud))
            .collect(
                Collectors.toMap(
                    c -> Pair.of(c.getPromotionId(), c.getPromotionRuleId()),
                    Function.identity(),
                    (existing, replacement) -> existing));
    final StreamEx<CommercialDiscount> trxDiscounts =
        StreamEx.of(AbstractTrxTramaTransformations.safeGet(SxtBaseDiscountConverter.TRX_SCAP_KEY, userDataByKey))
            .map(t -> toTrxScapUserData(t, trxDiscountsMap))
            .filter(CommercialDiscountConverter::isCommercialDiscountScapUserData)
            .map(SxtCommercialDiscountConverter::convertTrxDiscount);

    // Each group from groupingBy has at least one element, so reduce always yields a value and
    // get() cannot throw.
    return commercialDiscounts
        .append(trxDiscounts)
        .groupingBy(d -> Triple.of(d.getPromotionId(), d.getPromotionRuleId(), d.getApplicableCode()))
        .values()
        .stream()
        .map(l -> l.stream().reduce(CommercialDiscountConverter::combine).get())
        .collect(Collectors.toList());
  }

  /**
   * Parses a TRX trama from fixed positions of data field 2: promotion id at 0-10, rule id at
   * 10-14, plu at 14-26, rule type at 26-28, amount at 28-37 and a sign digit at 37.
   */
  private static ScapUserData toTrxScapUserData(
      final UserDataReservedTrama trama,
      final Map<Pair<Integer, Integer>, ScapUserData> trxDiscountsMap) {
    int discountSignFactor = parseInt(trama.getData(2).substring(37, 38));
    // A sign digit of 0 keeps the amount positive and any other digit negates it; for example, '1'
    // with "000000150" gives -150.
    discountSignFactor = (discountSignFactor == 0) ? 1 : -1;
    final int promotionId = parseInt(trama.getData(2).substring(0, 10));
    final int promotionRuleId = parseInt(trama.getData(2).substring(10, 14));
    final Pair<Integer, Integer> trxDiscountKey = Pair.of(promotionId, promotionRuleId);
    // Both default to 0 when no matching SCAP entry exists, so the discount is still produced but
    // carries no disgroup or cost center.
    var disgroup = 0;
    var costCenter = 0;
    if (trxDiscountsMap.containsKey(trxDiscountKey)) {
      final var trxDiscount = trxDiscountsMap.get(trxDiscountKey);
      disgroup = trxDiscount.getDisgroup();
      costCenter = trxDiscount.getCostCenter();
    } else {
      LOG.warn("Trx discount not found for {}", trxDiscountKey);
    }
    final ScapUserData.ScapUserDataBuilder builder =
        ScapUserData.builder()
            .promotionId(promotionId)
            .promotionRuleId(promotionRuleId)
            .disgroup(disgroup)
            .ruleType(parseInt(trama.getData(2).substring(26, 28)))
            .discountAmount(discountSignFactor * parseInt(trama.getData(2).substring(28, 37)))
            .costCenter(costCenter);
    final String plu = trama.getData(2).substring(14, 26);
    if (!"".equals(plu.trim())) {
      builder.applicablePlu(Long.parseLong(plu));
    }
    return builder.build();
  }

  /**
   * Maps a parsed TRX entry to a CommercialDiscount; TRX tramas carry no base, so discountBase is
   * fixed at 0, and the cost center is stored as text, for example 0 becomes "0".
   */
  private static CommercialDiscount convertTrxDiscount(final ScapUserData scapUserData) {
    return CommercialDiscount.newBuilder()
        .setPromotionId(scapUserData.getPromotionId())
        .setPromotionRuleId(scapUserData.getPromotionRuleId())
        .setDisgroup(scapUserData.getDisgroup())
        .setApplicableCode(scapUserData.getApplicablePlu())
        .setPromotionRuleTypeCode(scapUserData.getRuleType())
        .setAmount(scapUserData.getDiscountAmount())
        .setDiscountBase(0)
        .setCostCenter("" + scapUserData.getCostCenter())
        .build();
  }
}
