/*
 * Pairs a store number (f0) with a Boolean migrated flag (f1) in a Flink Tuple2, and the getters
 * just read those two fields.
 */
package com.bravetix.tlc.classic.model;

import org.apache.flink.api.java.tuple.Tuple2;

public class MigratedStore extends Tuple2<Integer, Boolean> {
	private static final long serialVersionUID = -2269700079190142399L;

	public MigratedStore() {
		super();
	}

	public MigratedStore(Integer store, Boolean isMigrated) {
		super(store, isMigrated);
	}

	public Integer getStore() {
		return this.f0;
	}

	public Boolean isMigrated() {
		return this.f1;
	}
}
