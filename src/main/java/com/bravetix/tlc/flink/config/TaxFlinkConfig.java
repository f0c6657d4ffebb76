/*
 * Provides four tax plan rates as BigDecimal, read from ./config/tax.properties or a given path.
 * The plan index getters that TaxConfig requires throw instead of returning a value.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.model.converters.config.TaxConfig;

import java.io.IOException;
import java.math.BigDecimal;

public class TaxFlinkConfig extends BaseFlinkConfig implements TaxConfig {
  private static final long serialVersionUID = 3875775043419404315L;
  private static final String DEFAULT_CONFIG_FILE = "./config/tax.properties";

  public TaxFlinkConfig(String configFilePath) throws IOException {
    super(configFilePath, false);
  }

  public TaxFlinkConfig() throws IOException {
    this(DEFAULT_CONFIG_FILE);
  }

  @Override
  public BigDecimal getTaxPlanRateA() {
    // BigDecimal keeps the rate text exact, so "0.21" stays 0.21 without binary rounding; a
    // missing key passes null and throws NullPointerException, and a malformed one throws
    // NumberFormatException.
    return new BigDecimal(parameter.get("plan.rate.a"));
  }

  @Override
  public BigDecimal getTaxPlanRateB() {
    return new BigDecimal(parameter.get("plan.rate.b"));
  }

  @Override
  public BigDecimal getTaxPlanRateC() {
    return new BigDecimal(parameter.get("plan.rate.c"));
  }

  @Override
  public BigDecimal getTaxPlanRateD() {
    return new BigDecimal(parameter.get("plan.rate.d"));
  }

  @Override
  public String getTaxPlanIndexA() {
    // Every index getter throws UnsupportedOperationException, so callers of this implementation
    // can use only the rate getters.
    throw new UnsupportedOperationException();
  }

  @Override
  public String getTaxPlanIndexB() {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getTaxPlanIndexC() {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getTaxPlanIndexD() {
    throw new UnsupportedOperationException();
  }

}
