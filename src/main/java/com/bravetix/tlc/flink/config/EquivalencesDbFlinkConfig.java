/*
 * Hands out the four equivalence lookup statements: by store and codes, by codes, by store and
 * item codes, and by item codes. Parameters are loaded once by the base constructor; each getter
 * only reads its key, so a missing key shows up as null when the statement is asked for, not at
 * construction.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.db.jdbc.config.EquivalencesDbConfig;

import java.io.IOException;

/**
 * SQL statements keyed stm.*, from the class-path resource sql-equivalences.properties; each getter
 * returns null for an absent key.
 */
public class EquivalencesDbFlinkConfig extends BaseFlinkConfig implements EquivalencesDbConfig {
  private static final long serialVersionUID = -6030390473561795713L;
  private static final String DEFAULT_CONFIG_FILE = "sql-equivalences.properties";

  public EquivalencesDbFlinkConfig() throws IOException {
    // The true flag goes with a class-path resource, as the other resource-backed configs here
    // pass it; the file-based ones pass false.
    super(DEFAULT_CONFIG_FILE, true);
  }

  @Override
  public String getEquivalencesForStoreAndCodes() {
    return parameter.get("stm.select.equivalences.for.store.and.codes");
  }

  @Override
  public String getEquivalencesForCodes() {
    return parameter.get("stm.select.equivalences.for.codes");
  }

  @Override
  public String getEquivalencesForStoreAndItemcodes() {
    return parameter.get("stm.select.equivalences.for.store.and.itemcodes");
  }

  @Override
  public String getEquivalencesForItemcodes() {
    return parameter.get("stm.select.equivalences.for.itemcodes");
  }
}
