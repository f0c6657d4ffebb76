/*
 * Supplies JDBC connection, pool and statement-handling settings from a filesystem properties
 * file, by default ./config/db.properties. Subclasses reuse every getter and differ only in which
 * file they load. The two-argument constructor lets caller parameters override file values.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.db.jdbc.config.JdbcConfig;

import java.io.IOException;

import org.apache.flink.api.java.utils.ParameterTool;

public class JdbcFlinkConfig extends BaseFlinkConfig implements JdbcConfig {
  private static final String DEFAULT_CONFIG_FILE = "./config/db.properties";
  private static final long serialVersionUID = 979951160491534786L;

  public JdbcFlinkConfig(String configFilePath) throws IOException {
    super(configFilePath, false);
  }

  public JdbcFlinkConfig(ParameterTool params, String configFilePath) throws IOException {
    super(params, configFilePath, false);
  }

  public JdbcFlinkConfig() throws IOException {
    this(DEFAULT_CONFIG_FILE);
  }

  @Override
  public String getDriverClassName() {
    // The string getters return null for a missing key, while the int and boolean getters below
    // throw.
    return parameter.get("db.driver");
  }

  @Override
  public String getUrl() {
    return parameter.get("db.url");
  }

  @Override
  public String getUser() {
    return parameter.get("db.user");
  }

  @Override
  public String getPassword() {
    return parameter.get("db.password");
  }

  @Override
  public int getMinPoolSize() {
    // getInt throws when the key is absent or not an integer.
    return parameter.getInt("db.min.pool.size");
  }

  @Override
  public int getMaxPoolSize() {
    return parameter.getInt("db.max.pool.size");
  }

  @Override
  public String getValidationQuery() {
    return parameter.get("db.validation.query");
  }

  @Override
  public String getPkConstraintViolationState() {
    return parameter.get("pk.constraint.violation.state");
  }

  @Override
  public boolean isTransactionsLogMergeEnabled() {
    // The key read is transactions.log.merged.enabled, and with no default an absent key throws.
    return parameter.getBoolean("transactions.log.merged.enabled");
  }
}
