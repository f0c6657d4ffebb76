/*
 * Builds Tender records from a transaction's tender tramas and enriches each with payment-terminal
 * data and an optional manager override. The terminal data comes from data-entry and user-data
 * tramas stored under fixed keys. extract first collects the tender tramas into a list, then
 * derives one optional override per tender from that list, so overrides line up with tenders by
 * position. The converted data-entry and user-data records are handed to merge objects, which are
 * applied to each builder in that order before the override is attached. Field parsing relies on
 * fixed character offsets inside the tramas' numbered data fields.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.Tender;
import com.bravetix.tlc.model.converters.ManagerOverrideConverter;
import com.bravetix.tlc.model.converters.TenderConverter;
import com.bravetix.tlc.model.converters.dto.TefDataEntry;
import com.bravetix.tlc.model.converters.dto.TefUserData;
import com.bravetix.tlc.model.converters.mergers.ManagerOverrideMerge;
import com.bravetix.tlc.model.converters.mergers.TefDataEntryMerge;
import com.bravetix.tlc.model.converters.mergers.TefUserDataMerge;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.TenderTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;
import com.bravetix.tlc.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import one.util.streamex.StreamEx;

import org.javatuples.Pair;

public class OliTenderConverter implements TenderConverter {
    private static final long serialVersionUID = -823058745590177987L;

    /**
     * Key for the user-data tramas that carry terminal payment details; only those whose sequence
     * matches TEF_USER_DATA_SEQUENCE are used.
     */
    private static final String TEF_USER_DATA_KEY = "2012071785";
    private static final String TEF_DATA_ENTRY_KEY = "70000000";
    /**
     * The sequence is read from characters 18–19 of data field 1, so data field 1 must have at
     * least TEF_USER_DATA_LENGTH characters to be checked.
     */
    public static final String TEF_USER_DATA_SEQUENCE = "02";
    public static final int TEF_USER_DATA_LENGTH = 20;

    @Override
    public List<Tender> extract(
            Map<Class, List<AbstractTrxTrama>> tramasByType,
            Map<String, List<UserDataReservedTrama>> userDataByKey,
            Map<String, List<DataEntryTrama>> dataEntryByKey,
            ManagerOverrideMerge overrideMerge) {
        // Collected into a list because the tenders are streamed twice: once to find overrides and
        // once to build the tenders.
        List<TenderTrama> tenders = AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, TenderTrama.class).collect(Collectors.toList());
        // Keeps only the second element of each pair from the override merge, that is, the
        // optional override for the tender at the same position.
        StreamEx<Optional<ManagerOverrideTrama>> overrides = StreamEx.of(tenders).map(overrideMerge::with).map(Pair::getValue1);
        // Data-entry records are converted eagerly into a list, while the user-data records are
        // passed on as a stream.
        TefDataEntryMerge tefDataEntryMerge = new TefDataEntryMerge(toTefDataEntry(dataEntryByKey));
        TefUserDataMerge tefUserDataMerge = new TefUserDataMerge(toTefUserData(userDataByKey));
        // zipWith pairs each enriched builder with the override at the same index; both streams
        // come from the same tender list, so their lengths match.
        return StreamEx.of(tenders)
            .map(OliTenderConverter::toBuilder)
            .map(tefDataEntryMerge::with)
            .map(tefUserDataMerge::with)
            .zipWith(overrides)
            .map(OliTenderConverter::addOverride)
            .map(Tender.Builder::build)
            .toList();
    }

    private static Tender.Builder toBuilder(TenderTrama trama) {
        // Only type 5 keeps the amount positive and every other type negates it. For example,
        // amount "1500" gives 1500 for type 5 and -1500 otherwise.
        int signFactor = trama.getType() == 5 ? 1 : -1;
        // An empty status string is replaced by "00" so it parses as 0 instead of failing.
        return Tender.newBuilder()
                .setTypeVariety(Integer.parseInt(trama.getTendType()))
                .setGrossAmount(Integer.parseInt(trama.getAmtTender()) * signFactor)
                .setStatus(Integer.parseInt("".equals(trama.getStatus()) ? "00" : trama.getStatus()));
    }

    private static List<TefDataEntry> toTefDataEntry(Map<String, List<DataEntryTrama>> dataEntryByKey) {
        return AbstractTrxTramaTransformations.safeGet(TEF_DATA_ENTRY_KEY, dataEntryByKey).map(OliTenderConverter::convert).collect(Collectors.toList());
    }

    private static Stream<TefUserData> toTefUserData(Map<String, List<UserDataReservedTrama>> userDataByKey) {
        return AbstractTrxTramaTransformations.safeGet(TEF_USER_DATA_KEY, userDataByKey)
                .filter(OliTenderConverter::isExpectedUserDataSequence)
                .map(OliTenderConverter::convert);
    }

    private static boolean isExpectedUserDataSequence(UserDataReservedTrama ud) {
        return TEF_USER_DATA_SEQUENCE.equals(extractUserDataSequence(ud));
    }

    private static String extractUserDataSequence(UserDataReservedTrama ud) {
        String data1 = ud.getData(1);
        if (data1.length() >= TEF_USER_DATA_LENGTH)
            return data1.substring(18, 20);
        return "";
    }

    private static Tender.Builder addOverride(Map.Entry<Tender.Builder, Optional<ManagerOverrideTrama>> entry) {
        Tender.Builder tender = entry.getKey();
        Optional<ManagerOverrideTrama> override = entry.getValue();
        override.map(ManagerOverrideConverter::buildManagerOverride).ifPresent(tender::setManagerOverride);
        return tender;
    }

    private static TefDataEntry convert(DataEntryTrama trama) {
        // Data field 5 holds the amount in characters 0–9 and the tax in 11–19. Data field 6 packs
        // the void flag (0–1), banking network (2–3), account number (4–9) and operator code
        // (11–19). Both fields must be at least 20 characters long.
        String tax = trama.getData(5).substring(11, 20);
        String operatorCode = trama.getData(6).substring(11, 20);
        TefDataEntry.TefDataEntryBuilder builder = TefDataEntry.builder()
                .operationCode(parseInt(trama.getData(2)))
                .typeVariety(parseInt(trama.getData(3)))
                .entity(parseInt(trama.getData(4)))
                .amount(extractTenderAmount(trama))
                .tax(parseInt(StringUtils.removeLeadingZeros(tax)))
                .voidFlag(trama.getData(6).substring(0, 2))
                .bankingNetwork(trama.getData(6).substring(2, 4))
                .accountNumber(trama.getData(6).substring(4, 10))
                .operatorCode(parseInt(StringUtils.removeLeadingZeros(operatorCode)))
                .pan(trama.getData(9));
        // The authorization number sits at characters 24–29 of data field 7, so it is read only
        // when that field has at least 30 characters; otherwise it stays unset.
        if (trama.getData(7).length() > 29) {
            String authNumber = trama.getData(7).substring(24, 30);
            builder.authorizationNumber(StringUtils.removeLeadingZeros(authNumber));
        }
        return builder.build();
    }

    /**
     * Removes every character except digits and dots before parsing. For example, " 0012-" becomes
     * "0012", which parses to 12.
     */
    private static int parseInt(String data) {
        return Integer.parseInt(data.replaceAll("[^\\d.]", ""));
    }

    /**
     * Parsed as a long from the first ten characters of data field 5, after the same character
     * cleanup as parseInt.
     */
    private static long extractTenderAmount(DataEntryTrama trama) {
        return Long.parseLong(trama.getData(5).substring(0, 10).replaceAll("[^\\d.]", ""));
    }

    /**
     * The operation type comes from characters 10–11 of data field 1. The amount has its leading
     * zeros removed before parsing, for example "000250" becomes 250.
     */
    private static TefUserData convert(UserDataReservedTrama trama) {
        return TefUserData.builder()
                .operationType(parseInt(trama.getData(1).substring(10, 12)))
                .uESequence(extractUserDataSequence(trama))
                .cardNumber(trama.getData(2))
                .franchise(trama.getData(3))
                .productType(trama.getData(4))
                .amount(parseInt(StringUtils.removeLeadingZeros(trama.getData(5))))
                .typeVariety(parseInt(trama.getData(6)))
                .entity(parseInt(trama.getData(7)))
                .authorizationNumber(StringUtils.removeLeadingZeros(trama.getData(8)))
                .build();
    }
}
