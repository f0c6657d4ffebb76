/*
 * Binds a data-entry trama to the batched data-entry insert. The ten data fields, the additional
 * data and the source follow whatever the inherited setKeyValues binds. The set calls must keep
 * the statement's column order, because each one takes the next position.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.DataEntryTrama;

import java.sql.SQLException;

public class DataEntryBatchInsert extends TramaBatchInsert<DataEntryTrama> {

  public DataEntryBatchInsert(TlcOliConfig sql, String schema) {
    super(sql, schema);
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertDataEntryStm();
  }

  @Override
  protected void setNonKeyValues(DataEntryTrama trama, String source, int... alternateSequences)
      throws SQLException {
    // Data fields are 1-based here: getData(1) through getData(10) give ten parameters.
    for (int i = 1; i <= 10; i++) {
      preparedStatement.setString(nextPosition(), trama.getData(i));
    }
    preparedStatement.setString(nextPosition(), trama.getAditionalData());
    preparedStatement.setString(nextPosition(), source);
  }

}
