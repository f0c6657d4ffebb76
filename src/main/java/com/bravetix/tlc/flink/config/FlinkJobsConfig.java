/*
 * Exposes checkpoint settings read from ./config/flink-jobs.properties on the filesystem.
 */
package com.bravetix.tlc.flink.config;

import java.io.IOException;

public class FlinkJobsConfig extends BaseFlinkConfig {
  private static final String DEFAULT_CONFIG_FILE = "./config/flink-jobs.properties";
  private static final long serialVersionUID = -2227363832023991307L;

  public FlinkJobsConfig() throws IOException {
    super(DEFAULT_CONFIG_FILE, false);
  }

  public long getHaCheckpointMillisecondsInterval() {
    // getLong without a default throws if the key is missing, rather than returning zero.
    return parameter.getLong("ha.checkpoint.milli.interval");
  }

  public boolean checkpointIsEnabled() {
    // getBoolean parses the value, so anything other than a case-insensitive "true" reads as
    // false.
    return parameter.getBoolean("checkpoint.enabled");
  }

  public boolean productStockCheckpointIsEnabled() {
    return parameter.getBoolean("product.stock.checkpoint.enabled");
  }
}
