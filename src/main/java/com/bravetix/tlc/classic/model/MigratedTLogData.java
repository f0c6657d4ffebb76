/*
 * Pairs a TLogData record (f0) with a Boolean migrated-store flag (f1) in a Flink Tuple2; the
 * no-argument constructor leaves both fields null.
 */
package com.bravetix.tlc.classic.model;

import com.bravetix.tlc.model.TLogData;

import org.apache.flink.api.java.tuple.Tuple2;

public class MigratedTLogData extends Tuple2<TLogData, Boolean> {
	private static final long serialVersionUID = -8568569466933117896L;

	public MigratedTLogData() {
		super();
	}

	public MigratedTLogData(TLogData tLogData, Boolean isMigratedStore) {
		super(tLogData, isMigratedStore);
	}

	public TLogData getTLogData() {
		return this.f0;
	}

	public Boolean isMigratedStore() {
		return this.f1;
	}
}
