/*
 * Runs the historic log job from its main in a local Flink environment against live Kafka and
 * database servers. The test clears the rows of store 818 and writes one Avro transaction to a
 * topic unique to the run. It starts the job on a thread and polls the row counts until they match
 * or two minutes pass. It then cancels the job and checks the rows. counts reads all nine tables
 * in a single query, in the order of TABLES.
 */
package com.bravetix.tlc.flink.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.serialization.TransactionAvroSerializationSchema;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;

import java.math.BigDecimal;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.junit.jupiter.api.Test;

import testutil.Convert;
import testutil.Db;
import testutil.LocalEnvironment;
import testutil.Trx;

/**
 * The job from its main in a local environment against the servers of ./services: an accepted
 * transaction of store 818 on the transactions topic, as TlcMessageKafkaJob writes it, becomes its
 * fact rows, metadata and audit in TLCLIN.
 */
class HistoricLogKafkaJobTest {

	static final String[] TABLES = { "ITEM_SALES_FACT", "ITEM_SALES_DISCOUNTS_FACT", "ITEM_SALES_VAT_DISCOUNTS_FACT",
			"TENDER_TRANSACTIONS_FACT", "TRANSACTION_PROMOTIONS_FACT", "FISCAL_METADATA", "USER_EXITS_METADATA",
			"TRANSACTION_AUDIT", "TRANSACTION_ISSUES" };

	@Test
	void writesTheFactsOfATransactionFromTheTopic() throws Exception {
		Transaction transaction = Convert.with(new OliTramasConverterFactory(), new Trx(93, 346).item(7701234, 6000, true)
				.discount(12, 500).item(7702001, 4000, false).discount(30, 1000).tender(11, 12000).change(11, 1600)
				.tax(1900, 10000).fiscalNumber("SETP", 12346));
		// The store is set after conversion, so every row of this test falls under 818 and the
		// cleanup can go by store alone.
		transaction.getHeader().setStoreId(818);
		try (Db db = new Db()) {
			for (String table : TABLES) {
				db.update("DELETE FROM TLCLIN." + table + " WHERE STORE = 818");
			}
			// The millisecond suffix gives each run a fresh topic and consumer group, so records
			// of earlier runs are never read.
			String run = "t8-test-" + System.currentTimeMillis();
			String[] args = { "--transactions.topic", run + "-transactions", "--group.id", run, "--start-strategy", "start" };
			Properties props = new KafkaFlinkConfig(ParameterTool.fromArgs(new String[0])).getProperties();
			try (KafkaProducer<byte[], byte[]> producer = new KafkaProducer<>(props, new ByteArraySerializer(), new ByteArraySerializer())) {
				// get blocks until the broker acknowledges the record, so the record exists before
				// the job starts.
				producer.send(new ProducerRecord<>(run + "-transactions", new TransactionAvroSerializationSchema().serialize(transaction))).get();
			}

			CompletableFuture<JobClient> submitted = new CompletableFuture<>();
			// The future is handed to LocalEnvironment, and the finally block cancels the job
			// through the JobClient it holds.
			LocalEnvironment.install(List.of(submitted));
			// main runs on its own thread so the test can poll meanwhile; its exception on
			// cancellation is swallowed.
			Thread job = new Thread(() -> {
				try {
					HistoricLogKafkaJob.main(args);
				} catch (Exception e) {
					// cancelled at the end of the test
				}
			});
			try {
				job.start();
				long end = System.currentTimeMillis() + 120_000;
				// The loop ends on the expected counts or at the deadline; on a timeout, the
				// assertion below reports the counts found.
				while (System.currentTimeMillis() < end && !counts(db).equals(List.of(List.of(2L, 1L, 0L, 1L, 1L, 1L, 0L, 1L, 0L)))) {
					Thread.sleep(500);
				}
			} finally {
				// If the job was never submitted, nothing is cancelled, and the join below bounds
				// the wait.
				if (submitted.isDone()) {
					// Waits for the cancellation to finish before joining.
					submitted.get().cancel().get();
				}
				job.join(60_000);
				// Runs in finally, so install is undone even when polling throws.
				LocalEnvironment.uninstall();
			}

			// two items (PLU groups), the item discount, a tender, the transaction discount, the
			// fiscal number and the audit row; no issue
			assertEquals(List.of(List.of(2L, 1L, 0L, 1L, 1L, 1L, 0L, 1L, 0L)), counts(db));
			// Terminal and number come through the topic unchanged, and the tax is the same 878 as
			// in the direct DAO save.
			assertEquals(List.of(List.of(93, 346, 7701234L, new BigDecimal("878.0000")), List.of(93, 346, 7702001L, new BigDecimal("0.0000"))),
					db.rows("SELECT TERMINAL, TRANSNUM, ITEMCODE, TAX_AMOUNT FROM TLCLIN.ITEM_SALES_FACT WHERE STORE = 818"
							+ " ORDER BY TRANS_SEQUENCE"));
		}
	}

	/**
	 * The same one-row query of nine counts, filtered only by store 818.
	 */
	static List<List<Object>> counts(Db db) throws Exception {
		StringBuilder sql = new StringBuilder("SELECT ");
		for (String table : TABLES) {
			sql.append(sql.length() > 7 ? ", " : "").append("(SELECT COUNT(*) FROM TLCLIN.").append(table).append(" WHERE STORE = 818)");
		}
		return db.rows(sql.toString());
	}

}
