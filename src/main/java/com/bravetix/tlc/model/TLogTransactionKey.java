/*
 * Identifies a transaction by date, date-time, store, terminal and transaction number, held in a
 * Flink Tuple5 whose getters read fields f0 to f4 in constructor order.
 */
package com.bravetix.tlc.model;

import java.util.Date;

import org.apache.flink.api.java.tuple.Tuple5;

/**
 * Poco for transaction key
 */
public class TLogTransactionKey extends Tuple5<Date, Date, Integer, Integer, Integer> {


    private static final long serialVersionUID = 2701660021637243693L;

    /**
     * Default constructor.
     */
    public TLogTransactionKey() {
    }

    /**
     * Tuple equality compares all five fields, so two keys differing only in transactionDateTime
     * count as distinct.
     */
    public TLogTransactionKey(Date transactionDate, Date transactionDateTime, Integer storeId, Integer terminal, Integer transactionNumber) {
        super(transactionDate, transactionDateTime, storeId, terminal, transactionNumber);
    }

    public Date getTransactionDate() {
        return this.f0;
    }
    public Date getTransactionDateTime() {
        return this.f1;
    }
    public Integer getStoreId() {
        return this.f2;
    }
    public Integer getTerminal() {
        return this.f3;
    }
    public Integer getTransactionNumber() {
        return this.f4;
    }


}
