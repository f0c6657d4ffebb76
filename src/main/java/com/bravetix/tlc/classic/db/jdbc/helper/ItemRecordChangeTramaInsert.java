/*
 * Binds an item-record change trama to its insert. The old data, new data and source follow
 * whatever the inherited setKeyValues binds, in that order.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.ItemRecordChangeTrama;

import java.sql.SQLException;

public class ItemRecordChangeTramaInsert extends TramaInsert<ItemRecordChangeTrama> {


  public ItemRecordChangeTramaInsert(TlcOliConfig sql, String schema)
      throws IllegalArgumentException {
    super(sql, schema);
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertItemRecordChangeStm();
  }

  @Override
  protected void setNonKeyValues(ItemRecordChangeTrama trama, String source,
      int... alternateSequences) throws SQLException {
    // Both values are bound as the raw strings from the trama, with no empty-value conversion.
    preparedStatement.setString(nextPosition(), trama.getOldData());
    preparedStatement.setString(nextPosition(), trama.getNewData());
    preparedStatement.setString(nextPosition(), source);
  }

}
