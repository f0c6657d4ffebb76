/*
 * Assembles the discount converter from a commercial, a transaction and a contingency converter;
 * both commercial converters share the same DiscountsConfig.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.converters.DiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;

public class SxtDiscountConverter extends DiscountConverter {

  private static final long serialVersionUID = -1455606562589741153L;

  public SxtDiscountConverter(final DiscountsConfig config) {
    super(
        new SxtCommercialDiscountConverter(config),
        new SxtTransactionDiscountConverter(),
        new SxtContingencyCommercialDiscountConverter(config));
  }
}
