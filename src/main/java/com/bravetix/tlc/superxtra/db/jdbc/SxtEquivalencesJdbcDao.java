/*
 * Looks up item equivalences over JDBC. Each lookup starts with a map holding an empty Optional
 * for every requested code and puts the code list into the configured SQL. As rows come back, it
 * fills the entries whose PLU or barcode matches a requested code, then rekeys the result by
 * store. Codes with no matching row stay present as empty Optionals. Failures inside the query
 * block are wrapped in LogWriterException.
 */
package com.bravetix.tlc.superxtra.db.jdbc;

import com.bravetix.tlc.db.EquivalencesDao;
import com.bravetix.tlc.db.jdbc.BaseHikariJdbcDao;
import com.bravetix.tlc.db.jdbc.config.EquivalencesDbConfig;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import one.util.streamex.EntryStream;
import one.util.streamex.StreamEx;

public class SxtEquivalencesJdbcDao extends BaseHikariJdbcDao<EquivalencesDbConfig> implements EquivalencesDao {

    public SxtEquivalencesJdbcDao(final EquivalencesDbConfig sql, final JdbcConfig config) {
        super(sql, config, true, true);
    }

    /**
     * Store-scoped lookup, where storeId is bound to the query's first parameter.
     */
    @Override
    public Map<EquivalenceKey, Optional<Equivalence>> findEquivalencesFor(final int storeId, final List<Long> sortedItemcodes,
            final List<Long> discountsItemcodes) throws LogWriterException {
        // Runs before the try, so an IllegalStateException from duplicate codes is not wrapped in
        // LogWriterException.
        final Map<Long, Optional<Equivalence>> equivalences = buildEmptyEquivalences(sortedItemcodes);
        try (Connection conn = getConnection();
                PreparedStatement ps = conn.prepareStatement(
                        fillInCodes(sql.getEquivalencesForStoreAndItemcodes(), sortedItemcodes));) {
            ps.setInt(1, storeId);
            try (ResultSet rs = ps.executeQuery();) {
                while (rs.next()) {
                    updateEquivalencesWith(equivalences, parseRecord(rs));
                }
            }
            // Every requested code comes out paired with storeId, whether or not a row matched it.
            return EntryStream.of(equivalences)
                    .mapKeys(c -> new EquivalenceKey(Integer.valueOf(storeId), c))
                    .toMap();
        } catch (final Exception e) {
            // By the time this runs, try-with-resources has already closed the result set,
            // statement and connection.
            throw new LogWriterException(String.format("Equivalence query failed %s", e.getMessage()), e);
        }
    }

    /**
     * The query here takes no store parameter, and storeId serves only to build the result keys.
     */
    @Override
    public Map<EquivalenceKey, Optional<Equivalence>> findEquivalencesFor(final int storeId, final List<Long> itemcodes)
            throws LogWriterException {
        final Map<Long, Optional<Equivalence>> equivalences = buildEmptyEquivalences(itemcodes);
        try (Connection conn = getConnection();
                PreparedStatement ps = conn.prepareStatement(fillInCodes(sql.getEquivalencesForItemcodes(), itemcodes))) {
            try (ResultSet rs = ps.executeQuery();) {
                while (rs.next()) {
                    updateEquivalencesWith(equivalences, parseRecord(rs));
                }
            }
            return EntryStream.of(equivalences)
                    .mapKeys(c -> new EquivalenceKey(Integer.valueOf(storeId), c))
                    .toMap();
        } catch (final Exception e) {
            throw new LogWriterException(String.format("Equivalence query failed %s", e.getMessage()), e);
        }
    }

    /**
     * StreamEx toMap throws IllegalStateException on a repeated code. The HashMap copy gives the
     * later put calls a mutable map.
     */
    private Map<Long, Optional<Equivalence>> buildEmptyEquivalences(final List<Long> itemcodes) {
        final Optional<Equivalence> emptyEquivalence = Optional.empty();
        return new HashMap<>(StreamEx.of(itemcodes)
                .mapToEntry(k -> emptyEquivalence)
                .toMap());
    }

    private Equivalence parseRecord(final ResultSet rs) throws SQLException {
        final long itemcode = rs.getLong("ITEMCODE");
        final long principalItemcode = rs.getLong("PRINCIPAL_ITEMCODE");
        // A PRINCIPAL_ITEMCODE of 0, which is also what getLong returns for SQL NULL, falls back
        // to the itemcode. For example, ITEMCODE 7701 with PRINCIPAL 0 uses 7701 for both codes.
        return new Equivalence(Long.valueOf(principalItemcode != 0 ? principalItemcode : itemcode), Long.valueOf(itemcode), "",
                rs.getString("ITEMNAME"));
    }

    private String fillInCodes(final String query, final List<Long> sortedItemcodes) {
        // String.replace substitutes every "<itemcodes>" occurrence with the joined list as
        // literal SQL text.
        return query.replace("<itemcodes>", join(sortedItemcodes));
    }

    private void updateEquivalencesWith(final Map<Long, Optional<Equivalence>> equivalences,
            final Equivalence equivalence) {
        // Checks both the PLU and the barcode, so one row can fill two requested codes.
        putIfExists(equivalence.getPlu(), equivalences, equivalence);
        putIfExists(equivalence.getBarcode(), equivalences, equivalence);
    }

    private void putIfExists(final long itemcode, final Map<Long, Optional<Equivalence>> equivalences,
            final Equivalence equivalence) {
        // Rows for codes that were not requested are ignored. A later row for the same code
        // overwrites an earlier one.
        if (equivalences.containsKey(itemcode)) {
            equivalences.put(itemcode, Optional.of(equivalence));
        }
    }

}
