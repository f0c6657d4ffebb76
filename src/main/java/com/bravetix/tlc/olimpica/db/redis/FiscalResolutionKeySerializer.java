/*
 * Encodes a FiscalResolutionKey as its toString text, either as UTF-8 bytes or as the plain
 * string, for use as a Redis key; because that toString is Lombok-generated from every field,
 * changing a field changes every key.
 */
package com.bravetix.tlc.olimpica.db.redis;

import com.bravetix.tlc.db.redis.RedisSerializer;
import com.bravetix.tlc.olimpica.model.FiscalResolutionKey;

import java.nio.charset.StandardCharsets;

public class FiscalResolutionKeySerializer implements RedisSerializer<FiscalResolutionKey> {

	private static final long serialVersionUID = 9126900352250384386L;

	@Override
	public byte[] serialize(final FiscalResolutionKey key) {
		return key.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public String toString(FiscalResolutionKey key) {
		return key.toString();
	}
}
