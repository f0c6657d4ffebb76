/*
 * Binds a discount trama's type, group, rate, discount amount, tax-exempt amount and source to the
 * batched discount insert, in that order, with one parameter per nextPosition() call.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.DiscountTrama;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;

public class DiscountBatchInsert extends TramaBatchInsert<DiscountTrama> {

  public DiscountBatchInsert(TlcOliConfig sql, String schema) {
    super(sql, schema);
  }

  @Override
  protected String resolveStatement(TlcOliConfig sql) {
    return sql.getInsertDiscountStm();
  }

  @Override
  protected void setNonKeyValues(DiscountTrama trama, String source, int... alternateSequences)
      throws SQLException {
    preparedStatement.setInt(nextPosition(), trama.getType());
    preparedStatement.setString(nextPosition(), trama.getDisgroup());

    // Rates above 100 are scaled down by 100
    BigDecimal disrate = new BigDecimal(trama.getDisrate());
    // Example: disrate "1250" at scale 0 becomes 12.50 at scale 2, and "150.5" at scale 1 becomes
    // 1.505 at scale 3. Values of 100 or less, including exactly "100", are bound as the raw
    // string. An empty or non-numeric rate makes the BigDecimal constructor throw
    // NumberFormatException.
    BigDecimal divisor = new BigDecimal("100");
    if (disrate.compareTo(divisor) > 0) {
      preparedStatement.setBigDecimal(nextPosition(),
          disrate.divide(divisor, disrate.scale() + 2, RoundingMode.HALF_EVEN));
    } else {
      preparedStatement.setString(nextPosition(), trama.getDisrate());
    }

    // Empty values are stored as zero
    preparedStatement.setString(nextPosition(),
        trama.getAmtDisco().equals("") ? "0" : trama.getAmtDisco());
    // The same empty-to-"0" rule as the discount amount applies to the tax-exempt value.
    preparedStatement.setString(nextPosition(),
        trama.getTaxExemp().equals("") ? "0" : trama.getTaxExemp());
    // Source is bound in the last position.
    preparedStatement.setString(nextPosition(), source);
  }

}
