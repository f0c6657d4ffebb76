/*
 * Pairs a parsed transaction with its store totals as a Flink Tuple2, exposing fields f0 and f1
 * through named getters; the empty constructor leaves both null.
 */
package com.bravetix.tlc.model;

import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.totals.model.StoreTotals;

import org.apache.flink.api.java.tuple.Tuple2;

public class TLogData extends Tuple2<TLogTransaction, StoreTotals> {

    private static final long serialVersionUID = -557373711754002720L;


    public TLogData() {
    }

    public TLogData(TLogTransaction tLogTransaction, StoreTotals storeTotals) {
        super(tLogTransaction, storeTotals);
    }

    public TLogTransaction getTLogTransaction() { return this.f0; }

    public StoreTotals getStoreTotals() {
        return this.f1;
    }
}
