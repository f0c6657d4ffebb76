package com.bravetix.tlc.model.converters.amount.helpers;

import java.math.BigDecimal;

public class AmountCalculator {

    /**
     * Returns grossAmount minus deductedAmount; a null argument throws NullPointerException.
     */
    public static BigDecimal calculateNetAmount(BigDecimal grossAmount, BigDecimal deductedAmount) {
        return grossAmount.subtract(deductedAmount);
    }
}
