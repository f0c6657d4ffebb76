/*
 * Loads JDBC settings from ./config/db-raw-transactions.properties through the inherited db.*
 * keys.
 */
package com.bravetix.tlc.flink.config;

import java.io.IOException;

public class JdbcFlinkRawTransactionsConfig extends JdbcFlinkConfig {

  public static final String CONFIG_FILE_PATH = "./config/db-raw-transactions.properties";

  public JdbcFlinkRawTransactionsConfig() throws IOException {
    super(CONFIG_FILE_PATH);
  }
}
