/*
 * Builds the Redis key bytes for a store number from its formatted text, encoded with the platform
 * default charset.
 */
package com.bravetix.tlc.classic.db.redis;

import com.bravetix.tlc.db.redis.RedisSerializer;

public class MigratedStoreKeySerializer implements RedisSerializer<Integer> {

	private static final long serialVersionUID = -4564131725118045792L;

	@Override
	public byte[] serialize(Integer store) {
		return toString(store).getBytes();
	}

	@Override
	public String toString(Integer store) {
		// Pads to at least three digits, so 7 gives mig_007 while 1234 keeps all digits as
		// mig_1234.
		return String.format("mig_%03d", store);
	}
}
