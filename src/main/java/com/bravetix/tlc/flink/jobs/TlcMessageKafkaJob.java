/*
 * Wires one Flink job from the messages topic to several sinks. main reads all settings and loads
 * the customer's converter factory before any operator exists, and that factory's type picks the
 * equivalences DAO and the validators. The parsed TLogData stream fans out to Redis, the keys
 * topic, a trama audit and the equivalence lookup. The lookup result is mapped to Avro, validated,
 * and split with side outputs into accepted transactions, rejected ones and one log record each.
 * Parse and mapping failures share one side-output tag and one error sink.
 */
package com.bravetix.tlc.flink.jobs;

import com.bravetix.tlc.db.EquivalencesDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.db.factories.ValidateTransactionLogRepositoryFactory;
import com.bravetix.tlc.db.factories.redis.factories.RedisDaoFactory;
import com.bravetix.tlc.db.factories.redis.factories.TransactionLogRedisDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.EquivalencesJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.FailedTransactionAttemptJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.RawTransactionsJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.SxtEquivalencesJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.TramaTransactionsJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.TransactionLogJdbcDaoFactory;
import com.bravetix.tlc.db.redis.EquivalenceKeySerializer;
import com.bravetix.tlc.db.redis.EquivalenceSerDe;
import com.bravetix.tlc.db.redis.factories.TLogDataDaoFactory;
import com.bravetix.tlc.db.redis.factories.TLogDataRedisDaoFactory;
import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.flink.config.AlternateTypeResolverFlinkConfig;
import com.bravetix.tlc.flink.config.CustomerSetupFlinkConfig;
import com.bravetix.tlc.flink.config.DiscountsFlinkConfig;
import com.bravetix.tlc.flink.config.EquivalencesDbFlinkConfig;
import com.bravetix.tlc.flink.config.FlinkJobsConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkClassicConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkRawTransactionsConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaSinksFlinkConfig;
import com.bravetix.tlc.flink.config.RawTransactionsDataFlinkConfig;
import com.bravetix.tlc.flink.config.RedisFlinkConfig;
import com.bravetix.tlc.flink.config.TlcLinFlinkConfig;
import com.bravetix.tlc.flink.config.UserExitsFlinkConfig;
import com.bravetix.tlc.flink.config.trama.transactions.JdbcFlinkTramaTransactionsConfig;
import com.bravetix.tlc.flink.config.trama.transactions.TramaTransactionsDataFlinkConfig;
import com.bravetix.tlc.flink.env.CommonEnvironmentSetup;
import com.bravetix.tlc.flink.serialization.TransactionAvroSerializationSchema;
import com.bravetix.tlc.flink.sinks.ExternalTlcMessageAvroSink;
import com.bravetix.tlc.flink.sinks.FailedTransactionAttemptDbSink;
import com.bravetix.tlc.flink.sinks.TLogDataRedisSink;
import com.bravetix.tlc.flink.sinks.TLogTransactionKeyKafkaSink;
import com.bravetix.tlc.flink.sinks.TransactionErrorKafkaAvroInternalSink;
import com.bravetix.tlc.flink.sinks.TransactionLogDbSink;
import com.bravetix.tlc.flink.sources.TlcMessageKafkaAvroExternalSource;
import com.bravetix.tlc.flink.sources.TlcMessageKafkaAvroInternalSource;
import com.bravetix.tlc.flink.sources.TlcMessageKafkaAvroSource;
import com.bravetix.tlc.flink.transformations.EquivalencesLookupFn;
import com.bravetix.tlc.flink.transformations.TlcMessageAuditFn;
import com.bravetix.tlc.flink.transformations.TlcMessageToTlogDataFn;
import com.bravetix.tlc.flink.transformations.TlogDataAuditFn;
import com.bravetix.tlc.mappers.EnrichedTlogTransactionToAvro;
import com.bravetix.tlc.model.EnrichedTlogTransaction;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.TransactionIssue;
import com.bravetix.tlc.model.TransactionLogStatus;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.avro.TransactionMapFailure;
import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.converters.factories.TramasConverterFactory;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.transformations.DataEntryTransformations;
import com.bravetix.tlc.model.tramas.transformations.UserDataTransformations;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;
import com.bravetix.tlc.olimpica.validation.FiscalNumberValidator;
import com.bravetix.tlc.olimpica.validation.GuessedEquivalencesValidator;
import com.bravetix.tlc.olimpica.validation.OliNotListedItemsValidator;
import com.bravetix.tlc.superxtra.validation.SxtNotListedItemsValidator;
import com.bravetix.tlc.utils.TransactionUtils;
import com.bravetix.tlc.validation.AccountingBalanceValidator;
import com.bravetix.tlc.validation.TransactionValidator;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import org.apache.flink.api.common.ExecutionConfig;
import org.apache.flink.api.common.functions.MapFunction;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.flink.streaming.api.functions.ProcessFunction;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaProducer;
import org.apache.flink.util.Collector;
import org.apache.flink.util.OutputTag;

