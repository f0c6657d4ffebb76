/*
 * Binds the shared JDBC settings to one fixed properties file, whose path is resolved against the
 * process working directory.
 */
package com.bravetix.tlc.flink.config.trama.transactions;

import com.bravetix.tlc.flink.config.JdbcFlinkConfig;

import java.io.IOException;

public class JdbcFlinkTramaTransactionsConfig extends JdbcFlinkConfig {

    public static final String FILE_CONFIG_PATH = "./config/db-trama-transactions.properties";

    public JdbcFlinkTramaTransactionsConfig() throws IOException {
        super(FILE_CONFIG_PATH);
    }
}
