/*
 * Resolves a store's item codes to product equivalences read from the database. Each lookup starts
 * with a map that holds an empty entry for every requested code. It writes the codes into the SQL
 * text in place of placeholders, then fills entries from each returned row matched by PLU or by
 * barcode. The result has exactly the requested codes, keyed by EquivalenceKey with the store id.
 * A failure while querying becomes a LogWriterException that carries the cause's message.
 */
package com.bravetix.tlc.olimpica.db.jdbc;

import com.bravetix.tlc.db.EquivalencesDao;
import com.bravetix.tlc.db.jdbc.BaseHikariJdbcDao;
import com.bravetix.tlc.db.jdbc.config.EquivalencesDbConfig;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.utils.BarcodeCalculator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import one.util.streamex.EntryStream;
import one.util.streamex.StreamEx;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OliEquivalencesJdbcDao extends BaseHikariJdbcDao<EquivalencesDbConfig>
        implements EquivalencesDao {

    private static final Logger LOG = LoggerFactory.getLogger(OliEquivalencesJdbcDao.class);

    public OliEquivalencesJdbcDao(EquivalencesDbConfig sql, JdbcConfig config) {
        super(sql, config, true, true);
    }

    /**
     * Only the store id is a bound parameter; the item codes reach the query as text. When several
     * rows match the same code, the last row read wins. Example: codes [100, 200] start as {100:
     * empty, 200: empty}. A row with PLU 100 fills 100. A row with PLU 300 whose barcode gives 200
     * after removeCheckDigit fills 200. Code 300 is never added.
     */
    @Override
    public Map<EquivalenceKey, Optional<Equivalence>> findEquivalencesFor(
            int storeId, List<Long> sortedItemcodes, List<Long> discountsItemcodes)
            throws LogWriterException {
        final Map<Long, Optional<Equivalence>> equivalences =
                buildEmptyEquivalences(sortedItemcodes);
        try (final Connection conn = getConnection();
             final PreparedStatement ps =
                     conn.prepareStatement(
                             fillInCodes(
                                     sql.getEquivalencesForStoreAndCodes(), sortedItemcodes, discountsItemcodes))) {
            ps.setInt(1, storeId);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    updateEquivalencesWith(equivalences, parseRecord(rs));
                }
            }
            return EntryStream.of(equivalences)
                    .mapKeys(c -> new EquivalenceKey(storeId, c))
                    .toMap();
        } catch (Exception e) {
            throw new LogWriterException(String.format("Equivalence query failed %s", e.getMessage()), e);
        }
    }

    /**
     * Looks up equivalences by item codes only, without a store filter, and marks them as guessed.
     */
    @Override
    @Deprecated
    public Map<EquivalenceKey, Optional<Equivalence>> findEquivalencesFor(
            int storeId, List<Long> sortedItemcodes) throws LogWriterException {
        // No parameter is bound here, so storeId only labels the result keys, and the <discounts>
        // placeholder is left in the query text as is.
        final Map<Long, Optional<Equivalence>> equivalences =
                buildEmptyEquivalences(sortedItemcodes);
        try (final Connection conn = getConnection();
             final PreparedStatement ps =
                     conn.prepareStatement(fillInCodes(sql.getEquivalencesForCodes(), sortedItemcodes))) {
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    updateEquivalencesWith(equivalences, parseGuessedRecord(rs));
                }
            }
            return EntryStream.of(equivalences)
                    .mapKeys(c -> new EquivalenceKey(storeId, c))
                    .toMap();
        } catch (Exception e) {
            throw new LogWriterException(String.format("Equivalence query failed %s", e.getMessage()), e);
        }
    }

    /**
     * Every code starts as empty, so callers get an entry even for codes that no row matches. The
     * copy into a HashMap gives putIfExists a map it can update, whatever type toMap returns.
     */
    private Map<Long, Optional<Equivalence>> buildEmptyEquivalences(List<Long> sortedItemcodes) {
        Optional<Equivalence> emptyEquivalence = Optional.empty();
        return new HashMap<>(StreamEx.of(sortedItemcodes).mapToEntry(k -> emptyEquivalence).toMap());
    }

    /**
     * String.replace substitutes every occurrence of each placeholder. <barcodes> receives the
     * same codes passed through completeBarcode, so the query can match either form.
     */
    private String fillInCodes(
            String query, List<Long> sortedItemcodes, List<Long> discountsItemcodes) {
        return query
                .replace("<plus>", join(sortedItemcodes))
                .replace("<barcodes>", join(appendCheckDigitTo(sortedItemcodes)))
                .replace("<discounts>", joinDiscountsItemcodes(discountsItemcodes));
    }

    private String fillInCodes(String query, List<Long> sortedItemcodes) {
        return query
                .replace("<plus>", join(sortedItemcodes))
                .replace("<barcodes>", join(appendCheckDigitTo(sortedItemcodes)));
    }

    /**
     * The <discounts> placeholder needs a non-empty list, so an empty list is replaced by -1.
     */
    private String joinDiscountsItemcodes(List<Long> itemcodesWithDiscounts) {
        return itemcodesWithDiscounts.size() > 0 ? join(itemcodesWithDiscounts) : "-1";
    }

    private void updateEquivalencesWith(
            Map<Long, Optional<Equivalence>> equivalences, Equivalence equivalence) {
        // A row counts for a requested code both by its PLU and by its barcode after
        // removeCheckDigit, so one row can fill two entries.
        putIfExists(equivalence.getPlu(), equivalences, equivalence);
        Long barcode = equivalence.getBarcode();
        // Barcodes below 10 skip the barcode lookup and are only logged; the PLU match above still
        // applies. Example: EAN 7 is logged, while EAN 12 is looked up through
        // removeCheckDigit(12).
        if (barcode >= 10) {
            putIfExists(BarcodeCalculator.removeCheckDigit(barcode), equivalences, equivalence);
        } else {
            LOG.error("Invalid barcode equivalence {}", equivalence);
        }
    }

    private List<Long> appendCheckDigitTo(List<Long> sortedItemcodes) {
        return sortedItemcodes.stream()
                .map(BarcodeCalculator::completeBarcode)
                .collect(Collectors.toList());
    }

    private Equivalence parseRecord(ResultSet rs) throws SQLException {
        return new Equivalence(
                rs.getLong("PLUSICOL"),
                rs.getLong("EAN"),
                rs.getString("PLUSAP"),
                rs.getString("DESCRP"));
    }

    /**
     * Reads the same columns as parseRecord and differs only in passing Boolean.TRUE as the extra
     * argument.
     */
    private Equivalence parseGuessedRecord(ResultSet rs) throws SQLException {
        return new Equivalence(
                rs.getLong("PLUSICOL"),
                rs.getLong("EAN"),
                rs.getString("PLUSAP"),
                rs.getString("DESCRP"),
                Boolean.TRUE);
    }

    /**
     * Skips codes that were not requested, so a row never adds a new key to the result.
     */
    private void putIfExists(
            long itemcode,
            Map<Long, Optional<Equivalence>> equivalences,
            Equivalence equivalence) {
        if (equivalences.containsKey(itemcode)) {
            equivalences.put(itemcode, Optional.of(equivalence));
        }
    }
}
