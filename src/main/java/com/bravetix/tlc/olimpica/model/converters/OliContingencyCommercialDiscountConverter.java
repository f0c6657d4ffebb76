/*
 * Extracts SCAP commercial discounts for contingency by deduplicating before conversion. Parsed
 * commercial records are keyed by promotion id, rule id and applicable PLU, and only one survivor
 * per key is converted to a CommercialDiscount.
 */
package com.bravetix.tlc.olimpica.model.converters;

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

/**
 * Por cada promocion, regla y plu se queda con el ultimo scap (mayor secuencia de transaccion).
 */
public class OliContingencyCommercialDiscountConverter extends CommercialDiscountConverter {

	private static final long serialVersionUID = -889754766968226441L;

	public OliContingencyCommercialDiscountConverter(final DiscountsConfig config) {
		super(config);
	}

	@Override
	public List<CommercialDiscount> getScapCommercialDiscounts(final Map<String, List<UserDataReservedTrama>> userDataByKey) {
		// BinaryOperator.maxBy with this comparator keeps the first record met when two sequences
		// are equal.
		final Comparator<ScapUserData> persequentialComparison = Comparator.comparing(ScapUserData::getTransSequence);
			
		// toMap resolves key collisions with maxBy. For example, records for one triple with
		// sequences 4, 9 and 7 leave only the one with 9. Amounts are not combined here, and the
		// key uses the PLU rather than the converted applicable code.
		return StreamEx.of( AbstractTrxTramaTransformations.safeGet(OliBaseDiscountConverter.SCAP_KEY, userDataByKey) )
				.map(OliBaseDiscountConverter::toScapUserData)
				.filter(CommercialDiscountConverter::isCommercialDiscountScapUserData)
				.collect(Collectors.toMap(
						d -> Triple.of(d.getPromotionId(), d.getPromotionRuleId(), d.getApplicablePlu()),
						Function.identity(), BinaryOperator.maxBy(persequentialComparison)))
				.values()
				.stream()
				.map(CommercialDiscountConverter::convert)
				.collect(Collectors.toList());			
	}
}
