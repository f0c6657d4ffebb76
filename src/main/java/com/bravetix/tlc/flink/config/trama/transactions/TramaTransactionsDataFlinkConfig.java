/*
 * Supplies SQL statements for the trama transactions table by looking up fixed keys in a
 * properties file that the base class constructor loads. Each getter reads one key from the
 * inherited parameter holder on every call, so the file must define all three keys for callers to
 * receive statements.
 */
package com.bravetix.tlc.flink.config.trama.transactions;

import com.bravetix.tlc.db.jdbc.config.TramaTransactionsDataConfig;
import com.bravetix.tlc.flink.config.BaseFlinkConfig;

import java.io.IOException;

public class TramaTransactionsDataFlinkConfig extends BaseFlinkConfig implements TramaTransactionsDataConfig {

    public static final String DEFAULT_CONFIG_FILE = "trama-transactions-data.properties";

    public TramaTransactionsDataFlinkConfig() throws IOException {
        super(DEFAULT_CONFIG_FILE, true);
    }

    @Override
    public String getCreateTramaTransactionsTable() {
        // Table creation DDL, stored under a key distinct from the insert and find statements.
        return parameter.get("trama.transactions.data.ddl");
    }

    @Override
    public String getInsertTramaTransaction() {
        return parameter.get("trama.transactions.insert");
    }

    @Override
    public String getFindTramaTransaction() {
        return parameter.get("trama.transactions.find");
    }
}
