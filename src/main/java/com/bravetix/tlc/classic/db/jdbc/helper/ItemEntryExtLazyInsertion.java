/*
 * Builds its item-entry extension inserter on first use and passes the key's sequence as the
 * alternate value.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.function.Supplier;

public class ItemEntryExtLazyInsertion extends LazyInsertion<ItemEntryExtTrama> {

  public ItemEntryExtLazyInsertion(Supplier<TramaInsert<ItemEntryExtTrama>> tramaInsertSupplier) {
    super(tramaInsertSupplier);
  }

  @Override
  public void insert(TramaKey key, ItemEntryExtTrama trama, String source)
      throws SQLException, ParseException {
    // When the inserter is an ItemEntryExtBatchInsert, that class reads key.getSequence() itself,
    // so this argument has the same value.
    lazyGet().insertTrama(key, trama, source, key.getSequence());
  }

}
