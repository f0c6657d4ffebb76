/*
 * Supplies the SQL statements used when writing classic transaction logs, each read by key from
 * the sql-tlcoli properties file loaded by the base class. Every getter is a plain lookup with no
 * caching or checks. The job passes a single instance to both JDBC sinks, so the same statement
 * text serves the TLCOLI and TLCLIN writes.
 */
package com.bravetix.tlc.classic.flink.config;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.flink.config.BaseFlinkConfig;

import java.io.IOException;

public final class TlcOliFlinkConfig extends BaseFlinkConfig implements TlcOliConfig {
	private static final long serialVersionUID = 3059109998902216222L;
	/**
	 * Resource name given to the base constructor; the file must hold an stm key for each getter
	 * below.
	 */
	private static final String DEFAULT_CONFIG_FILE = "sql-tlcoli.properties";

	public TlcOliFlinkConfig() throws IOException {
		super(DEFAULT_CONFIG_FILE, true);
	}

	@Override
	public String getInsertHeaderStm() {
		return parameter.get("stm.insert.header");
	}

	@Override
	public String getInsertItemEntryStm() {
		return parameter.get("stm.insert.item.entry");
	}

	@Override
	public String getInsertItemEntryExtStm() {
		// The extended item entry has its own key, separate from stm.insert.item.entry, so the two
		// statements can differ.
		return parameter.get("stm.insert.item.entry.ext");
	}

	@Override
	public String getInsertDiscountStm() {
		return parameter.get("stm.insert.discount");
	}

	@Override
	public String getInsertTenderStm() {
		return parameter.get("stm.insert.tender");
	}

	@Override
	public String getInsertTaxStm() {
		return parameter.get("stm.insert.tax");
	}

	@Override
	public String getInsertFoodStampStm() {
		return parameter.get("stm.insert.food.stamp");
	}

	@Override
	public String getInsertManagerOverrideStm() {
		return parameter.get("stm.insert.manager.override");
	}

	@Override
	public String getInsertDataEntryStm() {
		return parameter.get("stm.insert.data.entry");
	}

	@Override
	public String getInsertPriceChangeStm() {
		return parameter.get("stm.insert.price.change");
	}

	@Override
	public String getInsertTillChangeStm() {
		return parameter.get("stm.insert.till.change");
	}

	/**
	 * Till change values use their own key, distinct from stm.insert.till.change, so each
	 * statement can be set on its own.
	 */
	@Override
	public String getInsertTillChangeValuesStm() {
		return parameter.get("stm.insert.till.change.values");
	}

	@Override
	public String getInsertItemRecordChangeStm() {
		return parameter.get("stm.insert.item.record.change");
	}

	@Override
	public String getInsertTradingStampsStm() {
		return parameter.get("stm.insert.trading.stamps");
	}

	@Override
	public String getInsertTenderItemStm() {
		return parameter.get("stm.insert.tender.item");
	}

	@Override
	public String getInsertExceptionLogStm() {
		return parameter.get("stm.insert.exception.log");
	}

	@Override
	public String getInsertStoreClosingStm() {
		return parameter.get("stm.insert.store.closing");
	}

	@Override
	public String getInsertUserDataStm() {
		return parameter.get("stm.insert.user.data");
	}

	/**
	 * The file-state statements come from stm.merge keys rather than stm.insert keys.
	 */
	@Override
	public String getMergeFileStateStm() {
		return parameter.get("stm.merge.file.state");
	}

	@Override
	public String getMergeFileStateSourcesStm() {
		return parameter.get("stm.merge.file.state.sources");
	}

	@Override
	public String getInsertStoreTotalsStm() {
		return parameter.get("stm.insert.store.totals");
	}

	/**
	 * This getter and getMergeTransactionAudit lack the Stm suffix but return statement text the
	 * same way as the others.
	 */
	@Override
	public String getInsertTransactionIssues() {
		return parameter.get("stm.insert.transaction.issues");
	}

	@Override
	public String getMergeTransactionAudit() {
		return parameter.get("stm.merge.transaction.audit");
	} 
}