/**
 * TLC message processing: TlcMessage topic -> audit -> parse -> TLogData to Redis and its key to the
 * keys topic (read by ClassicTlcKafkaJob), and the transaction enriched with its equivalences,
 * converted with the customer's TramasConverterFactory, validated and logged; accepted
 * transactions go to the transactions topic, rejected ones are saved as failed attempts. Messages
 * and conversions that fail go to the errors topic.
 */
public class TlcMessageKafkaJob implements Serializable {
	private static final long serialVersionUID = -4406178432581640528L;
	public static final int DEFAULT_PARALLELISM = 2;

	public static void main(String[] args) throws Exception {
		StreamExecutionEnvironment env = StreamExecutionEnvironment.getExecutionEnvironment();
		ParameterTool argsParams = ParameterTool.fromArgs(args);
		KafkaFlinkConfig config = new KafkaFlinkConfig(argsParams);
		RedisFlinkConfig redisFlinkConfig = new RedisFlinkConfig();
		FlinkJobsConfig flinkJobsConfig = new FlinkJobsConfig();
		JdbcFlinkConfig jdbcFlinkConfig = new JdbcFlinkConfig();
		TlcLinFlinkConfig tlcLinConfig = new TlcLinFlinkConfig();
		// The customer setup names a TramasConverterFactory class, created by reflection through
		// its no-argument constructor; a wrong name or a missing constructor stops main before the
		// job is built, and a class of another type fails the cast.
		TramasConverterFactory converterFactory = (TramasConverterFactory) Class
				.forName(new CustomerSetupFlinkConfig().getCustomerSetupClassName()).getDeclaredConstructor().newInstance();
		// This single instanceof test chooses both the equivalences DAO factory and the validator
		// list below.
		boolean olimpica = converterFactory instanceof OliTramasConverterFactory;
		// The parallelism set on the environment is used when there is one; otherwise every
		// operator runs with 2.
		int parallelism = env.getConfig().getParallelism() != ExecutionConfig.PARALLELISM_DEFAULT ? env.getConfig().getParallelism() : DEFAULT_PARALLELISM;

		// The topic holds what the TlcMessage sink of kafka-sinks.properties writes (TlcMessageMqttJob): read it the same way.
		TlcMessageKafkaAvroSource source = ExternalTlcMessageAvroSink.class.getName().equals(new KafkaSinksFlinkConfig().getTlcMessageAvroSinkClassName())
				? new TlcMessageKafkaAvroExternalSource(config, config.getProperties())
				: new TlcMessageKafkaAvroInternalSource(config, config.getProperties());
		// The start strategy must be applied before the source is added to the environment.
		config.getStartStrategyConfigurator().accept(source);
		// The operator is named after the chosen source class, so the job graph shows which of the
		// two was used.
		DataStream<TlcMessage> messages = env.addSource(source).name(source.getClass().getSimpleName()).setParallelism(parallelism);
		// The audit is a side branch whose output stream is not used further; it gets the
		// raw-transactions DAO factory with its own SQL and JDBC settings.
		messages.process(new TlcMessageAuditFn(new RawTransactionsJdbcDaoFactory(new RawTransactionsDataFlinkConfig(),
				new JdbcFlinkRawTransactionsConfig()))).name("TlcMessageAuditFn").setParallelism(parallelism);

		// Messages that fail to parse go to the errors topic; the others become TLogData, saved to Redis
		// before their keys are sent, so that ClassicTlcKafkaJob finds them.
		TlcMessageToTlogDataFn toTlogData = new TlcMessageToTlogDataFn();
		// The function object is kept in a variable because its failure tag is needed for the side
		// outputs below.
		SingleOutputStreamOperator<TLogData> tlogData = messages.process(toTlogData).name("TlcMessageToTlogDataFn").setParallelism(parallelism);
		// This one tag is reused by the mapping step, so both failure streams have the same type
		// and can be unioned.
		OutputTag<TransactionMapFailure> failures = toTlogData.getFailureOutputTag();
		tlogData.addSink(new TLogDataRedisSink(new TLogDataDaoFactory(new TLogDataRedisDaoFactory(redisFlinkConfig, 4*60*60))))
				.name("TLogDataRedisSink").setParallelism(parallelism);
		tlogData.addSink(new TLogTransactionKeyKafkaSink(config, config.getProperties())).name("TLogTransactionKeyKafkaSink")
				.setParallelism(parallelism);
		// The cast to an intersection with Serializable makes the method reference serializable,
		// so Flink can ship it with the job.
		tlogData.map((MapFunction<TLogData, TLogTransaction> & Serializable) TLogData::getTLogTransaction)
				.process(new TlogDataAuditFn(new TramaTransactionsJdbcDaoFactory(new TramaTransactionsDataFlinkConfig(),
						new JdbcFlinkTramaTransactionsConfig()))).name("TlogDataAuditFn").setParallelism(parallelism);

		// An OliTramasConverterFactory gets the JDBC equivalences DAO, any other customer the Sxt
		// one; both get the same equivalences SQL and classic JDBC settings.
		DaoFactory<EquivalencesDao> equivalences = olimpica
				? new EquivalencesJdbcDaoFactory(new EquivalencesDbFlinkConfig(), new JdbcFlinkClassicConfig())
				: new SxtEquivalencesJdbcDaoFactory(new EquivalencesDbFlinkConfig(), new JdbcFlinkClassicConfig());
		// Converter and mapper are built once here in main and captured by the anonymous function
		// below, so the discount, user-exit and alternate-type files are read on the machine that
		// builds the job.
		TramasConverter converter = converterFactory.create(new DiscountsFlinkConfig());
		EnrichedTlogTransactionToAvro mapper = mapper(converter);
		// Each TLogData is enriched through a Redis-backed lookup in front of the chosen
		// equivalences DAO before mapping.
		SingleOutputStreamOperator<Transaction> transactions = tlogData
				.map(new EquivalencesLookupFn(new RedisDaoFactory<>(redisFlinkConfig, new EquivalenceKeySerializer(), new EquivalenceSerDe()),
						equivalences, 24*60*60)).name("EquivalencesLookupFn").setParallelism(parallelism)
				.process(new ProcessFunction<EnrichedTlogTransaction, Transaction>() {
					private static final long serialVersionUID = 1L;

					@Override
					public void processElement(EnrichedTlogTransaction trx, Context ctx, Collector<Transaction> out) {
						// A Left failure goes to the shared failures side output; a Right
						// transaction continues downstream.
						mapper.map(trx).ifLeftOrElse(failure -> ctx.output(failures, failure), out::collect);
					}
				}).name("EnrichedTlogTransactionToAvro").setParallelism(parallelism);
		// Failures from parsing and from mapping are merged into one stream, so a single sink
		// writes every error to the errors topic.
		transactions.getSideOutput(failures).union(tlogData.getSideOutput(failures))
				.addSink(new TransactionErrorKafkaAvroInternalSink(config, config.getProperties())).name("TransactionErrorKafkaAvroInternalSink")
				.setParallelism(parallelism);

		// Each transaction is checked by the customer's validators: an error rejects it, a warning
		// leaves it validated with warnings. Its log goes to the transaction log.
		List<TransactionValidator> validators = olimpica
				? List.of(new AccountingBalanceValidator(), new FiscalNumberValidator(), new GuessedEquivalencesValidator(), new OliNotListedItemsValidator())
				: List.of(new AccountingBalanceValidator(), new SxtNotListedItemsValidator());
		// OutputTags are made as anonymous subclasses so Flink can keep their generic type; their
		// ids must differ from each other.
		OutputTag<FlattenedTransactionLog> logs = new OutputTag<FlattenedTransactionLog>("transaction-logs") {
			private static final long serialVersionUID = 1L;
		};
		OutputTag<Transaction> rejected = new OutputTag<Transaction>("rejected-transactions") {
			private static final long serialVersionUID = 1L;
		};
		SingleOutputStreamOperator<Transaction> accepted = transactions.process(new ProcessFunction<Transaction, Transaction>() {
			private static final long serialVersionUID = 1L;

			@Override
			public void processElement(Transaction transaction, Context ctx, Collector<Transaction> out) {
				LinkedList<TransactionIssue> issues = new LinkedList<>();
				// validate fills issues, which then go into the log record whatever the status is.
				TransactionLogStatus status = validate(validators, transaction, issues);
				TransactionHeader h = transaction.getHeader();
				// Every transaction emits exactly one log record, accepted or rejected, carrying
				// its key fields, time, status key, hashCode and issues.
				ctx.output(logs, new FlattenedTransactionLog(h.getAccountingDate(), h.getStoreId(), h.getTerminalNumber(),
						h.getTransactionNumber(), TransactionUtils.getTransactionTime(h), status.getStatusKey(), transaction.hashCode(), issues, false));
				// Rejected transactions leave the main stream, so only validated ones, with or
				// without warnings, reach the transactions topic.
				if (status == TransactionLogStatus.REJECTED) {
					ctx.output(rejected, transaction);
				} else {
					out.collect(transaction);
				}
			}
		}).name("TransactionValidation").setParallelism(parallelism);
		// The log repository is built from both a Redis DAO factory and a JDBC one, sharing the
		// JDBC settings used for TLCLIN.
		accepted.getSideOutput(logs).addSink(new TransactionLogDbSink(new ValidateTransactionLogRepositoryFactory(
				new TransactionLogRedisDaoFactory(redisFlinkConfig, 24*60*60), new TransactionLogJdbcDaoFactory(tlcLinConfig, jdbcFlinkConfig),
				jdbcFlinkConfig))).name("TransactionLogDbSink").setParallelism(parallelism);
		// Rejected transactions are kept as failed attempts through their own JDBC DAO factory.
		accepted.getSideOutput(rejected).addSink(new FailedTransactionAttemptDbSink(new FailedTransactionAttemptJdbcDaoFactory(tlcLinConfig,
				jdbcFlinkConfig))).name("FailedTransactionAttemptDbSink").setParallelism(parallelism);
		// Accepted transactions go to the transactions topic, which HistoricLogKafkaJob reads.
		accepted.addSink(new FlinkKafkaProducer<>(config.getTransactionsTopic(), new TransactionAvroSerializationSchema(), config.getProperties()))
				.name("TransactionsKafkaSink").setParallelism(parallelism);

		CommonEnvironmentSetup.setDefaultRestartStrategy(env);
		if (flinkJobsConfig.checkpointIsEnabled()) {
			env.enableCheckpointing(flinkJobsConfig.getHaCheckpointMillisecondsInterval());
		}
		env.execute("TlcMessageKafkaJob");
	}

