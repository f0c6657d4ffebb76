/*
 * Loads JDBC settings from ./config/db-classic.properties with the same db.* keys as its parent,
 * so only the file differs.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.db.jdbc.config.JdbcConfig;

import java.io.IOException;

public class JdbcFlinkClassicConfig extends JdbcFlinkConfig implements JdbcConfig {
  private static final String DEFAULT_CONFIG_FILE = "./config/db-classic.properties";
  private static final long serialVersionUID = 979951160491534786L;

  public JdbcFlinkClassicConfig(String configFilePath) throws IOException {
    super(configFilePath);
  }

  public JdbcFlinkClassicConfig() throws IOException {
    // Delegates to the path constructor with this class's own default, not the parent's
    // db.properties.
    this(DEFAULT_CONFIG_FILE);
  }
}
