/*
 * Reads TlcMessages from the internal Kafka topic and turns them into TLogData. Only those that
 * carry StoreTotals are kept, and each one is turned into a StoreClosingUpdate. That stream has
 * two consumers: an optional Kafka sink, and a map that produces two StoreStatus rows per closing
 * for the stores log database sink. Every operator runs at the same parallelism, chosen once from
 * the environment. The restart strategy and checkpointing are set before execute starts the job.
 */
package com.bravetix.tlc.totals.flink.jobs;

import static com.bravetix.tlc.utils.DateFormatter.dateToLocalDate;
import static com.bravetix.tlc.utils.DateFormatter.dateToLocalDateTime;
import static com.bravetix.tlc.utils.DateFormatter.localDateTimeToLocalDateEpoch;
import static com.bravetix.tlc.utils.DateFormatter.localDateTimeToLocalTimeEpoch;

import com.bravetix.tlc.flink.config.FlinkJobsConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaSinksFlinkConfig;
import com.bravetix.tlc.flink.env.CommonEnvironmentSetup;
import com.bravetix.tlc.flink.sinks.StoreTotalsMessageAvroInternalSink;
import com.bravetix.tlc.flink.sources.TlcMessageKafkaAvroInternalSource;
import com.bravetix.tlc.flink.transformations.TlcMessageToTlogDataFn;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime;
import com.bravetix.tlc.model.avro.StoreClosingUpdate;
import com.bravetix.tlc.model.avro.StoreTotalsMessage;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.totals.db.factories.StoreStatusJdbcDaoFactory;
import com.bravetix.tlc.totals.flink.config.StoreStatusFlinkConfig;
import com.bravetix.tlc.totals.flink.sinks.StoreLogStatusDbSink;
import com.bravetix.tlc.totals.model.StoreLogStatus;
import com.bravetix.tlc.totals.model.StoreStatus;
import com.bravetix.tlc.totals.model.StoreTotals;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;

import org.apache.flink.api.common.ExecutionConfig;
import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

/**
 * Store totals and closing: TlcMessage topic -> parse; a message that carries accounting records is
 * the closing of its store's accounting day: its totals (StoreTotalsFactory) go to the store totals
 * topic as a StoreClosingUpdate when send.store.totals.enabled is set in kafka-sinks.properties,
 * and the day's status goes to the stores log (on closing, then processed, which opens the next
 * day).
 */
public class StoreTotalsKafkaJob implements Serializable {
	private static final long serialVersionUID = 2318870145316276507L;
	/**
	 * Used only when the environment has no parallelism of its own.
	 */
	public static final int DEFAULT_PARALLELISM = 2;

	public static void main(String[] args) throws Exception {
		StreamExecutionEnvironment env = StreamExecutionEnvironment.getExecutionEnvironment();
		KafkaFlinkConfig config = new KafkaFlinkConfig(ParameterTool.fromArgs(args));
		KafkaSinksFlinkConfig sinksConfig = new KafkaSinksFlinkConfig();
		FlinkJobsConfig flinkJobsConfig = new FlinkJobsConfig();
		// An explicitly set parallelism such as 4 is kept. When none was set, the config holds
		// ExecutionConfig.PARALLELISM_DEFAULT and 2 is used.
		int parallelism = env.getConfig().getParallelism() != ExecutionConfig.PARALLELISM_DEFAULT ? env.getConfig().getParallelism() : DEFAULT_PARALLELISM;

		TlcMessageKafkaAvroInternalSource source = new TlcMessageKafkaAvroInternalSource(config, config.getProperties());
		// Lets the Kafka configuration set where this source starts reading.
		config.getStartStrategyConfigurator().accept(source);
		// The filter drops every TLogData without StoreTotals, so only closings reach
		// toStoreClosingUpdate. returns tells Flink the output type of the method reference.
		SingleOutputStreamOperator<StoreClosingUpdate> closings = env.addSource(source).name("TlcMessageKafkaAvroInternalSource")
				.setParallelism(parallelism)
				.process(new TlcMessageToTlogDataFn()).name("TlcMessageToTlogDataFn").setParallelism(parallelism)
				.filter(tlogData -> tlogData.getStoreTotals() != null).name("AccountingRecords").setParallelism(parallelism)
				.map(StoreTotalsKafkaJob::toStoreClosingUpdate).returns(StoreClosingUpdate.class).name("StoreClosingUpdate")
				.setParallelism(parallelism);
		// When sending is off, the closings still feed the status branch below.
		if (sinksConfig.sendStoreTotalsIsEnabled()) {
			closings.addSink(new StoreTotalsMessageAvroInternalSink(config, config.getProperties())).name("StoreTotalsMessageAvroInternalSink")
					.setParallelism(parallelism);
		}
		// Each closing gives two StoreStatus values for the same store and accounting day. The
		// TypeHint below gives Flink the generic list type that the lambda cannot expose.
		closings.map(closing -> {
			StoreTotalsMessage totals = closing.getStoreTotals();
			// Turns the epoch-day accounting date that toStoreClosingUpdate wrote back into a
			// LocalDate, so both statuses share one period.
			StoreTotalsAccountingPeriod period = new StoreTotalsAccountingPeriod(LocalDate.ofEpochDay(totals.getAccountingDate()),
					totals.getStoreId());
			// The list order, ON_STORE_CLOSING before CLOSING_PROCESSED, is the order in which the
			// sink receives the two statuses.
			return new LinkedList<>(List.of(new StoreStatus(period, StoreLogStatus.ON_STORE_CLOSING),
					new StoreStatus(period, StoreLogStatus.CLOSING_PROCESSED)));
		}).returns(new TypeHint<LinkedList<StoreStatus>>() {
		}).name("StoreClosingStatus").setParallelism(parallelism)
				.addSink(new StoreLogStatusDbSink(new StoreStatusJdbcDaoFactory(new StoreStatusFlinkConfig(), new JdbcFlinkConfig())))
				.name("StoreLogStatusDbSink").setParallelism(parallelism);

		// Set after the operators and before execute, as in the other jobs.
		CommonEnvironmentSetup.setDefaultRestartStrategy(env);
		if (flinkJobsConfig.checkpointIsEnabled()) {
			// The interval is in milliseconds.
			env.enableCheckpointing(flinkJobsConfig.getHaCheckpointMillisecondsInterval());
		}
		// Submits the graph built above under this job name.
		env.execute("StoreTotalsKafkaJob");
	}

