/*
 * Writes one batch row per manager-override reason. insertTrama loops over the reasons and calls
 * the base insertTrama with each reason's index. setNonKeyValues then uses that index to pick the
 * reason text.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;

import java.sql.SQLException;
import java.text.ParseException;

public class ManagerOverrideBatchInsert extends TramaBatchInsert<ManagerOverrideTrama> {

  public ManagerOverrideBatchInsert(TlcOliConfig sql, String schema) {
    super(sql, schema);
  }

  @Override
  public void insertTrama(TramaKey key, ManagerOverrideTrama trama, String source,
      int... alternateValues) throws SQLException, ParseException {
    // The caller's alternateValues are ignored. A trama with zero reasons writes no rows, and one
    // with three reasons writes rows for indexes 0, 1 and 2.
    for (int i = 0; i < trama.getReasonsNumber(); i++) {
      super.insertTrama(key, trama, source, i);
    }
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertManagerOverrideStm();
  }

  @Override
  protected void setNonKeyValues(ManagerOverrideTrama trama, String source,
      int... alternateSequences) throws SQLException {
    preparedStatement.setString(nextPosition(), trama.getOverride());
    // alternateSequences[0] is the reason index supplied by the loop in insertTrama.
    preparedStatement.setString(nextPosition(), trama.getReason(alternateSequences[0]));
    preparedStatement.setString(nextPosition(), source);
  }

}
