/*
 * Works out tax figures: the rate that applies to an item entry from its four tax-plan flags and a
 * TaxConfig, the tax included in a gross amount at a given rate, and the total of a Tax record's
 * four plan amounts. The methods are static and independent, though a rate from resolveTaxRate can
 * be passed to calculateTaxTotal.
 */
package com.bravetix.tlc.model.converters.amount.helpers;

import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.Tax;
import com.bravetix.tlc.model.converters.config.TaxConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TaxAmountHelper {

    // tax part contained in an amount that already includes tax
    public static BigDecimal calculateTaxTotal(BigDecimal amount, BigDecimal taxRate) {
        // Example: amount 1190 at rate 0.19 is divided by 1.19 at the amount's own scale, giving
        // 1000, so the tax is 190.
        if (BigDecimal.ZERO.equals(taxRate)) {
            return BigDecimal.ZERO;
        }
        return amount.subtract(amount.divide(taxRate.add(BigDecimal.ONE), RoundingMode.HALF_EVEN)).setScale(0, RoundingMode.HALF_EVEN);
    }

    public static BigDecimal resolveTaxRate(ItemEntry itemEntry, TaxConfig taxConfig) {

        boolean taxPlanA = itemEntry.getTaxPlanA();
        boolean taxPlanB = itemEntry.getTaxPlanB();
        boolean taxPlanC = itemEntry.getTaxPlanC();
        boolean taxPlanD = itemEntry.getTaxPlanD();

        // Flags set for two or more plans give zero, the same result as no flag set.
        if (checkMoreThanOneTaxPlan(taxPlanA, taxPlanB, taxPlanC, taxPlanD)) {
            return BigDecimal.ZERO;
        }

        if (taxPlanA) {
            return taxConfig.getTaxPlanRateA();
        }
        if (taxPlanB) {
            return taxConfig.getTaxPlanRateB();
        }
        if (taxPlanC) {
            return taxConfig.getTaxPlanRateC();
        }
        if (taxPlanD) {
            return taxConfig.getTaxPlanRateD();
        }
        return BigDecimal.ZERO;
    }

    private static boolean checkMoreThanOneTaxPlan(boolean... args) {
        int count = 0;
        for (boolean b : args) {
            if (b) {
                count++;
            }
        }
        return count > 1;
    }

    public static BigDecimal calculateTaxAmount(Tax tax) {
        return BigDecimal.valueOf(tax.getTaxAmountA() + tax.getTaxAmountB() + tax.getTaxAmountC() + tax.getTaxAmountD());
    }
}
