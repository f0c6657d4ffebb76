/*
 * Entry point that builds and starts the classic transaction-log Flink job. Transaction keys read
 * from Kafka are expanded into log records, tagged with their store's migrated flag, and then
 * split into two branches over the same stream. Migrated or omnichannel records go to a sink
 * writing the TLCOLI schema, and records from stores not migrated go to a sink writing the TLCLIN
 * schema. An omnichannel record from a store not migrated passes both filters, so both sinks write
 * it.
 */
package com.bravetix.tlc.classic.flink.jobs;

import com.bravetix.tlc.classic.db.jdbc.StoreTotalsJdbcDao;
import com.bravetix.tlc.classic.db.jdbc.factories.MigratedStoresJdbcDaoFactory;
import com.bravetix.tlc.classic.db.jdbc.factories.MigratedStoresRedisDaoFactory;
import com.bravetix.tlc.classic.db.jdbc.factories.MigratedStoresRepositoryFactory;
import com.bravetix.tlc.classic.flink.MigratedStoresFn;
import com.bravetix.tlc.classic.flink.config.MigratedStoresFlinkConfig;
import com.bravetix.tlc.classic.flink.config.TlcOliFlinkConfig;
import com.bravetix.tlc.classic.flink.filters.MigratedStoreOrOmnichannel;
import com.bravetix.tlc.classic.flink.sinks.jdbc.ClassicTlcJdbcSink;
import com.bravetix.tlc.classic.model.MigratedTLogData;
import com.bravetix.tlc.db.redis.factories.TLogDataDaoFactory;
import com.bravetix.tlc.db.redis.factories.TLogDataRedisDaoFactory;
import com.bravetix.tlc.flink.config.FlinkJobsConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkClassicConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.RedisFlinkConfig;
import com.bravetix.tlc.flink.env.CommonEnvironmentSetup;
import com.bravetix.tlc.flink.sinks.jdbc.NonAutocommitConnectionProvider;
import com.bravetix.tlc.flink.sources.TLogTransactionKeyKafkaSource;
import com.bravetix.tlc.flink.transformations.TLogDataFn;
import com.bravetix.tlc.model.TLogData;

import java.io.Serializable;

import org.apache.flink.api.common.ExecutionConfig;
import org.apache.flink.api.common.functions.FilterFunction;
import org.apache.flink.api.common.functions.MapFunction;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.connector.jdbc.JdbcConnectionOptions;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

public class ClassicTlcKafkaJob implements Serializable {
	private static final long serialVersionUID = 2769230002838129744L;
	/**
	 * Boolean program argument that only changes the submitted job name.
	 */
	private static final String CONTINGENCY_PARAM = "contingency";
	public static final String TLCLIN_SCHEMA = "TLCLIN";
	public static final String TLCOLI_SCHEMA = "TLCOLI";
	public static final int DEFAULT_PARALLELISM = 2;

