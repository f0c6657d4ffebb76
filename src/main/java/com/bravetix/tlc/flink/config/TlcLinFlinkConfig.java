/*
 * Holds the SQL statements used to write transaction facts, logs, issues, metadata and audits,
 * loaded from sql-tlclin.properties on the classpath. Each getter returns one statement's text
 * unchanged by its stm.* key, or null when that key is missing, so a misspelled key shows up only
 * when the statement is used.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;

import java.io.IOException;

public class TlcLinFlinkConfig extends BaseFlinkConfig implements TlcLinConfig {

  public TlcLinFlinkConfig() throws IOException {
    // DEFAULT_CONFIG_FILE is declared below but is static, so it can be passed to super here.
    super(DEFAULT_CONFIG_FILE, true);
  }

  private static final long serialVersionUID = -8444895075521649837L;
  private static final String DEFAULT_CONFIG_FILE = "sql-tlclin.properties";

  @Override
  public String getInsertItemSalesFact() {
    return parameter.get("stm.insert.item.sales.fact");
  }

  @Override
  public String getInsertItemSalesDiscountsFact() {
    return parameter.get("stm.insert.item.sales.discounts.fact");
  }

  @Override
  public String getInsertItemSalesVatDiscountFact() {
    // The key says discounts while the method says Discount; the properties file must use the key
    // as written.
    return parameter.get("stm.insert.item.sales.vat.discounts.fact");
  }

  @Override
  public String getInsertTenderTransactionsFact() {
    return parameter.get("stm.insert.tender.transactions.fact");
  }

  @Override
  public String getInsertTransactionPromotionsFact() {
    return parameter.get("stm.insert.transaction.promotions.fact");
  }

  @Override
  public String getFindTransactionLogHash() {
    // The key uses select, not find, so the properties file must contain
    // stm.select.transaction.log.hash.
    return parameter.get("stm.select.transaction.log.hash");
  }

  @Override
  public String getInsertTransactionLog() {
    return parameter.get("stm.insert.transaction.log");
  }

  @Override
  public String getMergeTransactionLog() {
    return parameter.get("stm.merge.transaction.log");
  }

  @Override
  public String getInsertTransactionIssues() {
    return parameter.get("stm.insert.transaction.issues");
  }

  @Override
  public String getInsertFiscalMetadata() {
    return parameter.get("stm.insert.fiscal.metadata");
  }

  @Override
  public String getDeleteTransactionIssues() {
    return parameter.get("stm.delete.transaction.issues");
  }

  @Override
  public String getInsertUserExitsMetadata() {
    return parameter.get("stm.insert.user.exits.metadata");
  }

  @Override
  public String getMergeTransactionAudit() {
    return parameter.get("stm.merge.transaction.audit");
  }

  @Override
  public String getMergeFailedTransactionAttempt() {
    return parameter.get("stm.merge.failed.transaction.attempt");
  }

}
