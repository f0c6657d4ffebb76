/*
 * Reads and writes store status over JDBC connections from BaseHikariJdbcDao, using SQL text held
 * in StoreStatusConfig. The two merge methods fill the <accounting_date_key>, <store_id> and
 * <status_code> placeholders in configured text by string replacement. The two save methods bind
 * the same kind of values as positional parameters. Each write opens and closes its own connection
 * and wraps an SQLException in LogWriterException along with its key values, while
 * findTransactions hands its connection to a lazily read stream.
 */
package com.bravetix.tlc.totals.db.jdbc;

import com.bravetix.tlc.db.jdbc.BaseHikariJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.totals.db.StoreStatusDao;
import com.bravetix.tlc.totals.db.helpers.TransactionLogResultSetIterator;
import com.bravetix.tlc.totals.db.jdbc.config.StoreStatusConfig;
import com.bravetix.tlc.totals.model.StoreStatus;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;
import com.bravetix.tlc.totals.model.StoreTotalsValidation;
import com.bravetix.tlc.utils.DateFormatter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class StoreStatusJdbcDao extends BaseHikariJdbcDao<StoreStatusConfig> implements StoreStatusDao {

	public StoreStatusJdbcDao(StoreStatusConfig sql, JdbcConfig config) {
		super(sql, config);
	}

	@Override
	public void mergeStoresLog(StoreStatus storeStatus) throws LogWriterException {
		StoreTotalsAccountingPeriod accountingPeriod = storeStatus.getStoreAccountingPeriod();
		// The accounting date becomes an integer key through DateFormatter, then text so it can be
		// substituted.
		final String accountingDateKey = String
				.valueOf(DateFormatter.localDateToDateIntFormat(accountingPeriod.getAccountingDate()));
		final String storeId = String.valueOf(accountingPeriod.getStoreId());
		final String statusCode = String.valueOf(storeStatus.getStoreLogStatus().getStatusKey());

		// String.replace substitutes every occurrence of each placeholder. A placeholder absent
		// from the configured text leaves it unchanged, and the values go in as unquoted numeric
		// text.
		final String sqlMergeStoresLog = sql.getMergeStoresLog().replace("<accounting_date_key>", accountingDateKey)
				.replace("<store_id>", storeId).replace("<status_code>", statusCode);

		// A plain Statement is enough because the SQL text already holds the values.
		// Try-with-resources closes both the statement and the connection even when execute fails.
		try (Connection conn = getConnection(); Statement ps = conn.createStatement()) {
			ps.execute(sqlMergeStoresLog);
		} catch (SQLException e) {
			throw new LogWriterException(String.format("StoresLog merge failed %s store=%s status_code=%s %s",
					accountingDateKey, storeId, statusCode, e.getMessage()), e);
		}
	}

	@Override
	public void saveStoresLogAudit(StoreStatus storeStatus) throws LogWriterException {
		StoreTotalsAccountingPeriod accountingPeriod = storeStatus.getStoreAccountingPeriod();
		// Same key derivation as the merge, kept as an int for binding.
		int accountingDateKey = DateFormatter.localDateToDateIntFormat(accountingPeriod.getAccountingDate());
		int storeId = accountingPeriod.getStoreId();
		int statusKey = storeStatus.getStoreLogStatus().getStatusKey();
		try (Connection conn = getConnection();
				PreparedStatement ps = conn.prepareStatement(sql.getInsertStoresLogAudit())) {
			// The configured insert must take date key, store id and status key as parameters 1 to
			// 3, in that order.
			int index = 1;
			ps.setInt(index++, accountingDateKey);
			ps.setInt(index++, storeId);
			ps.setInt(index, statusKey);
			ps.execute();
		} catch (SQLException e) {
			throw new LogWriterException(String.format("StoresLogAudit save failed %d store=%d status_code=%d %s",
					accountingDateKey, storeId, statusKey, e.getMessage()), e);
		}
	}

	@Override
	public void mergeStoresLogAudit(StoreStatus storeStatus) throws LogWriterException {
		StoreTotalsAccountingPeriod accountingPeriod = storeStatus.getStoreAccountingPeriod();
		final String accountingDateKey = String
				.valueOf(DateFormatter.localDateToDateIntFormat(accountingPeriod.getAccountingDate()));
		final String storeId = String.valueOf(accountingPeriod.getStoreId());
		final String statusCode = String.valueOf(storeStatus.getStoreLogStatus().getStatusKey());

		// Same placeholder substitution as mergeStoresLog, applied to the audit merge text.
		final String sqlMergeStoresLogAudit = sql.getMergeStoresLogAudit().replace("<accounting_date_key>", accountingDateKey)
				.replace("<store_id>", storeId).replace("<status_code>", statusCode);

		try (Connection conn = getConnection(); Statement ps = conn.createStatement()) {
			ps.execute(sqlMergeStoresLogAudit);
		} catch (SQLException e) {
			throw new LogWriterException(String.format("StoresLogAudit merge failed %s store=%s status_code=%s %s",
					accountingDateKey, storeId, statusCode, e.getMessage()), e);
		}
	}

	@Override
	public void saveTLogIssues(StoreTotalsValidation storeTotalsValidation) throws LogWriterException {
		StoreTotalsAccountingPeriod accountingPeriod = storeTotalsValidation.getAccountingPeriod();
		int accountingDateKey = DateFormatter.localDateToDateIntFormat(accountingPeriod.getAccountingDate());
		try (Connection conn = getConnection();
				PreparedStatement ps = conn.prepareStatement(sql.getInsertTLogIssues())) {
			// Parameters 1 to 4 are date key, store id, severity and message, so the configured
			// insert must expect them in that order.
			int index = 1;
			ps.setInt(index++, accountingDateKey);
			ps.setInt(index++, accountingPeriod.getStoreId());
			ps.setInt(index++, storeTotalsValidation.getSeverity());
			ps.setString(index, storeTotalsValidation.getMessage());
			ps.execute();
		} catch (SQLException e) {
			throw new LogWriterException(String.format("TLogIssues save failed %d store=%d %s %s", accountingDateKey,
					accountingPeriod.getStoreId(), storeTotalsValidation, e.getMessage()), e);
		}
	}

	@Override
	public Stream<FlattenedTransactionLog> findTransactions(int accountingDate, int storeId) throws LogWriterException {
		// This connection is closed by the iterator, when its rows run out or a read fails.
		// Closing the returned stream also closes it.
		try {
			// This connection is not in try-with-resources, because the stream is read after this
			// method returns and the connection must stay open until then.
			final Connection conn = getConnection();
			// Characteristics 0 report no size, ordering or other properties, and false makes the
			// stream sequential. No query runs until a terminal operation calls hasNext.
			return StreamSupport.stream(Spliterators.spliteratorUnknownSize(new TransactionLogResultSetIterator(
					conn, sql.getSelectTransactionLogs(), accountingDate, storeId),

					0), false).onClose(() -> {
						try {
							// Calling close on a connection the iterator has already closed is a
							// no-op under JDBC.
							conn.close();
						} catch (SQLException e) {
							// The SQLException is rethrown unchecked because a Runnable cannot
							// throw checked exceptions.
							throw new RuntimeException(e);
						}
					});
		} catch (SQLException e) {
			// Only getConnection can raise this here. Query and read failures surface later as
			// IllegalStateException from the iterator.
			throw new LogWriterException(String.format("Connection failed %s", e.getMessage()), e);
		}
	}

}
