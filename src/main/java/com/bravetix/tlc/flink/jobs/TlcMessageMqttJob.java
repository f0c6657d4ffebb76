/*
 * Reads raw payloads from the MQTT topic, parses each as a protobuf TlcMessage, maps it to the
 * Avro TlcMessage and hands it to the Kafka producer that TlcMessageAvroSinkResolver picks from
 * the sink settings. The Kafka and MQTT settings come from the command-line arguments. Other job
 * settings come from FlinkJobsConfig and KafkaSinksFlinkConfig. The operators are only wired here,
 * and nothing runs until execute is called at the end, after the restart strategy and
 * checkpointing have been set.
 */
package com.bravetix.tlc.flink.jobs;

import com.bravetix.tlc.flink.config.FlinkJobsConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaSinksFlinkConfig;
import com.bravetix.tlc.flink.env.CommonEnvironmentSetup;
import com.bravetix.tlc.flink.sinks.TlcMessageAvroSinkResolver;
import com.bravetix.tlc.mappers.TlcMessageProtoToAvro;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.proto.TlcMessageOuterClass;
import com.bravetix.tlc.mqtt.config.MqttConfig;
import com.bravetix.tlc.mqtt.sources.DefaultMqttAsyncClientFactory;
import com.bravetix.tlc.mqtt.sources.MqttRawSource;

import java.io.Serializable;

import org.apache.flink.api.common.functions.MapFunction;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaProducer;

/**
 * MQTT ingest: protobuf TlcMessages published by the stores on the MQTT topic -> Avro TlcMessages on
 * the POS transactions topic, through the internal or external sink that kafka-sinks.properties
 * names (read by TlcMessageKafkaJob).
 */
public class TlcMessageMqttJob implements Serializable {
	private static final long serialVersionUID = 3104962254177328121L;

	public static void main(String[] args) throws Exception {
		StreamExecutionEnvironment env = StreamExecutionEnvironment.getExecutionEnvironment();
		ParameterTool argsParams = ParameterTool.fromArgs(args);
		KafkaFlinkConfig config = new KafkaFlinkConfig(argsParams);
		MqttConfig mqttConfig = MqttConfig.getInstance(argsParams);
		FlinkJobsConfig flinkJobsConfig = new FlinkJobsConfig();
		// The producer is resolved once, while the job is being built, and that one instance is
		// placed in the job graph.
		FlinkKafkaProducer<TlcMessage> sink = new TlcMessageAvroSinkResolver(config, new KafkaSinksFlinkConfig()).resolve();

		// The MQTT client factory gets the same server URL and client id that MqttConfig holds. A
		// payload that is not a valid protobuf message makes parseFrom throw inside the map, which
		// fails the task.
		env.addSource(new MqttRawSource(mqttConfig, new DefaultMqttAsyncClientFactory(mqttConfig.getServerUrl(), mqttConfig.getClientId()),
				mqttConfig.getTopic())).name("MqttRawSource")
				.map((MapFunction<byte[], TlcMessage> & Serializable) payload -> TlcMessageProtoToAvro.map(TlcMessageOuterClass.TlcMessage.parseFrom(payload)))
				.name("TlcMessageProtoToAvro")
				.addSink(sink).name(sink.getClass().getSimpleName());

		// Both settings are applied to env before execute, so they apply to the job submitted
		// below.
		CommonEnvironmentSetup.setDefaultRestartStrategy(env);
		if (flinkJobsConfig.checkpointIsEnabled()) {
			// The checkpoint interval is in milliseconds.
			env.enableCheckpointing(flinkJobsConfig.getHaCheckpointMillisecondsInterval());
		}
		// Submits the graph built above under this job name.
		env.execute("TlcMessageMqttJob");
	}
}
