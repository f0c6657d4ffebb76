/*
 * Transaction discount converter that yields no discounts: extract ignores both maps and returns a
 * new, empty, mutable list on every call.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.avro.TransactionDiscount;
import com.bravetix.tlc.model.converters.TransactionDiscountConverter;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SxtTransactionDiscountConverter implements TransactionDiscountConverter {

  private static final long serialVersionUID = 78759577033024078L;

  @Override
  public List<TransactionDiscount> extract(
      final Map<Class, List<AbstractTrxTrama>> tramasByType,
      final Map<String, List<UserDataReservedTrama>> userDataByKey) {
    return new ArrayList<>();
  }
}
