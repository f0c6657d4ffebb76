/*
 * Writes one transaction header row. It binds the store, terminal, transaction number and date
 * from the key, then the counters, operator and time fields from the trama. After these come 32
 * indicator flags as "T"/"F", the parsed date-time, a constant "T" and the source. Each set call
 * takes the next position, so the statement's placeholders must follow exactly this order.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.HeaderTrama;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;

import org.apache.commons.lang3.time.FastDateFormat;

public class HeaderTramaInsert extends TramaInsert<HeaderTrama> {

  /**
   * Ten digits: two-digit year, month, day, hour and minute, with no seconds.
   */
  private static final String DATE_TIME_FORMAT = "yyMMddHHmm";
  /**
   * FastDateFormat is thread-safe, so one static instance is shared by all inserters;
   * getInstance(pattern) uses the default time zone and locale.
   */
  private static final FastDateFormat FAST_DATE_TIME_FORMAT =
      FastDateFormat.getInstance(DATE_TIME_FORMAT);


  public HeaderTramaInsert(TlcOliConfig sql, String schema) {
    super(sql, schema);
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertHeaderStm();
  }

  @Override
  protected void setKeyValues(TramaKey key) throws SQLException {
    // Unlike the helpers that inherit setKeyValues, this override binds the four key columns
    // itself, as strings apart from the date.
    preparedStatement.setString(nextPosition(), key.getStore());
    preparedStatement.setString(nextPosition(), key.getTerminal());
    preparedStatement.setString(nextPosition(), key.getTransnum());
    preparedStatement.setDate(nextPosition(), key.getTransdate());
  }

  @Override
  protected void setNonKeyValues(HeaderTrama trama, String source, int... alternateSequences)
      throws SQLException {
    preparedStatement.setString(nextPosition(), trama.getTransactionType());
    preparedStatement.setInt(nextPosition(), trama.getNumStrings());
    preparedStatement.setString(nextPosition(), trama.getOperator());
    preparedStatement.setInt(nextPosition(), trama.getGrossPos());
    preparedStatement.setInt(nextPosition(), trama.getGrossNeg());
    preparedStatement.setString(nextPosition(), trama.getRingTime());
    preparedStatement.setString(nextPosition(), trama.getTenderTime());
    preparedStatement.setString(nextPosition(), trama.getSpecialTime());
    preparedStatement.setString(nextPosition(), trama.getInactiveTime());

    // Indexes 0 through 31 inclusive give 32 parameters.
    for (int j = 0; j <= 31; j++) {
      preparedStatement.setString(nextPosition(), trama.getIndicat1(j) ? "T" : "F");
    }

    // A ParseException from the date-time text is rethrown as SQLException whose message includes
    // the whole trama.
    try {
      preparedStatement.setTimestamp(nextPosition(), new Timestamp(
          FAST_DATE_TIME_FORMAT.parse(trama.getDateTime()).getTime()));
    } catch (ParseException e) {
      throw new SQLException(String.format("The date time is not valid: %s", trama));
    }

    // Every header row gets the constant "T" here.
    preparedStatement.setString(nextPosition(), "T");
    preparedStatement.setString(nextPosition(), source);
  }

}
