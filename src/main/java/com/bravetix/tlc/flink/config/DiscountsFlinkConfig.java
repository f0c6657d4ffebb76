package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.model.converters.config.DiscountsConfig;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Disgroups of discount tramas from ./config/discounts.properties or from the given file path: each
 * key holds a comma-separated list, matched against the disgroup text as the trama holds it.
 */
public class DiscountsFlinkConfig extends BaseFlinkConfig implements DiscountsConfig {
  private static final long serialVersionUID = -2336415867139425504L;
  private static final String DEFAULT_CONFIG_FILE = "./config/discounts.properties";

  private final LinkedHashSet<String> commercialDisgroups;
  private final LinkedHashSet<String> financialDisgroups;

  public DiscountsFlinkConfig(String configFilePath) throws IOException {
    super(configFilePath, false);
    commercialDisgroups = toSet(parameter.get("commercial.disgroups", ""));
    financialDisgroups = toSet(parameter.get("financial.disgroups", ""));
  }

  public DiscountsFlinkConfig() throws IOException {
    this(DEFAULT_CONFIG_FILE);
  }

  /**
   * Keeps the order of the list; blank entries are dropped.
   */
  static LinkedHashSet<String> toSet(String list) {
    return Arrays.stream(list.split(","))
        .map(String::trim)
        .filter(s -> !s.isEmpty())
        .collect(Collectors.toCollection(LinkedHashSet::new));
  }

  @Override
  public Set<String> getCommercialDisgroups() {
    return commercialDisgroups;
  }

  @Override
  public Set<String> getFinancialDisgroups() {
    return financialDisgroups;
  }
}
