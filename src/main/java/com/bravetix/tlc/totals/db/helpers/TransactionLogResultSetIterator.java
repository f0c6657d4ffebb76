/*
 * Runs a transaction query for one accounting date and store lazily and turns each row into a
 * FlattenedTransactionLog. The first hasNext executes the query, and each hasNext then advances
 * the cursor that next reads, so hasNext must come before every next. The iterator owns the
 * connection it is given. When rows run out or any SQL call fails, it closes the result set, the
 * statement and the connection.
 */
package com.bravetix.tlc.totals.db.helpers;

import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.TransactionIssue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionLogResultSetIterator implements Iterator<FlattenedTransactionLog> {

	private static final Logger LOG = LoggerFactory.getLogger(TransactionLogResultSetIterator.class);
	private final Connection conn;
	private PreparedStatement ps;
	private ResultSet rs;
	private final String sql;
	private final int accountingDate;
	private final int storeId;

	public TransactionLogResultSetIterator(Connection conn, String sql, int accountingDate, int storeId) {
		this.conn = conn;
		this.sql = sql;
		this.accountingDate = accountingDate;
		this.storeId = storeId;
	}

	/**
	 * Runs on the first hasNext call. Parameter 1 is the accounting date and 2 the store id, so
	 * the SQL must use them in that order. On failure everything is closed and an exception is thrown.
	 */
	public void init() {
		try {
			this.ps = conn.prepareStatement(sql);
			this.ps.setInt(1, accountingDate);
			this.ps.setInt(2, storeId);
			this.rs = ps.executeQuery();
		} catch (SQLException e) {
			close();
			throw new IllegalStateException("Could not run transaction query", e);
		}
	}

	@Override
	public boolean hasNext() {
		// ps is still unset before the first call, so the query runs then.
		if (ps == null) {
			init();
		}
		// the query could not be run
		if (rs == null) {
			return false;
		}
		try {
			boolean hasMore = rs.next();

			if (!hasMore) {
				close();
			}

			return hasMore;

		} catch (SQLException e) {
			close();
			throw new IllegalStateException("Could not read transaction rows", e);
		}
	}

	@Override
	public FlattenedTransactionLog next() {
		try {
			// Columns are read by name, so the configured SQL must select accounting_date_key,
			// store_id, terminal, transaction_number, transaction_time, status_code and hash. Each
			// log starts with an empty issue list.
			return new FlattenedTransactionLog(rs.getInt("accounting_date_key"), rs.getInt("store_id"),
					rs.getInt("terminal"), rs.getInt("transaction_number"),
					rs.getTimestamp("transaction_time").toLocalDateTime(), rs.getInt("status_code"),
					rs.getInt("hash"), new LinkedList<TransactionIssue>(), false);
		} catch (SQLException e) {
			close();
			throw new IllegalStateException("Could not read transaction row", e);
		}
	}

	/**
	 * Closes in reverse order of opening: result set, statement, then connection. Errors are
	 * logged, not thrown.
	 */
	private void close() {
		try {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			LOG.error("Error closing", e);
		}
	}
}
