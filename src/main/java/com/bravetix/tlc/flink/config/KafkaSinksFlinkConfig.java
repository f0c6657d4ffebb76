/*
 * Holds settings for Kafka sink behaviour and store-closing notifications, read from
 * ./config/kafka-sinks.properties.
 */
package com.bravetix.tlc.flink.config;

import java.io.IOException;

public class KafkaSinksFlinkConfig extends BaseFlinkConfig {
  private static final String DEFAULT_CONFIG_FILE = "./config/kafka-sinks.properties";
  private static final long serialVersionUID = 1112442662172483349L;

  public KafkaSinksFlinkConfig() throws IOException {
    super(DEFAULT_CONFIG_FILE, false);
  }

  public boolean sendStoreTotalsIsEnabled() {
    // The boolean and int getters that take no default throw when their key is absent.
    return parameter.getBoolean("send.store.totals.enabled");
  }

  public int getRequestedTransactionsMaxNumber() {
    return parameter.getInt("requested.transactions.max.number");
  }

  public boolean transactionAlternateTypeIsEnabled() {
    return parameter.getBoolean("transaction.alternate.type.enabled");
  }

  public int getStoreClosingMinutesGap() {
    // Defaults to 5 minutes when closing.minutes.gap is unset; a present but non-numeric value
    // still throws.
    return parameter.getInt("closing.minutes.gap", 5);
  }

  public int getContingencyTransactionMinutesGap() {
    // Defaults to 2 minutes when contingency.minutes.gap is unset.
    return parameter.getInt("contingency.minutes.gap", 2);
  }

  public String getTlcMessageAvroSinkClassName() {
    // Returns a class name as text, leaving loading to the caller; the result is null if the key
    // is unset.
    return parameter.get("tlc.message.avro.sink.class.name");
  }

  public boolean sendHttpStoreClosingNotification() {
    return parameter.getBoolean("send.http.store.closing.notification");
  }

  public String getClassicTlcStoreClosingNotificationsUrl() {
    return parameter.get("classic.tlc.store.closing.notifications.url");
  }
}
