package com.bravetix.tlc.totals.db.jdbc.config;

import java.io.Serializable;

/**
 * SQL statements for StoreStatusDao.
 */
public interface StoreStatusConfig extends Serializable {
	  /** Sql statement used to save the current store status. */
  String getMergeStoresLog();

    /** Sql statement used to insert a store status audit entry. */
  String getInsertStoresLogAudit();

    /** Sql statement used to merge a store status audit entry. */
  String getMergeStoresLogAudit();

    /** Sql statement used to save any TLog issues. */
  String getInsertTLogIssues();

    /** Sql statement used to get Transaction Logs. */
  String getSelectTransactionLogs();

    }
