package com.bravetix.tlc.db.jdbc.config;

import java.io.Serializable;

/**
 * @description SQL statements to store and retrieve Historic transactions from the relational DB.
 */
public interface TlcLinConfig extends Serializable {

    /**
     * @return SQL statement to insert item sales facts in the relational database.
     */
    String getInsertItemSalesFact();

    /**
     * @return SQL statement to insert item sales discounts facts in the relational database.
     */
    String getInsertItemSalesDiscountsFact();

    /**
     * @return SQL statement to insert item sales VAT discount facts in the relational database.
     */
    String getInsertItemSalesVatDiscountFact();

    /**
     * @return SQL statement to insert tender transactions facts in the relational database.
     */
    String getInsertTenderTransactionsFact();

    /**
     * @return SQL statement to insert transaction promotions facts in the relational database.
     */
    String getInsertTransactionPromotionsFact();

    /**
     * @return SQL statement to find a transaction log by its hash
     */
    String getFindTransactionLogHash();

    /**
     * @return SQL statement to insert transaction log to the database
     */
    String getInsertTransactionLog();

    /**
     * @return SQL statement to merge transaction log to the database
     */
    String getMergeTransactionLog();

    /**
     * @return SQL statement to insert transaction issues to the database.
     */
    String getInsertTransactionIssues();

    /**
     * @return SQL statement to insert fiscal metadata to the database.
     */
    String getInsertFiscalMetadata();

    /**
     * @return SQL statement to delete transaction issues from the database.
     */
    String getDeleteTransactionIssues();

    /**
     * @return SQL statement to insert user exits metadata to the database.
     */
    String getInsertUserExitsMetadata();
    
    /**
     * @return SQL statement to merge transaction audit to the database
     */
    String getMergeTransactionAudit();

    /**
     * @return SQL statement to merge failed transaction attempt
     */
    String getMergeFailedTransactionAttempt();

}
