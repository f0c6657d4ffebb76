package com.bravetix.tlc.db.jdbc.config;

import java.io.Serializable;

/**
 * @description SQL statements to store and retrieve TRAMA transactions from the relational DB.
 */
public interface TramaTransactionsDataConfig extends Serializable {

    /**
     * @return SQL statement to create TRAMA transactions table in the database.
     */
    String getCreateTramaTransactionsTable();

    /**
     * @return SQL statement to insert TRAMA transactions in the relational database.
     */
    String getInsertTramaTransaction();

    /**
     * @return SQL statement to find a transaction from the relational database.
     */
    String getFindTramaTransaction();
}