	/** The converter of enriched transactions to Avro, with the user-exit and alternate-type settings. */
	public static EnrichedTlogTransactionToAvro mapper(TramasConverter converter) throws IOException {
		// Both configs are read from their default files under ./config each time mapper is
		// called.
		UserExitsFlinkConfig userExits = new UserExitsFlinkConfig();
		AlternateTypeResolverFlinkConfig alternateTypes = new AlternateTypeResolverFlinkConfig();
		// The alternate-type supplier always returns the same resolver instance created above.
		return EnrichedTlogTransactionToAvro.builder()
				.commercialDiscountConverter(converter.getDiscountConverter().getCommercialDiscountConverter())
				.tramasConverter(converter)
				.udTransformation(new UserDataTransformations(userExits))
				.deTransformation(new DataEntryTransformations(userExits))
				.alternateTypeResolverSupplier(() -> Optional.of(alternateTypes))
				.build();
	}

	/**
	 * Runs the validators, adding an issue for each complaint: an error rejects the transaction, a warning
	 * leaves it validated with warnings.
	 */
	public static TransactionLogStatus validate(List<TransactionValidator> validators, Transaction transaction,
			List<TransactionIssue> issues) {
		// Every validator runs even after one has complained, so issues collects all complaints in
		// validator order.
		for (TransactionValidator validator : validators) {
			try {
				validator.validate(transaction);
			} catch (TransactionIssueException e) {
				// Only TransactionIssueException is caught; any other exception from a validator
				// escapes to the caller.
				issues.add(new TransactionIssue(e.getSeverity(), e.getIssueSubtype(), e.getMessage()));
			}
		}
		// The whole list is judged, including issues already in it when it was passed in: e.g. two
		// issues, one with ERROR severity, give REJECTED; one non-error issue gives
		// VALIDATED_WITH_WARNINGS; none gives VALIDATED.
		return issues.stream().anyMatch(issue -> issue.getSeverity() == IssueType.ERROR.getSeverity())
				? TransactionLogStatus.REJECTED
				: issues.isEmpty() ? TransactionLogStatus.VALIDATED : TransactionLogStatus.VALIDATED_WITH_WARNINGS;
	}
}
