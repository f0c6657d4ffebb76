/*
 * Wraps an avro TransactionHeader and turns its epoch-based accounting date, transaction date and
 * transaction time into ints through DateFormatter. The header itself is exposed through a Lombok
 * getter.
 */
package com.bravetix.tlc.model;

import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.utils.DateFormatter;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;

@ToString
public class HistoricTransactionHeader implements Serializable {
    private static final long serialVersionUID = -3848618333139650273L;

    @Getter
    private final TransactionHeader header;

    public HistoricTransactionHeader(TransactionHeader header) {
        this.header = header;
    }

    public int getAccountingDateKey() {
        return DateFormatter.epochToDateIntFormat(this.header.getAccountingDate());
    }

    /**
     * Applies the same date conversion as getAccountingDateKey, but to the transaction date.
     */
    public int getTransactionDateDays() {
        return DateFormatter.epochToDateIntFormat(this.header.getTransactionDate());
    }

    /**
     * Uses the time conversion, not the date one, on the header's transaction time.
     */
    public int getTransactionDateTimeSeconds() {
        return DateFormatter.epochToTimeIntFormat(this.header.getTransactionTime());
    }
}
