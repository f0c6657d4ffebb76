/*
 * Stores FiscalResolution values in Redis as FST-encoded bytes through one static
 * FSTConfiguration. The string-map and bulk forms of RedisValueSerDe throw
 * UnsupportedOperationException, so callers must use the byte-array path.
 */
package com.bravetix.tlc.olimpica.db.redis;

import com.bravetix.tlc.db.redis.RedisValueSerDe;
import com.bravetix.tlc.olimpica.model.FiscalResolution;

import java.util.Iterator;
import java.util.Map;

import org.nustaq.serialization.FSTConfiguration;

public class FiscalResolutionSerDe implements RedisValueSerDe<FiscalResolution> {

	private static final long serialVersionUID = 1970484760193154031L;

	/**
	 * Shared by every instance; the static block registers FiscalResolution on it when the class
	 * loads, before any serialize or deserialize call.
	 */
	private static final FSTConfiguration FST_CONF = FSTConfiguration.createDefaultConfiguration();

	static {
		FST_CONF.registerClass(FiscalResolution.class);
	}

	@Override
	public FiscalResolution deserialize(byte[] bytes) {
		// The cast throws ClassCastException if the bytes decode to another type.
		return (FiscalResolution) FST_CONF.asObject(bytes);
	}

	@Override
	public byte[] serialize(FiscalResolution fiscalResolution) {
		return FST_CONF.asByteArray(fiscalResolution);
	}

	@Override
	public FiscalResolution fromString(Map<String, String> stringMap) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, String> toString(FiscalResolution fiscalResolution) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator<String> toBulk(FiscalResolution fiscalResolution) {
		throw new UnsupportedOperationException();
	}

}
