/*
 * Builds a transaction's commercial discounts from its SCAP user-data records, merging records
 * that share promotion id, rule id and applicable code into one CommercialDiscount.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.converters.CommercialDiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import one.util.streamex.StreamEx;

import org.apache.commons.lang3.tuple.Triple;

public class OliCommercialDiscountConverter extends CommercialDiscountConverter {
	
	private static final long serialVersionUID = 5501380037769458440L;
	
	public OliCommercialDiscountConverter(final DiscountsConfig config) {
		super(config);
	}

	@Override
	public List<CommercialDiscount> getScapCommercialDiscounts(final Map<String, List<UserDataReservedTrama>> userDataByKey) {
		// safeGet supplies the SCAP list. Records are parsed, filtered to commercial ones,
		// converted and grouped by the triple. Each group is then folded pairwise with combine;
		// get() cannot fail because groupingBy never yields an empty group. Output order follows
		// the grouping map, not the input.
		return StreamEx.of( AbstractTrxTramaTransformations.safeGet(OliBaseDiscountConverter.SCAP_KEY, userDataByKey) )
				.map(OliBaseDiscountConverter::toScapUserData)
				.filter(CommercialDiscountConverter::isCommercialDiscountScapUserData)
				.map(CommercialDiscountConverter::convert)
				.groupingBy(d -> Triple.of(d.getPromotionId(), 
						d.getPromotionRuleId(),
						d.getApplicableCode()))
				.values()
				.stream()
				.map(l -> l.stream()
						.reduce(CommercialDiscountConverter::combine)
						.get())
				.collect(Collectors.toList());
	}
}
