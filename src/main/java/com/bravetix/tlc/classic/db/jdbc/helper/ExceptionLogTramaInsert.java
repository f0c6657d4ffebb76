/*
 * Writes one exception-log row per trama without the shared key columns. setKeyValues does
 * nothing, and the store number comes from the first alternate sequence instead. The remaining
 * columns hold the terminal, transaction number, date, four data fields and a fixed flag.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.ExceptionLogTrama;

import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;

public class ExceptionLogTramaInsert extends TramaInsert<ExceptionLogTrama> {


  public ExceptionLogTramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
    super(sql, schema);
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertExceptionLogStm();
  }

  /**
   * Because nothing is bound here, the store is the first parameter set for this statement.
   */
  @Override
  protected void setKeyValues(TramaKey key) {
    // NO-OP
  }

  @Override
  protected void setNonKeyValues(ExceptionLogTrama trama, String source, int... alternateSequences)
      throws SQLException, ParseException {
    // Callers must pass the store as alternateSequences[0]. An empty varargs array throws
    // ArrayIndexOutOfBoundsException before anything is bound.
    int store = alternateSequences[0];

    preparedStatement.setInt(nextPosition(), store);
    preparedStatement.setString(nextPosition(), trama.getTerminal());
    preparedStatement.setString(nextPosition(), trama.getTransNum());
    // The transaction date is converted to java.sql.Date through its millisecond value.
    preparedStatement.setDate(nextPosition(), new Date(trama.getTransDate().getTime()));
    preparedStatement.setString(nextPosition(), trama.getData1());
    preparedStatement.setString(nextPosition(), trama.getData2());
    preparedStatement.setString(nextPosition(), trama.getData3());
    preparedStatement.setString(nextPosition(), trama.getData4());
    // Every row gets the constant "1" here. The source argument is never bound by this helper.
    preparedStatement.setString(nextPosition(), "1");
  }

}
