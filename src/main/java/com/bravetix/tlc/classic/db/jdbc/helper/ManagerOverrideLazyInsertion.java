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
   * One insert per reason. Each reason is parsed as an int and passed as the alternate value, so a
   * non-numeric reason throws NumberFormatException before that insert.
   */
  @Override
  public void insert(TramaKey key, ManagerOverrideTrama trama, String source)
      throws SQLException, ParseException {
    TramaInsert<ManagerOverrideTrama> inserter = lazyGet();
    for (int i = 0; i < trama.getReasonsNumber(); i++) {
      inserter.insertTrama(key, trama, source, Integer.parseInt(trama.getReason(i)));
    }
  }

}
