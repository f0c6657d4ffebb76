/*
 * Serializable settings for tax plans A to D, each a BigDecimal rate and a string index;
 * resolveTaxRate reads only the rates.
 */
package com.bravetix.tlc.model.converters.config;

import java.io.Serializable;
import java.math.BigDecimal;

public interface TaxConfig extends Serializable {

    BigDecimal getTaxPlanRateA();
    BigDecimal getTaxPlanRateB();
    BigDecimal getTaxPlanRateC();
    BigDecimal getTaxPlanRateD();
    String     getTaxPlanIndexA();
    String     getTaxPlanIndexB();
    String     getTaxPlanIndexC();
    String     getTaxPlanIndexD();
}
