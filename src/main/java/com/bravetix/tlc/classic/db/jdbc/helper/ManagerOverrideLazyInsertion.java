package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.function.Supplier;

public class ManagerOverrideLazyInsertion extends LazyInsertion<ManagerOverrideTrama> {

  public ManagerOverrideLazyInsertion(
      Supplier<TramaInsert<ManagerOverrideTrama>> tramaInsertSupplier) {
    super(tramaInsertSupplier);
  }

  /**
   * The inserter writes one row per reason itself, each with the reason's index, so the trama is
   * handed on once.
   */
  @Override
  public void insert(TramaKey key, ManagerOverrideTrama trama, String source)
      throws SQLException, ParseException {
    TramaInsert<ManagerOverrideTrama> inserter = lazyGet();
    inserter.insertTrama(key, trama, source);
  }

}
