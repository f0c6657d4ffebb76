/*
 * Reads Kafka connection details, topic names and a consumer start position from
 * ./config/kafka.properties, merged with caller arguments that override file values. getProperties
 * builds client properties. getStartStrategyConfigurator turns the start-strategy setting into a
 * callback that positions a FlinkKafkaConsumer. Strategies are modelled as a four-way union, so
 * each case maps to exactly one consumer call.
 */
package com.bravetix.tlc.flink.config;

import com.dorvibex.sealedunions.Union4;
import com.dorvibex.sealedunions.generic.GenericUnions;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaConsumer;

public class KafkaFlinkConfig extends BaseFlinkConfig {
  private static final String KAFKA_CONFIG_FILE = "./config/kafka.properties";
  private static final long serialVersionUID = 5387641673922382419L;
  private static final String START_STRATEGY_PARAM = "start-strategy";
  private static final String START_FROM_SAVED_OFFSET = "saved";
  private static final String START_FROM_BEGINNING = "start";
  private static final String START_FROM_END = "end";
  private static final String START_FROM_TIMESTAMP = "timestamp";

  /**
   * Only the three fixed-word strategies are listed; the timestamp form carries a value and is
   * parsed separately below.
   */
  private static final Map<String, StartStrategy> strategies = Map.of(
      START_FROM_SAVED_OFFSET, StartStrategy.fromSavedOffset(),
      START_FROM_BEGINNING, StartStrategy.fromBeginning(),
      START_FROM_END, StartStrategy.fromEnd());

  public KafkaFlinkConfig(String configFilePath, ParameterTool argParams) throws IOException {
    super(argParams, configFilePath, false);
  }

  public KafkaFlinkConfig(ParameterTool args) throws IOException {
    this(KAFKA_CONFIG_FILE, args);
  }

  public Properties getProperties() {
    Properties properties = new Properties();
    properties.setProperty("bootstrap.servers", parameter.get("bootstrap.servers"));
    properties.setProperty("zookeeper.connect", parameter.get("zookeeper.connect"));
    properties.setProperty("group.id", parameter.get("group.id"));
    // Fixed at 900000 ms, fifteen minutes, whatever the loaded files say.
    properties.setProperty("transaction.timeout.ms", "900000");

    return properties;
  }

  public String getPosTransactionsTopic() {
    return parameter.get("pos.transactions.topic");
  }

  public String getTransactionsTopic() {
    return parameter.get("transactions.topic");
  }

  public String getTlcErrorsTopic() {
    return parameter.get("errors.topic");
  }

  public String getStoreTotalsTopic() {
    return parameter.get("store.totals.topic");
  }

  public String getTLogTransactionKeysTopic() {
    return parameter.get("tlog.transaction.keys.topic");
  }

  public String getSchemaRegistryUrl() {
    return parameter.get("schema.registry.url");
  }

  public Consumer<FlinkKafkaConsumer> getStartStrategyConfigurator() {
    // With no start-strategy key the default is "saved", so the exception below is reached only
    // for a value that is neither a listed word nor a timestamp= form.
    String strategy = parameter.get(START_STRATEGY_PARAM, START_FROM_SAVED_OFFSET);
    // A map hit returns the prebuilt strategy's callback; otherwise "timestamp=5000" splits on "="
    // into ["timestamp", "5000"], and 5000 becomes the start point, while a non-numeric value
    // makes Long.parseLong throw NumberFormatException.
    if (strategies.containsKey(strategy)) {
      return strategies.get(strategy).resolveStartStrategyConfigurator();
    } else if (strategy.startsWith(START_FROM_TIMESTAMP + "=")) {
      // expected form: timestamp=<epoch millis>
      return StartStrategy.fromTimestamp(Long.parseLong(strategy.split("=")[1]))
          .resolveStartStrategyConfigurator();
    }
    throw new IllegalArgumentException("You must define a start strategy");
  }

  /**
   * Holds exactly one of four start cases in a Union4; the private constructor means instances
   * come only from the four factory methods.
   */
  public static class StartStrategy {

    /**
     * Shared factory that wraps a case into the union's first to fourth slot; the slot order
     * decides which lambda in resolveStartStrategyConfigurator handles each case.
     */
    private static final Union4.Factory<
        StartFromSavedOffset,
        StartFromBeginning,
        StartFromEnd, StartFromTimestamp> FACTORY = GenericUnions.quartetFactory();

    private final Union4<
        StartFromSavedOffset,
        StartFromBeginning,
        StartFromEnd,
        StartFromTimestamp> union;

    private StartStrategy(
        Union4<StartFromSavedOffset, StartFromBeginning, StartFromEnd, StartFromTimestamp> union) {
      this.union = union;
    }

    public static StartStrategy fromSavedOffset() {
      return new StartStrategy(FACTORY.first(new StartFromSavedOffset()));
    }

    public static StartStrategy fromBeginning() {
      return new StartStrategy(FACTORY.second(new StartFromBeginning()));
    }

    public static StartStrategy fromEnd() {
      return new StartStrategy(FACTORY.third(new StartFromEnd()));
    }

    public static StartStrategy fromTimestamp(long timestamp) {
      return new StartStrategy(FACTORY.fourth(new StartFromTimestamp(timestamp)));
    }

    /**
     * Returns a callback rather than configuring directly, so the caller applies it to a consumer
     * it created: saved offset maps to group offsets, beginning to earliest, end to latest, and
     * timestamp to the stored value.
     */
    public Consumer<FlinkKafkaConsumer> resolveStartStrategyConfigurator() {
      return consumer ->
          union.continued(
              fromOffset -> consumer.setStartFromGroupOffsets(),
              fromStart -> consumer.setStartFromEarliest(),
              fromEnd -> consumer.setStartFromLatest(),
              fromTimestamp -> consumer.setStartFromTimestamp(
                  fromTimestamp.timestamp));
    }
  }

  /**
   * Marker cases with no data; only their type selects the branch.
   */
  private static class StartFromSavedOffset { }

  private static class StartFromBeginning { }

  private static class StartFromEnd { }

  private static class StartFromTimestamp {

    /**
     * Start point passed unchanged to setStartFromTimestamp.
     */
    private final long timestamp;

    StartFromTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }
  }
}
