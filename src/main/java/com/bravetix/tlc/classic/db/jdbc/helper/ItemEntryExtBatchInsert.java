/*
 * Binds an item-entry extension trama using the key's own sequence rather than caller-supplied
 * values. It writes the adjusted sequence, six numeric fields, nine flags and the source.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;

import java.sql.SQLException;
import java.text.ParseException;

public class ItemEntryExtBatchInsert extends TramaBatchInsert<ItemEntryExtTrama> {

  public ItemEntryExtBatchInsert(TlcOliConfig sql, String schema) {
    super(sql, schema);
  }

  @Override
  public void insertTrama(TramaKey key, ItemEntryExtTrama trama, String source,
      int... alternateValues) throws SQLException, ParseException {
    // The finally block resets the position even when a set call or insertRecord throws, so the
    // next trama starts again at the first parameter.
    try {
      setKeyValues(key);
      // The caller's alternateValues are ignored; key.getSequence() is passed on instead.
      setNonKeyValues(trama, source, key.getSequence());
      insertRecord();
    } finally {
      resetPosition();
    }
  }
  
  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertItemEntryExtStm();
  }

  @Override
  protected void setNonKeyValues(ItemEntryExtTrama trama, String source, int... alternateSequences)
      throws SQLException {
    // The stored sequence is one less than the key's: key sequence 3 is written as 2.
    preparedStatement.setInt(nextPosition(), alternateSequences[0] - 1);
    // Each numeric field maps an empty string to 0; any other non-numeric text makes
    // Integer.parseInt throw NumberFormatException.
    preparedStatement.setInt(nextPosition(),
        trama.getMgroup().equals("") ? 0 : Integer.parseInt(trama.getMgroup()));
    preparedStatement.setInt(nextPosition(),
        trama.getDealQty().equals("") ? 0 : Integer.parseInt(trama.getDealQty()));
    preparedStatement.setInt(nextPosition(),
        trama.getPriceMethod().equals("") ? 0 : Integer.parseInt(trama.getPriceMethod()));
    preparedStatement.setInt(nextPosition(),
        trama.getSaleQty().equals("") ? 0 : Integer.parseInt(trama.getSaleQty()));
    preparedStatement.setInt(nextPosition(),
        trama.getSalePrice().equals("") ? 0 : Integer.parseInt(trama.getSalePrice()));
    preparedStatement.setInt(nextPosition(),
        trama.getQtyorwgt().equals("") ? 0 : Integer.parseInt(trama.getQtyorwgt()));

    // Nine flags, indexes 0 through 8.
    for (int j = 0; j <= 8; j++) {
      preparedStatement.setString(nextPosition(), trama.getIndicat1(j) ? "T" : "F");
    }

    preparedStatement.setString(nextPosition(), source);

  }

}
