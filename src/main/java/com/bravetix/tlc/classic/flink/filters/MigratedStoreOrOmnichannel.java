/*
 * Flink filter that keeps records from migrated stores, plus any record whose transaction source
 * is OMNICHANNEL in any letter case.
 */
package com.bravetix.tlc.classic.flink.filters;

import com.bravetix.tlc.classic.model.MigratedTLogData;
import com.bravetix.tlc.model.TLogData;

import org.apache.flink.api.common.functions.FilterFunction;

public class MigratedStoreOrOmnichannel implements FilterFunction<MigratedTLogData> {

	private static final long serialVersionUID = -2397141680432694142L;

	@Override
	public boolean filter(MigratedTLogData migratedTLogData) {
		TLogData tLogData = migratedTLogData.getTLogData();

		// Records lacking log data or a transaction are dropped, so the check below never reads
		// through a null.
		if (tLogData == null || tLogData.getTLogTransaction() == null) {
			return false;
		}

		// With the constant as receiver, a null source gives false.
		return migratedTLogData.isMigratedStore() || "OMNICHANNEL".equalsIgnoreCase(tLogData.getTLogTransaction().getSource());
	}
}
