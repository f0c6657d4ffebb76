/*
 * Reads one integer, the transaction number modifier, from
 * ./config/transaction-validation.properties or a given path.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.flink.transformations.validation.config.TransactionValidationConfig;

import java.io.IOException;

public class TransactionValidationFlinkConfig extends BaseFlinkConfig
    implements TransactionValidationConfig {

  private static final long serialVersionUID = 2770864557779605630L;
  private static final String DEFAULT_CONFIG_FILE = "./config/transaction-validation.properties";

  public TransactionValidationFlinkConfig(String configFilePath) throws IOException {
    super(configFilePath, false);
  }

  public TransactionValidationFlinkConfig() throws IOException {
    this(DEFAULT_CONFIG_FILE);
  }

  @Override
  public int getTransactionNumberModifier() {
    // getInt has no default here, so a missing or non-integer transaction.number.modifier throws
    // when first read, not when the config is built.
    return parameter.getInt("transaction.number.modifier");
  }
}
