/*
 * Binds a food-stamp change trama to its insert. The tender type, change amount and source follow
 * whatever the inherited setKeyValues binds, in that order.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.FoodStampChangeTrama;

import java.sql.SQLException;

public class FoodStampChangeInsert extends TramaInsert<FoodStampChangeTrama> {


  public FoodStampChangeInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
    super(sql, schema);
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertFoodStampStm();
  }

  @Override
  protected void setNonKeyValues(FoodStampChangeTrama trama, String source, int... alternateSequences)
      throws SQLException {
    preparedStatement.setString(nextPosition(), trama.getTendType());
    // The amount is bound as the raw string, without the empty-to-"0" conversion that
    // DiscountBatchInsert applies.
    preparedStatement.setString(nextPosition(), trama.getAmtChange());
    preparedStatement.setString(nextPosition(), source);
  }

}
