/*
 * Builds the Redis key for a TLogTransactionKey as text. The key starts with the transaction time
 * as HHmm, followed by the string that TransactionKeyTransformer.formatKey produces from the
 * yyMMdd date, store, terminal and transaction number.
 */
package com.bravetix.tlc.db.redis;

import com.bravetix.tlc.model.TLogTransactionKey;
import com.bravetix.tlc.transformations.TransactionKeyTransformer;

import org.apache.commons.lang3.time.FastDateFormat;

public class TLogTransactionKeySerializer implements RedisSerializer<TLogTransactionKey>
{
  private static final long serialVersionUID = 5446994791300517226L;

  private final FastDateFormat dateFormat = FastDateFormat.getInstance("yyMMdd");
  private final FastDateFormat timeFormat = FastDateFormat.getInstance("HHmm");


  @Override
  public byte[] serialize(TLogTransactionKey key)
  {
    return toString(key).getBytes();
  }


  @Override
  public String toString(TLogTransactionKey key)
  {
    // A transaction at 14:05 starts its key with 1405, ahead of the formatted date and
    // identifiers.
    return timeFormat.format(key.getTransactionDateTime())
        .concat(TransactionKeyTransformer.formatKey(
            dateFormat.format(key.getTransactionDate()),
            key.getStoreId(),
            key.getTerminal(),
            key.getTransactionNumber()
        ));
  }

}
