/*
 * Turns a packed transaction log record into typed trama objects. splitTrx cuts the record into
 * quote-wrapped pieces. For each piece, create picks a trama class from the piece's first byte
 * using tramaTable, and the getTrxTramaArray methods number the results in order. For type "99"
 * the piece is first parsed as a UserDataReservedTrama, and the field at each configurator's
 * position is compared against the specialTrama entries, so a more specific user-data class can
 * replace the generic one. Both lookup maps are filled once in the static initializer and are only
 * read afterwards.
 */
package com.bravetix.tlc.model.tramas.factories;

import com.calmenia.general.utils.pos.PackUtils;
import com.bravetix.tlc.exceptions.InvalidTransactionException;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.ElectronicInvoiceCustomerTrama;
import com.bravetix.tlc.model.tramas.ExceptionLogTrama;
import com.bravetix.tlc.model.tramas.FoodStampChangeTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.model.tramas.ItemRecordChangeTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.MiscellaneousCashItemTrackingTrama;
import com.bravetix.tlc.model.tramas.OperatorTrainingTrama;
import com.bravetix.tlc.model.tramas.PriceChangeTrama;
import com.bravetix.tlc.model.tramas.StoreClosingTrama;
import com.bravetix.tlc.model.tramas.TaxTrama;
import com.bravetix.tlc.model.tramas.TenderTrama;
import com.bravetix.tlc.model.tramas.TillChangeTrama;
import com.bravetix.tlc.model.tramas.TradingStampsTrama;
import com.bravetix.tlc.model.tramas.UnknownTrama;
import com.bravetix.tlc.model.tramas.UserDataCorrespondingBankingTrama;
import com.bravetix.tlc.model.tramas.UserDataElectronicInvoiceTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.UserDataTarjetaPlataTrama;
import com.bravetix.tlc.model.tramas.factories.config.TramaConfigurator;
import com.bravetix.tlc.model.tramas.factories.tramas.TramaFactoryFn;
import com.bravetix.tlc.olimpica.model.tramas.UserDataFiscalMetadata;
import com.bravetix.tlc.olimpica.model.tramas.UserDataTef;
import com.bravetix.tlc.olimpica.model.tramas.UserDataVatExemptionTrama;
import com.bravetix.tlc.superxtra.model.tramas.UserDataDiscountTrama;
import com.bravetix.tlc.superxtra.model.tramas.UserDataDistributedDiscountTrama;
import com.bravetix.tlc.superxtra.model.tramas.UserDataFullxtra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TramasFactory es un factory para tramas de registro de transacciones.
 *
 */
public class TramasFactory {
    
    /**
     * Maps the two-character type code taken from a piece's first byte to the constructor that
     * parses it. Several codes share a class (03/04 discounts, 05/06 tenders, 07/08 taxes), and
     * codes with no entry fall back to UnknownTrama in create.
     */
    private static final HashMap<String, TramaFactoryFn> tramaTable = new HashMap<>();

    /**
     * Specific trama configuration
     */
    private static final HashMap<String, List<TramaConfigurator>> specialTrama = new HashMap<>();

    /**
     * Logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(TramasFactory.class);

    /**
     * Construye las tramas
     */
    static {
        // Both maps are populated here when the class loads. create relies on tramaTable already
        // holding "99", so that a base trama exists to test against the special entries.
        tramaTable.put("00", HeaderTrama::new);
        tramaTable.put("01", ItemEntryTrama::new);
        tramaTable.put("02", ItemEntryExtTrama::new);
        tramaTable.put("03", DiscountTrama::new);
        tramaTable.put("04", DiscountTrama::new);
        tramaTable.put("05", TenderTrama::new);
        tramaTable.put("06", TenderTrama::new);
        tramaTable.put("07", TaxTrama::new);
        tramaTable.put("08", TaxTrama::new);
        tramaTable.put("09", FoodStampChangeTrama::new);
        tramaTable.put("10", ManagerOverrideTrama::new);
        tramaTable.put("11", DataEntryTrama::new);
        tramaTable.put("12", PriceChangeTrama::new);
        tramaTable.put("13", TillChangeTrama::new);
        tramaTable.put("14", ItemRecordChangeTrama::new);
        tramaTable.put("15", TradingStampsTrama::new);
        tramaTable.put("17", MiscellaneousCashItemTrackingTrama::new);
        tramaTable.put("20", ExceptionLogTrama::new);
        tramaTable.put("21", StoreClosingTrama::new);
        tramaTable.put("98", OperatorTrainingTrama::new);
        tramaTable.put("99", UserDataReservedTrama::new);

        // Entries are checked in this list order and the first match wins. A broad entry placed
        // ahead of a narrower one with an overlapping value would hide the narrower class.
        specialTrama.put(
                "99",
                Arrays.asList(
                        new TramaConfigurator(1, "20120717", UserDataTef::new, true),
                        new TramaConfigurator(1, "20220622", UserDataTef::new, true),
                        new TramaConfigurator(1, "990101", UserDataFullxtra::new, false),
                        new TramaConfigurator(1, "990102", UserDataFullxtra::new, false),
                        new TramaConfigurator(1, "50000001040400000000", UserDataDiscountTrama::new, false),
                        new TramaConfigurator(1, "50000001044500000000", UserDataDistributedDiscountTrama::new, false),
                        new TramaConfigurator(1, "2020061502", UserDataVatExemptionTrama::new, false),
                        new TramaConfigurator(1, UserDataFiscalMetadata.KEY, UserDataFiscalMetadata::new, false),
                        new TramaConfigurator(1, "80032001", UserDataTarjetaPlataTrama::new, false),
                        new TramaConfigurator(1, "20230501", UserDataElectronicInvoiceTrama::new, false),
                        new TramaConfigurator(1, "20230502", ElectronicInvoiceCustomerTrama::new, false),
                        new TramaConfigurator(1, "20140101", UserDataCorrespondingBankingTrama::new, true)
                )
        );
    }

