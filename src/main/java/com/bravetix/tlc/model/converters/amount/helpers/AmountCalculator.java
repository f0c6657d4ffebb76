package com.bravetix.tlc.model.converters.amount.helpers;

import java.math.BigDecimal;

public class AmountCalculator {

    /**
     * Returns amount1 minus amount2; a null argument throws NullPointerException.
     */
    public static BigDecimal calculateNetAmount(BigDecimal amount1, BigDecimal amount2) {
        return amount1.subtract(amount2);
    }
}
