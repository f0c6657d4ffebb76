/*
 * Commercial discount converter for contingency data. It reads only SCAP tramas and keeps the
 * commercial ones. Among entries with the same promotion, rule and plu, it keeps the one with the
 * highest transSequence instead of combining them, and TRX tramas are not consulted.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.converters.CommercialDiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.dto.ScapUserData;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.stream.Collectors;

import one.util.streamex.StreamEx;

import org.apache.commons.lang3.tuple.Triple;

public class SxtContingencyCommercialDiscountConverter extends CommercialDiscountConverter {

  private static final long serialVersionUID = 6745815483929109648L;

  public SxtContingencyCommercialDiscountConverter(final DiscountsConfig config) {
    super(config);
  }

  @Override
  public List<CommercialDiscount> getScapCommercialDiscounts(
      final Map<String, List<UserDataReservedTrama>> userDataByKey) {

    // For a shared key, maxBy keeps the higher transSequence, so entries with 3 and 7 leave the 7;
    // on a tie it keeps the entry met first.
    return StreamEx.of(AbstractTrxTramaTransformations.safeGet(SxtBaseDiscountConverter.SCAP_KEY, userDataByKey))
        .map(SxtBaseDiscountConverter::toScapUserData)
        .filter(CommercialDiscountConverter::isCommercialDiscountScapUserData)
        .collect(
            Collectors.toMap(
                d -> Triple.of(d.getPromotionId(), d.getPromotionRuleId(), d.getApplicablePlu()),
                Function.identity(),
                BinaryOperator.<ScapUserData>maxBy(
                    Comparator.comparing(ScapUserData::getTransSequence))))
        .values()
        .stream()
        .map(CommercialDiscountConverter::convert)
        .collect(Collectors.toList());
  }
}