    /**
     * Crea una trama &uacute;nica de una transacci&oacute;n.
     * @param pRecord Registro de la base de datos.
     * @return AbstractTrxTrama.
     * @throws InvalidTransactionException InvalidTransactionException.
     */
    public static AbstractTrxTrama create(byte[] pRecord) throws InvalidTransactionException {
        // Any failure inside is rethrown as InvalidTransactionException. This includes an empty
        // piece, where pRecord[0] is out of bounds, and a constructor that cannot parse the bytes.
        try {
            // Only the first byte decides the type; PackUtils turns it into the string key used by
            // both maps.
            String trxType = PackUtils.unPackByteArray(new byte[]{pRecord[0]});
            TramaFactoryFn baseTramaFactory = tramaTable.get(trxType);

            if ( baseTramaFactory == null) {
                // Unknown codes still yield an object, an UnknownTrama whose getType returns -1
                // and whose toXML returns an empty string, so the caller gets one trama per piece
                // instead of an exception.
                baseTramaFactory = UnknownTrama::new;
            }

            if ( specialTrama.containsKey(trxType)) {
                // The piece is parsed once generically so matchesConfiguration can read its
                // fields. On a match it is parsed again from the same bytes by the specific
                // factory, and this first object is discarded.
                AbstractTrxTrama baseTrama = baseTramaFactory.apply(pRecord);
                for (TramaConfigurator config : specialTrama.get(trxType)) {
                    if ( matchesConfiguration(baseTrama, config) ) {
                        return config.getFactory().apply(pRecord);
                    }
                }
                // No configurator matched, so the generic parse is returned as is.
                return baseTrama;
            }

            return baseTramaFactory.apply(pRecord);

        } catch (Exception e) {
            throw new InvalidTransactionException(e);
        }
    }

    private static boolean matchesConfiguration(AbstractTrxTrama trama, TramaConfigurator config) {
        try {
            // Reads the field at the configured position of the already parsed trama. Any
            // exception here is logged and counts as no match, so one failing configurator does
            // not abort create.
            String key = trama.getInfo(config.getPosition());
            if (key == null) return false;
            String expectedValue = config.getValue();
            // Prefix mode lets one entry cover every key that begins with the value; otherwise the
            // whole field must equal it.
            if (config.isByPrefix()) {
                return key.startsWith(expectedValue);
            }
            return key.equals(expectedValue);
        } catch (Exception ex) {
            LOG.warn(String.format("Unable to check if the configuration %s matches the trama %s", config, trama), ex);
            return false;
        }
    }


    /**
     * Crea una lista de tramas de una transacci&oacute;n.
     * @param pLogRecord LogRecord.
     * @return Array AbstractTrxTrama.
     * @throws InvalidTransactionException InvalidTransactionException.
     */
    public static AbstractTrxTrama[] getTrxTramaArray(byte[] pLogRecord) throws InvalidTransactionException {
        // Each piece becomes one trama, and setTranssequence receives its zero-based position in
        // the record; for example, the third piece gets 2. An empty record yields an empty array,
        // and the first piece that fails to parse aborts the whole call through create's
        // exception.
        LinkedList<byte[]> bytesList = splitTrx(pLogRecord);
        AbstractTrxTrama[] tramas = new AbstractTrxTrama[bytesList.size()];

        Iterator<byte[]> bytesIt = bytesList.iterator();
        for (int i = 0; i < tramas.length; i++) {
            AbstractTrxTrama trama = create(bytesIt.next());
            trama.setTranssequence(i);
            tramas[i] = trama;
        }

        return tramas;
    }