	public static void main(String[] args) throws Exception {
		StreamExecutionEnvironment env = StreamExecutionEnvironment.getExecutionEnvironment();
		TlcOliFlinkConfig tlcOliConfig = new TlcOliFlinkConfig();
		ParameterTool argsParams = ParameterTool.fromArgs(args);
		KafkaFlinkConfig config = new KafkaFlinkConfig(argsParams);
		RedisFlinkConfig redisFlinkConfig = new RedisFlinkConfig();
		FlinkJobsConfig flinkJobsConfig = new FlinkJobsConfig();
		JdbcFlinkClassicConfig jdbcFlinkClassicConfig = new JdbcFlinkClassicConfig();
		JdbcFlinkConfig jdbcFlinkConfig = new JdbcFlinkConfig();
		// The process steps and both sinks below use this value; the source, filters and maps keep
		// the environment's own setting.
		int parallelism = resolverParallelism(env.getConfig().getParallelism());



		TLogTransactionKeyKafkaSource keysSource = new TLogTransactionKeyKafkaSource(config.getTLogTransactionKeysTopic(), config.getProperties());
		// Lets the Kafka config apply its start strategy to the source before the source is added
		// to the environment.
		config.getStartStrategyConfigurator().accept(keysSource);
		// The number passed to the log-data Redis factory is 14400 = 4*60*60, and the number
		// passed to the migrated-store Redis factory is 172800 = 2*24*60*60. The migrated-store
		// repository also gets a JDBC factory that uses the select statement from
		// MigratedStoresFlinkConfig.
		SingleOutputStreamOperator<MigratedTLogData> validTlogDataForMigratedStores = env.addSource(keysSource)
				.process(new TLogDataFn(new TLogDataDaoFactory(new TLogDataRedisDaoFactory(redisFlinkConfig, 4*60*60)))).name("TLogDataFn").setParallelism(parallelism)
				.process(new MigratedStoresFn(new MigratedStoresRepositoryFactory(new MigratedStoresRedisDaoFactory(redisFlinkConfig, 2*24*60*60),
						new MigratedStoresJdbcDaoFactory(new MigratedStoresFlinkConfig(), jdbcFlinkClassicConfig)))).name("MigratedStoresFn").setParallelism(parallelism);



		// Migrated and omnichannel records are written to TLCOLI over connections built from the
		// classic JDBC config.
		validTlogDataForMigratedStores
				.filter(new MigratedStoreOrOmnichannel())
				.map((MapFunction<MigratedTLogData, TLogData> & Serializable) MigratedTLogData::getTLogData)
				.addSink(new ClassicTlcJdbcSink(new NonAutocommitConnectionProvider(buildOptions(jdbcFlinkClassicConfig)), tlcOliConfig,
						jdbcFlinkClassicConfig, StoreTotalsJdbcDao::new, TLCOLI_SCHEMA))
				.name("ClassicTlcJdbcSinkForMigratedStores").setParallelism(parallelism);

		// Records from stores not migrated, omnichannel ones included, are written to TLCLIN over
		// connections built from the base JDBC config.
		validTlogDataForMigratedStores
				.filter((FilterFunction<MigratedTLogData> & Serializable) migratedTLogData -> !migratedTLogData.isMigratedStore())
				.map((MapFunction<MigratedTLogData, TLogData> & Serializable) MigratedTLogData::getTLogData)
				.addSink(new ClassicTlcJdbcSink(new NonAutocommitConnectionProvider(buildOptions(jdbcFlinkConfig)), tlcOliConfig,
						jdbcFlinkConfig, StoreTotalsJdbcDao::new, TLCLIN_SCHEMA))
				.name("ClassicTlcJdbcSinkForNonMigratedStores").setParallelism(parallelism);

		CommonEnvironmentSetup.setDefaultRestartStrategy(env);
		// Checkpointing is turned on only when the jobs config enables it, at that config's
		// millisecond interval.
		if (flinkJobsConfig.checkpointIsEnabled()) {
			env.enableCheckpointing(flinkJobsConfig.getHaCheckpointMillisecondsInterval());
		}
		// A true contingency argument names the job ClassicTlogContingencyJob; if the argument is
		// absent the default false gives ClassicTlogKafkaJob.
		env.execute(argsParams.getBoolean(CONTINGENCY_PARAM, false) ? "ClassicTlogContingencyJob" : "ClassicTlogKafkaJob");
	}

	private static int resolverParallelism(int envParallelism) {
		// PARALLELISM_DEFAULT (-1) marks an unset value, so -1 becomes 2 while an explicit 4 stays
		// 4.
		return envParallelism != ExecutionConfig.PARALLELISM_DEFAULT ? envParallelism : DEFAULT_PARALLELISM;
	}

	private static JdbcConnectionOptions buildOptions(JdbcFlinkConfig jdbcFlinkConfig) {
		// Uses the driver, user, password and URL of the given config; each sink calls this with
		// its own config.
		return new JdbcConnectionOptions.JdbcConnectionOptionsBuilder().withDriverName(jdbcFlinkConfig.getDriverClassName())
				.withUsername(jdbcFlinkConfig.getUser()).withPassword(jdbcFlinkConfig.getPassword()).withUrl(jdbcFlinkConfig.getUrl()).build();
	}
}
