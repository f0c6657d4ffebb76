/*
 * Looks up a store's fiscal resolution date over a connection from BaseHikariJdbcDao and returns
 * it as an Optional.
 */
package com.bravetix.tlc.olimpica.db.jdbc;

import com.bravetix.tlc.db.jdbc.BaseHikariJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.olimpica.db.jdbc.config.FiscalResolutionJdbcConfig;
import com.bravetix.tlc.olimpica.model.FiscalResolution;
import com.bravetix.tlc.olimpica.model.FiscalResolutionKey;
import com.bravetix.tlc.utils.DateFormatter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FiscalResolutionJdbcDao extends BaseHikariJdbcDao<FiscalResolutionJdbcConfig> {

    private static final Logger LOG = LoggerFactory.getLogger(FiscalResolutionJdbcDao.class);

    public FiscalResolutionJdbcDao(FiscalResolutionJdbcConfig sql, JdbcConfig config) {
        super(sql, config, true, true);
    }

    /**
     * Runs the query from getExpirationMonths with the store id bound as the first parameter and
     * reads only the first row. A missing row and an SQLException both return Optional.empty; only
     * the log level differs, so callers cannot tell which one happened.
     */
    public Optional<FiscalResolution> findFiscalResolution(FiscalResolutionKey key) {
        try (final Connection conn = getConnection();
             final PreparedStatement ps = conn.prepareStatement(sql.getExpirationMonths())) {

            ps.setInt(1, key.getStoreId());

            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                return Optional.of(parseRecord(rs));
            }
            LOG.warn("Fiscal resolution for {} was not found", key);
            return Optional.empty();
        } catch (SQLException ex) {
            LOG.error(String.format("Unable to find fiscal resolution for %s", key), ex);
            return Optional.empty();
        }
    }

    private static FiscalResolution parseRecord(ResultSet rs) throws SQLException {
        // Column 1 must hold a date; it is copied into a java.util.Date before DateFormatter turns
        // it into a LocalDate.
        return new FiscalResolution(DateFormatter.dateToLocalDate(new Date(rs.getDate(1).getTime())));
    }
}