    /**
     * Retorna las tramas en forma de arreglo.
     * @param pLogRecord LogRecord.
     * @return Array de tramas.
     * @throws InvalidTransactionException InvalidTransactionException.
     */
    public static AbstractTrxTrama[] getTrxTramaArrayOld(byte[] pLogRecord) throws InvalidTransactionException {
        // Gives the same result as getTrxTramaArray, but creates every trama into a list first and
        // numbers them in a second pass.
        LinkedList<byte[]> bytesList = splitTrx(pLogRecord);
        ArrayList<AbstractTrxTrama> trxList = new ArrayList<AbstractTrxTrama>(bytesList.size());
        for (byte[] byteArray : bytesList) {
            trxList.add(create(byteArray));
        }

        AbstractTrxTrama[] tramas = new AbstractTrxTrama[trxList.size()];
        for (int i = 0; i < tramas.length; i++) {
            AbstractTrxTrama trama = trxList.get(i);
            trama.setTranssequence(i);
            tramas[i] = trama;
        }

        return tramas;
    }

    /**
     * Separa el registro en tramas delimitadas por comillas y comas ("...","...").
     */
    private static LinkedList<byte[]> splitTrx(byte[] pRecord) {
        LinkedList<byte[]> answer_ = new LinkedList<byte[]>();
        // partial_ is sized to the whole record because a record with no separator is copied into
        // it entirely.
        byte[] partial_ = new byte[pRecord.length];
        int relativePos_ = 0;
        for (int i = 0; i < pRecord.length; i++) {
            // 44 is ',' and 34 is '"'. A comma counts as a separator only when a quote sits
            // directly before and after it and its index is 2 or more. The comma itself is not
            // copied; the quote before it is already in partial_, and the quote after it starts
            // the next piece.
            if (pRecord[i] == 44 && i-1 > 0 && pRecord[i-1] == 34 && i+1 < pRecord.length && pRecord[i+1] == 34) {
                // Drops the first and last collected bytes, which are expected to be the
                // surrounding quotes but are not checked. Example: for "AB","CD" the first piece
                // collects "AB" as 4 bytes and keeps partial_[1..2], giving AB.
                byte[] realPartial_ = new byte[relativePos_-2];
                for (int j = 0; j < relativePos_-2; j++) {
                    realPartial_[j] = partial_[j+1];
                }
                answer_.add(realPartial_);
                relativePos_ = 0;
            } else {
                partial_[relativePos_] = pRecord[i];
                relativePos_++;
            }
        }

        // The last piece has no separator after it, so it is flushed here with the same quote
        // stripping, which gives CD in the example above.
        if (relativePos_ > 0) {
            byte[] realPartial_ = new byte[relativePos_-2];
            for (int j = 0; j < relativePos_-2; j++) {
                realPartial_[j] = partial_[j+1];
            }
            answer_.add(realPartial_);
        }

        return answer_;
    }
    
    /**
     * Applies exactly the same separator and quote-stripping rules as splitTrx.
     */
    private static LinkedList<byte[]> splitTrxOld(byte[] pRecord) {
        LinkedList<byte[]> answer_ = new LinkedList<byte[]>();
        byte[] partial_ = new byte[pRecord.length];
        int relativePos_ = 0;
        for (int i = 0; i < pRecord.length; i++) {
            if (pRecord[i] == 44 && i-1 > 0 && pRecord[i-1] == 34 && i+1 < pRecord.length && pRecord[i+1] == 34) {
                byte[] realPartial_ = new byte[relativePos_-2];
                for (int j = 0; j < relativePos_-2; j++) {
                    realPartial_[j] = partial_[j+1];
                }
                answer_.add(realPartial_);
                relativePos_ = 0;
            } else {
                partial_[relativePos_] = pRecord[i];
                relativePos_++;
            }
        }

        if (relativePos_ > 0) {
            byte[] realPartial_ = new byte[relativePos_-2];
            for (int j = 0; j < relativePos_-2; j++) {
                realPartial_[j] = partial_[j+1];
            }
            answer_.add(realPartial_);
        }

        return answer_;
    }

}
