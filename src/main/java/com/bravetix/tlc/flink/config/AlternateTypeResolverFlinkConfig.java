package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.model.AlternateType;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.transformations.AlternateTypeResolver;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Alternate types from ./config/alternate-type.properties or from the given file path: the key
 * alternate.type.NAME (NAME an {@link AlternateType}) holds the comma-separated data-entry keys that
 * give a transaction that type. The first type, in the order of {@link AlternateType}, whose key
 * the transaction carries sets the header's alternate type; with none, it stays unset.
 */
public class AlternateTypeResolverFlinkConfig extends BaseFlinkConfig implements AlternateTypeResolver {
  private static final long serialVersionUID = -4805137427707390112L;
  private static final String DEFAULT_CONFIG_FILE = "./config/alternate-type.properties";

  private final EnumMap<AlternateType, Set<String>> dataEntryKeys = new EnumMap<>(AlternateType.class);

  public AlternateTypeResolverFlinkConfig(String configFilePath) throws IOException {
    super(configFilePath, false);
    for (AlternateType type : AlternateType.values()) {
      dataEntryKeys.put(type, DiscountsFlinkConfig.toSet(parameter.get("alternate.type." + type.name(), "")));
    }
  }

  public AlternateTypeResolverFlinkConfig() throws IOException {
    this(DEFAULT_CONFIG_FILE);
  }

  @Override
  public void resolveAlternateType(Transaction.Builder builder, Map<String, List<DataEntryTrama>> dataEntries,
                                   TLogTransaction transaction) {
    for (Map.Entry<AlternateType, Set<String>> entry : dataEntryKeys.entrySet()) {
      if (entry.getValue().stream().anyMatch(dataEntries::containsKey)) {
        builder.getHeaderBuilder().setAlternateType(entry.getKey().getTransactionType());
        return;
      }
    }
  }
}
