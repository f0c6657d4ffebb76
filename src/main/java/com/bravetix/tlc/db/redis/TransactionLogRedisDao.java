/*
 * Keeps each transaction log's status code and hash in Redis, keyed by accounting date, store,
 * terminal and transaction number. Lookups take a transaction header and writes take a flattened
 * log. Both are turned into the same AlternateTransactionKey, so a log merged here is found again
 * by a header with matching fields. Issue storage is not handled and throws
 * UnsupportedOperationException.
 */
package com.bravetix.tlc.db.redis;

import com.bravetix.tlc.db.TransactionLogDao;
import com.bravetix.tlc.db.jdbc.config.RedisConfig;
import com.bravetix.tlc.model.AlternateTransactionKey;
import com.bravetix.tlc.model.ExistingTransactionLog;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.TransactionLogValue;
import com.bravetix.tlc.model.avro.TransactionHeader;

public class TransactionLogRedisDao extends RedisDao<AlternateTransactionKey, TransactionLogValue> implements TransactionLogDao
{
  private final long cacheTtl;
  /**
   * Shared result for every miss: not existing, status 0, hash 0.
   */
  private final ExistingTransactionLog nonExistingTransactionLog;


  public TransactionLogRedisDao(RedisConfig config, RedisSerializer<AlternateTransactionKey> keySerializer, RedisValueSerDe<TransactionLogValue> valueSerializer, long cacheTtl)
  {
    super(config, keySerializer, valueSerializer);
    this.cacheTtl = cacheTtl;
    nonExistingTransactionLog = new ExistingTransactionLog(false, 0, 0L);
  }


  @Override
  public ExistingTransactionLog findTransactionLog(TransactionHeader header)
  {
    TransactionLogValue res = hget(toKey(header));
    // A null from hget means there is no entry under the key; returning the shared instance avoids
    // creating a new object for each miss.
    if (res == null)
      return nonExistingTransactionLog;
    return new ExistingTransactionLog(true, res.getStatusCode(), res.getHash());
  }


  @Override
  public void mergeTransactionLog(FlattenedTransactionLog transactionLog)
  {
    // Each merge passes cacheTtl to the base class together with the key and the new status code
    // and hash.
    merge(toKey(transactionLog), new TransactionLogValue(transactionLog.getStatusCode(), transactionLog.getHash()), cacheTtl);
  }


  @Override
  public void saveTransactionIssues(FlattenedTransactionLog transactionLog)
  {
    throw new UnsupportedOperationException();
  }


  @Override
  public void deleteTransactionIssues(FlattenedTransactionLog transactionLog)
  {
    throw new UnsupportedOperationException();
  }


  private static AlternateTransactionKey toKey(TransactionHeader header)
  {
    return new AlternateTransactionKey(header.getAccountingDate(),
        header.getStoreId(),
        header.getTerminalNumber(),
        header.getTransactionNumber());
  }


  private static AlternateTransactionKey toKey(FlattenedTransactionLog transactionLog)
  {
    return new AlternateTransactionKey(transactionLog.getAccountingDate(),
        transactionLog.getStoreId(),
        transactionLog.getTerminalNumber(),
        transactionLog.getTransactionNumber());
  }

}
