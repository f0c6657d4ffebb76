/*
 * Flink-side settings for the migrated-store lookup, loaded by the base class from the
 * sql-classic-tlclin properties file, giving the select statement stored under a single key.
 */
package com.bravetix.tlc.classic.flink.config;

import com.bravetix.tlc.classic.db.jdbc.config.MigratedStoresConfig;
import com.bravetix.tlc.flink.config.BaseFlinkConfig;

import java.io.IOException;

public class MigratedStoresFlinkConfig extends BaseFlinkConfig implements MigratedStoresConfig {

	private static final long serialVersionUID = 2809898433034363300L;
	private static final String DEFAULT_CONFIG_FILE = "sql-classic-tlclin.properties";

	public MigratedStoresFlinkConfig() throws IOException {
		super(DEFAULT_CONFIG_FILE, true);
	}

	@Override
	public String getSelectMigratedStoreStm() {
		return parameter.get("stm.select.migrated.store");
	}
}
