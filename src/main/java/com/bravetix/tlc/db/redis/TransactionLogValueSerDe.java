/*
 * Converts a TransactionLogValue, which holds a status code and a hash, into the forms the Redis
 * layer uses: FST bytes, a field map keyed by statusCode and hash, and a bulk sequence of the two
 * values. fromString reverses toString.
 */
package com.bravetix.tlc.db.redis;

import com.bravetix.tlc.model.TransactionLogValue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.nustaq.serialization.FSTConfiguration;

public class TransactionLogValueSerDe implements RedisValueSerDe<TransactionLogValue>
{
  private static final long serialVersionUID = 7753543895895041979L;
  private static final FSTConfiguration FST_CONF = FSTConfiguration.createDefaultConfiguration();
  static
  {
    FST_CONF.registerClass(TransactionLogValue.class);
  }

  public static final String STATUS_CODE = "statusCode";
  public static final String HASH = "hash";


  @Override
  public TransactionLogValue deserialize(byte[] bytes)
  {
    return (TransactionLogValue)FST_CONF.asObject(bytes);
  }


  @Override
  public byte[] serialize(TransactionLogValue value)
  {
    return FST_CONF.asByteArray(value);
  }


  @Override
  public TransactionLogValue fromString(Map<String, String> stringMap)
  {
    // A missing or non-numeric field makes parseInt or parseLong throw NumberFormatException.
    return new TransactionLogValue(Integer.parseInt(stringMap.get(STATUS_CODE)),
        Long.parseLong(stringMap.get(HASH)));
  }


  @Override
  public Map<String, String> toString(TransactionLogValue transactionLogValue)
  {
    // Status 2 and hash 99 give {statusCode=2, hash=99}; Map.of returns an immutable map.
    return Map.of(
        STATUS_CODE, "" + transactionLogValue.getStatusCode(),
        HASH, "" + transactionLogValue.getHash()
    );
  }


  @Override
  public Iterator<String> toBulk(TransactionLogValue transactionLogValue)
  {
    // The order is status code, then hash, with no field names.
    return Arrays.asList(
        "" + transactionLogValue.getStatusCode(),
        "" + transactionLogValue.getHash()
    ).iterator();
  }

}
