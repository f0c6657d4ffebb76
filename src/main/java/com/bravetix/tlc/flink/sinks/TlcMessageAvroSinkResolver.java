/*
 * Chooses the TlcMessage Kafka sink at runtime by class name from the sinks configuration and
 * builds it reflectively, passing the Kafka configuration as its only argument. Being
 * Serializable, it can travel with the job only if both config fields are serializable too.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaSinksFlinkConfig;
import com.bravetix.tlc.model.avro.TlcMessage;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.apache.flink.streaming.connectors.kafka.FlinkKafkaProducer;

/**
 * Resolve TlcMessage kafka sink configuration. It can be external or internal
 */
public class TlcMessageAvroSinkResolver implements Serializable {
    private static final long serialVersionUID = -1099598526720284234L;
    private final KafkaSinksFlinkConfig sinksConfig;
    private final KafkaFlinkConfig kafkaConfig;

    public TlcMessageAvroSinkResolver(KafkaFlinkConfig kafkaConfig, KafkaSinksFlinkConfig kafkaSinksFlinkConfig) {
        this.sinksConfig = kafkaSinksFlinkConfig;
        this.kafkaConfig = kafkaConfig;
    }

    public FlinkKafkaProducer<TlcMessage> resolve()
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // The constructor is matched against the exact runtime class of kafkaConfig, so a
        // KafkaFlinkConfig subclass instance finds no KafkaFlinkConfig constructor and causes
        // NoSuchMethodException. The cast checks only the FlinkKafkaProducer type, not its element
        // type.
        return (FlinkKafkaProducer<TlcMessage>) Class.forName(sinksConfig.getTlcMessageAvroSinkClassName())
                    .getDeclaredConstructor(kafkaConfig.getClass())
                    .newInstance(kafkaConfig);
    }

}
