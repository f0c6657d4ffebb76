/*
 * Supplies the SQL text for each insert and merge statement that the trama writers run, one getter
 * per statement. Each insert helper picks exactly one of these in its resolveStatement override;
 * for example, HeaderTramaInsert uses getInsertHeaderStm and DiscountBatchInsert uses
 * getInsertDiscountStm. The interface extends Serializable, so an implementation can be held
 * inside serializable objects.
 */
package com.bravetix.tlc.classic.db.jdbc.config;

import java.io.Serializable;

public interface TlcOliConfig extends Serializable {
  
  String getInsertHeaderStm();
  
  String getInsertItemEntryStm();
  
  String getInsertItemEntryExtStm();
  
  String getInsertDiscountStm();
  
  String getInsertTenderStm();
  
  String getInsertTaxStm();
  
  String getInsertFoodStampStm();
  
  String getInsertManagerOverrideStm();
  
  String getInsertDataEntryStm();
  
  String getInsertPriceChangeStm();
  
  String getInsertTillChangeStm();
  
  String getInsertTillChangeValuesStm();
  
  String getInsertItemRecordChangeStm();
  
  String getInsertTradingStampsStm();
  
  String getInsertTenderItemStm();
  
  String getInsertExceptionLogStm();
  
  String getInsertStoreClosingStm();
  
  String getInsertUserDataStm();
  
  String getMergeFileStateStm();
  
  String getMergeFileStateSourcesStm();

  String getInsertStoreTotalsStm();
  
  String getInsertTransactionIssues();

  String getMergeTransactionAudit();

}
