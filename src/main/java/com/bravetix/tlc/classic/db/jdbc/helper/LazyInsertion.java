/*
 * Defers building a TramaInsert until the first insert, then reuses it for every later trama of
 * this type. On close it closes the inserter only if one was built.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.function.Supplier;

public class LazyInsertion<T extends AbstractTrxTrama> implements AutoCloseable {

  private final Supplier<TramaInsert<T>> tramaInsertSupplier;
  /**
   * Null until the first lazyGet; close() checks this to skip an inserter that was never built.
   */
  private TramaInsert<T> tramaInsert;

  public LazyInsertion(Supplier<TramaInsert<T>> tramaInsertSupplier) {
    this.tramaInsertSupplier = tramaInsertSupplier;
  }

  protected TramaInsert<T> lazyGet() {
    if (tramaInsert == null) {
      // The supplier is called at most once per instance while the result stays non-null.
      tramaInsert = tramaInsertSupplier.get();
    }
    return tramaInsert;
  }

  public void insert(TramaKey key, T trama, String source) throws SQLException, ParseException {
    lazyGet().insertTrama(key, trama, source);
  }

  @Override
  public void close() throws Exception {
    if (tramaInsert != null)
      tramaInsert.close();
  }

}
