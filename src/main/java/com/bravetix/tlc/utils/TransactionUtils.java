package com.bravetix.tlc.utils;

import com.bravetix.tlc.model.avro.TransactionHeader;

import java.time.LocalDateTime;

public class TransactionUtils {

    public static final String SUPERMARKET_APPLICATION_SOURCE = "Unpacker";
    public static final String OMNICHANNEL_SOURCE = "OMNICHANNEL";
    public static final int SUPERMARKET_APPLICATION_SOURCE_ID = 1;
    public static final int OMNICHANNEL_SOURCE_ID = 3;

    public static int resolveSourceId(String source) {
        // Case-insensitive match on "OMNICHANNEL" gives 3. Any other value, null included, falls
        // back to 1.
        return OMNICHANNEL_SOURCE.equalsIgnoreCase(source) ? OMNICHANNEL_SOURCE_ID
                : SUPERMARKET_APPLICATION_SOURCE_ID;
    }

    /**
     * Retrieves the transaction time of a transaction from the transaction header.
     * @param header Transaction header containing the transaction date and time
     * @return The transaction's local data and time
     */
    public static LocalDateTime getTransactionTime(TransactionHeader header) {
        // The header holds an epoch day and milliseconds since midnight, so the result has no
        // seconds.
        return DateFormatter.epochToLocalDateTime(header.getTransactionDate(),
                header.getTransactionTime());
    }

}