	/**
	 * The totals of the closing transaction's store and accounting date (as ClassicTlcKafkaJob
	 * stores them), with the transaction count as transaction_number, and the closing transaction's
	 * date and time.
	 */
	static StoreClosingUpdate toStoreClosingUpdate(TLogData tlogData) throws Exception {
		// The transaction supplies the store, the accounting date and the closing time. The
		// StoreTotals supplies every amount.
		TLogTransaction trx = tlogData.getTLogTransaction();
		StoreTotals t = tlogData.getStoreTotals();
		// The closing time comes from the transaction's dateTime, while the accounting date below
		// comes from transDate.
		LocalDateTime closingTime = dateToLocalDateTime(trx.getDateTime());
		// The accounting date is stored as an int epoch day, and the store text is parsed as an
		// int, so a non-numeric store throws NumberFormatException.
		StoreTotalsMessage totals = StoreTotalsMessage.newBuilder()
				.setTransactionNumber(t.getTransNum())
				.setAccountingDate((int) dateToLocalDate(trx.getTransDate()).toEpochDay())
				.setStoreId(Integer.parseInt(trx.getStore()))
				.setGrossPos(t.getGrossPos()).setGrossNeg(t.getGrossNeg()).setGrossSales(t.getGrossSales()).setCancels(t.getCancels())
				.setDeposits(t.getDeposits()).setDepositsCancels(t.getDepositCancels()).setDepositsReturns(t.getDepositReturns())
				.setRefunds(t.getRefunds()).setDiscounts(t.getDiscounts()).setStandaloneSales(t.getStandaloneSales())
				.setAmtmirsa(t.getAmtmirsa()).setAmtmirpy(t.getAmtmirpy())
				.setAmtCashLoan(t.getAmtCashLoan()).setAmtCheckLoan(t.getAmtCheckLoan()).setAmtFoodsLoan(t.getAmtFoodsLoan())
				.setAmtMisc1Loan(t.getAmtMisc1Loan()).setAmtMisc2Loan(t.getAmtMisc2Loan()).setAmtMisc3Loan(t.getAmtMisc3Loan())
				.setAmtManufLoan(t.getAmtManufLoan()).setAmtStoreLoan(t.getAmtStoreLoan())
				.setAmtCashPickup(t.getAmtCashPickup()).setAmtCheckPickup(t.getAmtCheckPickup()).setAmtFoodsPickup(t.getAmtFoodsPickup())
				.setAmtMisc1Pickup(t.getAmtMisc1Pickup()).setAmtMisc2Pickup(t.getAmtMisc2Pickup()).setAmtMisc3Pickup(t.getAmtMisc3Pickup())
				.setAmtManufPickup(t.getAmtManufPickup()).setAmtStorePickup(t.getAmtStorePickup())
				.setAmtCashCounted(t.getAmtCashCounted()).setAmtCheckCounted(t.getAmtCheckCounted())
				.setAmtFoodsCounted(t.getAmtFoodsCounted()).setAmtMisc1Counted(t.getAmtMisc1Counted())
				.setAmtMisc2Counted(t.getAmtMisc2Counted()).setAmtMisc3Counted(t.getAmtMisc3Counted())
				.setAmtManufCounted(t.getAmtManufCounted()).setAmtStoreCounted(t.getAmtStoreCounted())
				.setAmtCashNet(t.getAmtCashNet()).setAmtCheckNet(t.getAmtCheckNet()).setAmtFoodsNet(t.getAmtFoodsNet())
				.setAmtMisc1Net(t.getAmtMisc1Net()).setAmtMisc2Net(t.getAmtMisc2Net()).setAmtMisc3Net(t.getAmtMisc3Net())
				.setAmtManufNet(t.getAmtManufNet()).setAmtStoreNet(t.getAmtStoreNet())
				.setGrossAdjustment(t.getGrossAdjustment())
				.build();
		// The closing time is split by DateFormatter into a date epoch and a time-of-day epoch,
		// both narrowed to int.
		return StoreClosingUpdate.newBuilder().setStoreTotals(totals)
				.setClosingTransaction(new StoreClosingTransactionDateTime((int) localDateTimeToLocalDateEpoch(closingTime),
						(int) localDateTimeToLocalTimeEpoch(closingTime)))
				.build();
	}
}
