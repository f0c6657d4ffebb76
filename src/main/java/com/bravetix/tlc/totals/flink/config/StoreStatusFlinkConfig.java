/*
 * Supplies the StoreStatusConfig SQL statements to Flink jobs by passing a properties file name to
 * the base config class. Each getter looks up one fixed key in the inherited parameter holder, so
 * the statement text comes from that file rather than from this class.
 */
package com.bravetix.tlc.totals.flink.config;

import com.bravetix.tlc.flink.config.BaseFlinkConfig;
import com.bravetix.tlc.totals.db.jdbc.config.StoreStatusConfig;

import java.io.IOException;

/**
 * Implementation of {@code StoreStatusConfig} for flink jobs.
 */
public class StoreStatusFlinkConfig extends BaseFlinkConfig implements StoreStatusConfig {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -8444895075521649837L;

  /**
   * Default config file for this class.
   */
  private static final String DEFAULT_CONFIG_FILE = "sql-store-status.properties";

  /**
   * Constructor.
   */
  public StoreStatusFlinkConfig() throws IOException {
    // Loads sql-store-status.properties through the base class; the constructor declares
    // IOException, so creating this config can fail before any statement is read.
    super(DEFAULT_CONFIG_FILE, true);
  }

  @Override
  public String getMergeStoresLog() {
    return parameter.get("stm.merge.stores.log");
  }

  @Override
  public String getInsertStoresLogAudit() {
    return parameter.get("stm.insert.stores.log.audit");
  }

  @Override
  public String getMergeStoresLogAudit() {
    return parameter.get("stm.merge.stores.log.audit");
  }

  @Override
  public String getInsertTLogIssues() {
    return parameter.get("stm.insert.tlog.issues");
  }

  @Override
  public String getSelectTransactionLogs() {
    return parameter.get("stm.select.transaction.logs");
  }
}
