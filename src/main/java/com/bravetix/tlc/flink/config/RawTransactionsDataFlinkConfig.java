/*
 * Supplies the raw transactions table DDL and insert statement as SQL text, from
 * raw-transactions.properties on the classpath rather than the filesystem.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.db.jdbc.config.RawTransactionsDataConfig;

import java.io.IOException;

public class RawTransactionsDataFlinkConfig extends BaseFlinkConfig
    implements RawTransactionsDataConfig {

  public RawTransactionsDataFlinkConfig() throws IOException {
    super(CONFIG_FILE_PATH, true);
  }

  public static final String CONFIG_FILE_PATH = "raw-transactions.properties";

  @Override
  public String getCreateRawTransactionsTable() {
    // Null when the key is missing from the resource.
    return parameter.get("raw.transactions.data.ddl");
  }

  @Override
  public String getInsertRawTransaction() {
    return parameter.get("raw.transactions.data.insert");
  }
}
