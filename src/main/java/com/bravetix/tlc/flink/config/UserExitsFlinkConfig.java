package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.model.converters.config.UserExitsConfig;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Prefix keys of the user-data (99) and data-entry (11) tramas from ./config/user-exits.properties
 * or from the given file path, each a comma-separated list kept in its order, since the first
 * prefix that matches a trama becomes its key.
 */
public class UserExitsFlinkConfig extends BaseFlinkConfig implements UserExitsConfig {
  private static final long serialVersionUID = 1437021263170398165L;
  private static final String DEFAULT_CONFIG_FILE = "./config/user-exits.properties";

  private final LinkedHashSet<String> userDataPrefixKeys;
  private final LinkedHashSet<String> dataEntryPrefixKeys;

  public UserExitsFlinkConfig(String configFilePath) throws IOException {
    super(configFilePath, false);
    userDataPrefixKeys = DiscountsFlinkConfig.toSet(parameter.get("user.data.prefix.keys", ""));
    dataEntryPrefixKeys = DiscountsFlinkConfig.toSet(parameter.get("data.entry.prefix.keys", ""));
  }

  public UserExitsFlinkConfig() throws IOException {
    this(DEFAULT_CONFIG_FILE);
  }

  @Override
  public Set<String> getUserDataPrefixKeys() {
    return userDataPrefixKeys;
  }

  @Override
  public Set<String> getDataEntryPrefixKeys() {
    return dataEntryPrefixKeys;
  }
}
