/*
 * Stands in for a lazy insertion when no inserter is registered for a trama: it logs the key and
 * trama at warn level and writes nothing.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DummyLazyInsertion extends LazyInsertion<AbstractTrxTrama> {

  private static final Logger LOG = LoggerFactory.getLogger(DummyLazyInsertion.class);

  public DummyLazyInsertion() {
    // This insert never calls lazyGet, so the null supplier is never used, and close() finds no
    // inserter to close.
    super(null);
  }

  @Override
  public void insert(TramaKey key, AbstractTrxTrama trama, String source) {
    LOG.warn("Trying to insert a trama that was not registered {}: {}", key, trama);
  }

}
