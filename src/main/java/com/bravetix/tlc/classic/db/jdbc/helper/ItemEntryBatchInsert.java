/*
 * Binds an item-entry trama to the batched item-entry insert. It writes the item code, extended
 * price, department and family, then two sets of 16 indicator flags as "T"/"F", two numeric
 * indicators and the source.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;

import java.sql.SQLException;

public class ItemEntryBatchInsert extends TramaBatchInsert<ItemEntryTrama> {

  public ItemEntryBatchInsert(TlcOliConfig sql, String schema) {
    super(sql, schema);
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertItemEntryStm();
  }

  @Override
  protected void setNonKeyValues(ItemEntryTrama trama, String source, int... alternateSequences)
      throws SQLException {
    preparedStatement.setString(nextPosition(), trama.getItemCode());
    preparedStatement.setString(nextPosition(), trama.getXprice());
    preparedStatement.setString(nextPosition(), trama.getDepartment());
    preparedStatement.setString(nextPosition(), trama.getFamilyNumber());

    // Indexes 0 to 15 of each flag set give 32 string parameters in total; the first set is bound
    // before the second.
    for (int j = 0; j <= 15; j++) {
      preparedStatement.setString(nextPosition(), trama.getIndicat1(j) ? "T" : "F");
    }

    for (int k = 0; k <= 15; k++) {
      preparedStatement.setString(nextPosition(), (trama.getIndicat2(k) ? "T" : "F"));
    }

    // getIndicat3 is read at indexes 1 and 2 and bound as integers.
    preparedStatement.setInt(nextPosition(), trama.getIndicat3(1));
    preparedStatement.setInt(nextPosition(), trama.getIndicat3(2));
    preparedStatement.setString(nextPosition(), source);
  }

}
