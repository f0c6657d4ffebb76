/*
 * Stores a store's totals for one accounting period as separate rows, one per total, each keyed by
 * store id, accounting date and a numeric total type. insertStoreTotals uses one connection and
 * one prepared statement for all rows. It commits once at the end and rolls back if any step
 * fails, so a period is saved all or nothing. Calling commit and rollback explicitly requires the
 * pooled connection to have auto-commit off.
 */
package com.bravetix.tlc.classic.db.jdbc;

import com.bravetix.tlc.classic.db.StoreTotalsDao;
import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.db.jdbc.BaseHikariJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.exceptions.StoreTotalsException;
import com.bravetix.tlc.totals.model.StoreTotals;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class StoreTotalsJdbcDao extends BaseHikariJdbcDao<TlcOliConfig> implements StoreTotalsDao {

	public StoreTotalsJdbcDao(TlcOliConfig sql, JdbcConfig config) {
		super(sql, config, false, false);
	}

	@Override
	public void insertStoreTotals(StoreTotals storeTotals, 
			StoreTotalsAccountingPeriod accountingPeriod) throws StoreTotalsException {
		
		// totalType is incremented before each call, so the totals get types 1 to 42 in the order
		// listed: getGrossPos is type 1 and getAmtmirpy is type 42. Inserting, removing or
		// reordering a line shifts the type of every total after it.
		int totalType = 0;
		
		try (
			Connection conn = getConnection();
		) {
			
			// One statement is prepared and reused for every row, and its four parameters are
			// rebound before each execute.
			try (
				PreparedStatement ps = conn.prepareStatement(sql.getInsertStoreTotalsStm());
			) {
				
				insertStoreTotal(++totalType, storeTotals.getGrossPos(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getGrossNeg(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getTransNum(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getGrossSales(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getCancels(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getDeposits(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getDepositCancels(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getDepositReturns(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getRefunds(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getDiscounts(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCashLoan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCheckLoan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtFoodsLoan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc1Loan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc2Loan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc3Loan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtManufLoan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtStoreLoan(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCashPickup(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCheckPickup(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtFoodsPickup(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc1Pickup(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc2Pickup(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc3Pickup(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtManufPickup(), accountingPeriod, ps);				
				insertStoreTotal(++totalType, storeTotals.getAmtStorePickup(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCashCounted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCheckCounted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtFoodsCounted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc1Counted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc2Counted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc3Counted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtManufCounted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtStoreCounted(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCashNet(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtCheckNet(), accountingPeriod, ps);	
				insertStoreTotal(++totalType, storeTotals.getAmtFoodsNet(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc1Net(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc2Net(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtMisc3Net(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtmirsa(), accountingPeriod, ps);
				insertStoreTotal(++totalType, storeTotals.getAmtmirpy(), accountingPeriod, ps);
				
				// A single commit after all 42 inserts makes the whole set visible together.
				conn.commit();
				
			} catch (SQLException e) {
				// Failures from prepareStatement, any insert, the commit or closing the statement
				// land here and undo the rows already executed on this connection. If rollback
				// itself throws, that SQLException is caught and wrapped by the outer catch
				// instead.
				conn.rollback();
				// %tF prints the accounting date in year-month-day form after the store id.
				throw new StoreTotalsException(
					String.format("Unable to save store totals %d %tF"
						, accountingPeriod.getStoreId()
						, accountingPeriod.getAccountingDate()), e);
			}
		} catch (SQLException e) {
			// Reached when getConnection fails, when closing the connection fails, or when
			// rollback throws inside the inner catch.
			throw new StoreTotalsException(
				String.format("Unable to save store totals %d %tF"
					, accountingPeriod.getStoreId()
					, accountingPeriod.getAccountingDate()), e);
		}
	}
	
	/**
	 * Binds store id, accounting date, total type and value to parameters 1 to 4 and runs the
	 * insert at once, without batching. java.sql.Date.valueOf yields a date with no time of day,
	 * and it is rebuilt on every call from the same period.
	 */
	private void insertStoreTotal(int totalType, int totalValue, 
			StoreTotalsAccountingPeriod accountingPeriod, PreparedStatement insertStmt) throws SQLException {
		
		java.sql.Date accountingDate = java.sql.Date.valueOf(accountingPeriod.getAccountingDate());
		
		insertStmt.setInt(1, accountingPeriod.getStoreId());
		insertStmt.setDate(2, accountingDate);
		insertStmt.setInt(3, totalType);
		insertStmt.setInt(4, totalValue);
		
		insertStmt.execute();
	}
}
