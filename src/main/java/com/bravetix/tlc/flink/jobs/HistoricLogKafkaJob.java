/*
 * Builds and starts a two-operator Flink pipeline: a Kafka source of Avro transactions feeding a
 * database sink that writes the historic facts through DAOs from the historic log factory. Source
 * and sink run at the same parallelism. The restart strategy and the optional checkpointing are
 * set before execute.
 */
package com.bravetix.tlc.flink.jobs;

import com.bravetix.tlc.db.jdbc.factories.HistoricLogJdbcDaoFactory;
import com.bravetix.tlc.flink.config.FlinkJobsConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.TaxFlinkConfig;
import com.bravetix.tlc.flink.config.TlcLinFlinkConfig;
import com.bravetix.tlc.flink.env.CommonEnvironmentSetup;
import com.bravetix.tlc.flink.sinks.HistoricLogDbSink;
import com.bravetix.tlc.flink.sources.TransactionKafkaAvroInternalSource;

import java.io.Serializable;

import org.apache.flink.api.common.ExecutionConfig;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

/**
 * Historic facts: the accepted transactions of the transactions topic (put there by
 * TlcMessageKafkaJob) -> their item sales, discount, VAT discount, tender and promotion facts,
 * fiscal and user-exit metadata and audit in TLCLIN.
 */
public class HistoricLogKafkaJob implements Serializable {
	private static final long serialVersionUID = 5120935476815404127L;
	public static final int DEFAULT_PARALLELISM = 2;

	public static void main(String[] args) throws Exception {
		StreamExecutionEnvironment env = StreamExecutionEnvironment.getExecutionEnvironment();
		KafkaFlinkConfig config = new KafkaFlinkConfig(ParameterTool.fromArgs(args));
		FlinkJobsConfig flinkJobsConfig = new FlinkJobsConfig();
		// The parallelism set on the environment (e.g. from the command line) is used when there
		// is one; otherwise both operators run with 2.
		int parallelism = env.getConfig().getParallelism() != ExecutionConfig.PARALLELISM_DEFAULT ? env.getConfig().getParallelism() : DEFAULT_PARALLELISM;

		TransactionKafkaAvroInternalSource source = new TransactionKafkaAvroInternalSource(config, config.getProperties());
		// The start strategy from the arguments is applied to the source before it is added to the
		// environment.
		config.getStartStrategyConfigurator().accept(source);
		// The sink's factory gets the TLCLIN SQL, JDBC and tax settings, all read here in main
		// when the job is built.
		env.addSource(source).name("TransactionKafkaAvroInternalSource").setParallelism(parallelism)
				.addSink(new HistoricLogDbSink(new HistoricLogJdbcDaoFactory(new TlcLinFlinkConfig(), new JdbcFlinkConfig(),
						new TaxFlinkConfig()))).name("HistoricLogDbSink").setParallelism(parallelism);

		CommonEnvironmentSetup.setDefaultRestartStrategy(env);
		if (flinkJobsConfig.checkpointIsEnabled()) {
			// The interval is given in milliseconds; with checkpointing off, only the restart
			// strategy applies.
			env.enableCheckpointing(flinkJobsConfig.getHaCheckpointMillisecondsInterval());
		}
		env.execute("HistoricLogKafkaJob");
	}
}
