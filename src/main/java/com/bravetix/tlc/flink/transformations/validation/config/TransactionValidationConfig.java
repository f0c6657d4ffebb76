package com.bravetix.tlc.flink.transformations.validation.config;

import java.io.Serializable;

/**
 * This class has got all the needed data to successfully validate/rebuild
 * the transaction number of a Tlog TLC message
 */
public interface TransactionValidationConfig extends Serializable {

    /**
     * Implementations must also be Serializable, because this interface extends it.
     */
    int getTransactionNumberModifier();
}
