/*
 * Turns grouped transaction tramas into Avro ItemEntry records, in the order of the item-entry
 * tramas. extract drives the flow: each item is paired with its optional extension and turned into
 * a builder holding the signed price and indicator flags. The builder then gets subclass-specific
 * equivalence data and SCAP discounts, and is matched by position with a manager override and a
 * non-SCAP commercial discount before it is built. The positional zips work only because
 * getOverrides and getOtherCommercialDiscounts emit one element per item in the same order as
 * getItemEntryTramas. Subclasses must supply combineWithEquivalences.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.ItemEntryExtension;
import com.bravetix.tlc.model.avro.ProductIndicator;
import com.bravetix.tlc.model.converters.mergers.AbstractTrxMerge;
import com.bravetix.tlc.model.converters.mergers.ManagerOverrideMerge;
import com.bravetix.tlc.model.converters.mergers.OtherCommercialDiscountMerge;
import com.bravetix.tlc.model.converters.mergers.ScapCommercialDiscountMerge;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;
import com.bravetix.tlc.utils.ItemEntryUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import one.util.streamex.EntryStream;
import one.util.streamex.StreamEx;

import org.javatuples.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseItemEntryConverter implements ItemEntryConverter {

	private static final long serialVersionUID = -2694100912587926446L;
	private static final Logger LOG = LoggerFactory.getLogger(BaseItemEntryConverter.class);

	@Override
	public List<ItemEntry> extract(Map<Class, List<AbstractTrxTrama>> tramasByType,
								   Map<String, List<UserDataReservedTrama>> userDataByKey,
								   CommercialDiscountConverter commercialDiscountConverter,
								   ManagerOverrideMerge overrideMerge,
								   Map<EquivalenceKey, Equivalence> equivalenceMap) {

		//items (in order)
		List<ItemEntryTrama> items = getItemEntryTramas(tramasByType);

		//overrides (in order)
		StreamEx<Optional<ManagerOverrideTrama>> overrides = getOverrides(items, overrideMerge);

		//other discounts (in order)
		Stream<Optional<DiscountTrama>> otherDiscounts = getOtherCommercialDiscounts(
				tramasByType, commercialDiscountConverter, items);

		//item extensions merger
		AbstractTrxMerge<ItemEntryExtTrama> extensionMerge = ItemEntryExtensionConverter.createExtensionMerge(tramasByType);

		//scap commercial discounts
		ScapCommercialDiscountMerge scapCommercialDiscountMerge = new ScapCommercialDiscountMerge(
				commercialDiscountConverter.getScapCommercialDiscounts(userDataByKey)
		);

		//build item entries
		List<ItemEntry.Builder> partialItems = StreamEx.of(items)
				.map(extensionMerge::with)
				.map(BaseItemEntryConverter::combineWithExtension)
				.map(b -> combineWithEquivalences(b, removeStoreFromKeys(equivalenceMap)))
				.map(scapCommercialDiscountMerge::with)
				.toList();

		// Collecting partialItems first means every item has passed through
		// scapCommercialDiscountMerge.with before the first withRemaining call; a single fused
		// pipeline would interleave the two calls item by item. The overrides and other discounts
		// streams are lazy, so their merges actually run during these zips.
		return StreamEx.of(partialItems)
				.map(scapCommercialDiscountMerge::withRemaining)
				.zipWith(overrides)
				.map(BaseItemEntryConverter::combineWithOverride)
				.zipWith(otherDiscounts)
				.map(BaseItemEntryConverter::combineWithOtherDiscount)
				.map(ItemEntry.Builder::build)
				.toList();
	}

	/**
	 * Receives the equivalence map re-keyed by code alone (see removeStoreFromKeys), not by the
	 * full EquivalenceKey.
	 */
	protected abstract ItemEntry.Builder combineWithEquivalences(ItemEntry.Builder itemEntry, Map<Long, Equivalence> equivalenceMap);

	public List<ItemEntryTrama> getItemEntryTramas(Map<Class, List<AbstractTrxTrama>> tramasByType) {

		return AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, ItemEntryTrama.class)
				.collect(Collectors.toList());
	}

	public StreamEx<Optional<ManagerOverrideTrama>> getOverrides(
			List<ItemEntryTrama> items, ManagerOverrideMerge overrideMerge) {

		// overrideMerge.with yields a (trama, override) pair; only the optional override is kept,
		// so positions stay aligned with items.
		return StreamEx.of(items)
				.map(overrideMerge::with)
				.map(Pair::getValue1); //trama, override
	}

	public Stream<Optional<DiscountTrama>> getOtherCommercialDiscounts(Map<Class, List<AbstractTrxTrama>> tramasByType,
																	   CommercialDiscountConverter converter,
																	   List<ItemEntryTrama> items) {

		OtherCommercialDiscountMerge otherCommercialDiscountMerge = new OtherCommercialDiscountMerge(
				AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, HeaderTrama.class).findFirst().orElse(null),
				items,
				converter.getOtherCommercialDiscounts(tramasByType));

		// The merge object acts as a supplier of (trama, discount) pairs. Generation stops at the
		// first null it returns, and each pair is reduced to its optional discount.
		return Stream.generate(otherCommercialDiscountMerge)
				.takeWhile(Objects::nonNull)
				.map(Pair::getValue1); //trama, discount
	}

	/**
	 * Agrega la información del override al {@link ItemEntry.Builder}
	 *
	 * @param entry Llave de entry es el builder, y el valor es el {@link ManagerOverrideTrama}
	 * @return {@link ItemEntry.Builder} con información del override agregada
	 */
	public static ItemEntry.Builder combineWithOverride(Map.Entry<ItemEntry.Builder, Optional<ManagerOverrideTrama>> entry) {
		ItemEntry.Builder builder = entry.getKey();
		Optional<ManagerOverrideTrama> override = entry.getValue();
		// An empty override leaves the builder untouched.
		override
				.map(ManagerOverrideConverter::buildManagerOverride)
				.ifPresent(builder::setManagerOverride);
		return builder;
	}

	/**
	 * Agrega la información del descuento comercial no scap al {@link ItemEntry.Builder}
	 *
	 * @param entry Llave de entry es el builder, y el valor es el {@link DiscountTrama}
	 * @return {@link ItemEntry.Builder} con información del descuento comercial agregada
	 */
	public static ItemEntry.Builder combineWithOtherDiscount(Map.Entry<ItemEntry.Builder, Optional<DiscountTrama>> entry) {
		ItemEntry.Builder builder = entry.getKey();
		Optional<DiscountTrama> discount = entry.getValue();
		discount
				.ifPresent(d -> appendOtherCommercialDiscount(builder, d));
		return entry.getKey();
	}

	private static void appendOtherCommercialDiscount(ItemEntry.Builder builder, DiscountTrama discount) {
		CommercialDiscount.Builder commercialDiscount = CommercialDiscountConverter.convert(builder, discount);

		// The first discount starts the list; later discounts for the same builder are appended to
		// the list already set.
		if(!builder.hasCommercialDiscounts()) {
			builder.setCommercialDiscounts(List.of(commercialDiscount.build()));
		}
		else {
			builder.getCommercialDiscounts().add(commercialDiscount.build());
		}
	}

	public static ItemEntry.Builder combineWithExtension(Pair<ItemEntryTrama, Optional<ItemEntryExtTrama>> entry) {
		ItemEntryTrama trama = entry.getValue0();
		// Integer.parseInt throws NumberFormatException on a blank or non-numeric price, unlike
		// BaseDiscountConverter.parseInt, which maps blank to 0. The sign factor is then applied:
		// xprice "000150" with a factor of -1 gives an extended price of -150.
		int extendedPrice = Integer.parseInt(trama.getXprice());
		int signFactor = ItemEntryUtils.signFactor(trama);
		// Tax plans A to D read indicator-1 bits 7, 6, 5 and 4 in that reverse order, and the
		// weight flag reads bit 14.
		Optional<ItemEntryExtTrama> extTrama = entry.getValue1();

		//do the basics
		ItemEntry.Builder builder = ItemEntry.newBuilder()
				.setItemcode(Long.parseLong(trama.getItemCode()))
				.setExtendedPrice(extendedPrice * signFactor)
				.setDepartmentNumber(Integer.parseInt(trama.getDepartment()))
				.setTaxPlanA(trama.getIndicat1(7))
				.setTaxPlanB(trama.getIndicat1(6))
				.setTaxPlanC(trama.getIndicat1(5))
				.setTaxPlanD(trama.getIndicat1(4))
				.setIndicator(buildProductIndicator(trama))
				.setWeightItem(trama.getIndicat1(14));

		//add ext if present
		extTrama
				.map(ItemEntryExtensionConverter::buildExtensionTrama)
				.map(iex -> fixExtensionSign(signFactor, iex)).ifPresent(builder::setExtension);

		return builder;
	}

	private static ItemEntryExtension fixExtensionSign(int signFactor, ItemEntryExtension iex) {
		// Mutates the built extension in place so quantity carries the same sign as the price: 3
		// with a factor of -1 becomes -3.
		iex.setQuantityOrWeight(iex.getQuantityOrWeight() * signFactor);
		return iex;
	}

	private static ProductIndicator buildProductIndicator(ItemEntryTrama trama) {
		return ProductIndicator.newBuilder()
				 .setManualPriceEntered(trama.getIndicat1(13))
				 .setManualQtyOrWeightEntered(trama.getIndicat2(11))
				 .setCancelKeyPressed(trama.getIndicat2(7))
				 .setRefundKeyPressed(trama.getIndicat2(6))
				 .setNegativePriceDueToDeal(trama.getIndicat2(2))
				 .setRequiresOverride(trama.getIndicat2(14))
				 .setRecordTypeId(trama.getIndicat3(1))
				 .setInputMethodTypeId(trama.getIndicat3(2))
				 .build();
	}

	/**
	 * Keeps only each key's code. If two keys share a code, StreamEx's toMap throws
	 * IllegalStateException instead of choosing one of them.
	 */
	public static Map<Long, Equivalence> removeStoreFromKeys(Map<EquivalenceKey, Equivalence> equivalenceMap) {
		return EntryStream.of(equivalenceMap)
				.mapKeys(EquivalenceKey::getCode)
				.toMap();
	}
}
