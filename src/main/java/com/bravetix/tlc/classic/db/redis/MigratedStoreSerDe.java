/*
 * Converts MigratedStore values to and from Redis bytes with FST binary serialization. The
 * string-map and bulk text forms are not supported and throw UnsupportedOperationException.
 */
package com.bravetix.tlc.classic.db.redis;

import com.bravetix.tlc.classic.model.MigratedStore;
import com.bravetix.tlc.db.redis.RedisValueSerDe;

import java.util.Iterator;
import java.util.Map;

import org.nustaq.serialization.FSTConfiguration;

public class MigratedStoreSerDe implements RedisValueSerDe<MigratedStore> {

	private static final long serialVersionUID = 8666033886510866320L;
	private static final FSTConfiguration FST_CONF = FSTConfiguration.createDefaultConfiguration();

	static {
		// Registering the class lets FST write a short id in place of the class name, so any
		// reader must register the same classes in the same order to decode.
		FST_CONF.registerClass(MigratedStore.class);
	}

	@Override
	public MigratedStore deserialize(byte[] bytes) {
		// The cast throws ClassCastException if the bytes hold some other type.
		return (MigratedStore)FST_CONF.asObject(bytes);
	}

	@Override
	public byte[] serialize(MigratedStore x) {
		return FST_CONF.asByteArray(x);
	}

	@Override
	public MigratedStore fromString(Map<String, String> x) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, String> toString(MigratedStore x) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator<String> toBulk(MigratedStore x) {
		throw new UnsupportedOperationException();
	}
}
