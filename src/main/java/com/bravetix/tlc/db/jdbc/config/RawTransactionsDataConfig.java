package com.bravetix.tlc.db.jdbc.config;

import java.io.Serializable;

/**
 * @description SQL statements to store and retrieve RAW transactions from the relational DB.
 */
public interface RawTransactionsDataConfig extends Serializable {

    /**
     * @return SQL statement to create RAW transactions table in the database.
     */
    String getCreateRawTransactionsTable();

    /**
     * @return SQL statement to insert RAW transactions in the relational database.
     */
    String getInsertRawTransaction();
}
