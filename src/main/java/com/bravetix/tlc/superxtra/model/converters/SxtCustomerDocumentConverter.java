/*
 * Reads customer document fields from the first user-data trama stored under a fixed query key.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class SxtCustomerDocumentConverter {

  private static final String CUSTOMER_QUERY_KEY = "990101";

  public static Optional<String> extractCustomerDocumentInfo(
      final Map<String, List<UserDataReservedTrama>> userDatas, final int dataNumber) {
    // If the key is absent the result is empty; otherwise the result is field dataNumber of the
    // list's first trama.
    if (userDatas.containsKey(CUSTOMER_QUERY_KEY)) {
      return userDatas.get(CUSTOMER_QUERY_KEY).stream()
          .map(ud -> ud.getData(dataNumber))
          .findFirst();
    }
    return Optional.empty();
  }
}
