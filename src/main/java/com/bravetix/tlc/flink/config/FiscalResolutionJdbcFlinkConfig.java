package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.olimpica.db.jdbc.config.FiscalResolutionJdbcConfig;

import java.io.IOException;

/**
 * SQL statement of the fiscal resolutions, from the class-path resource
 * sql-fiscal-resolution.properties: the query FiscalResolutionJdbcDao runs with the store id as
 * its one parameter, whose first column is the resolution's expiration date.
 */
public class FiscalResolutionJdbcFlinkConfig extends BaseFlinkConfig implements FiscalResolutionJdbcConfig {
  private static final long serialVersionUID = 4925874401233536310L;
  private static final String DEFAULT_CONFIG_FILE = "sql-fiscal-resolution.properties";

  public FiscalResolutionJdbcFlinkConfig() throws IOException {
    super(DEFAULT_CONFIG_FILE, true);
  }

  @Override
  public String getExpirationMonths() {
    return parameter.get("stm.select.fiscal.resolution.expiration");
  }
}
