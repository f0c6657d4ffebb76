/*
 * Builds an Avro Customer from the user-data tramas of one transaction. The loyalty card number
 * comes from UniqueInternalIdentificationConverter, and the document number and type come from
 * SxtCustomerDocumentConverter. A customer is returned only when it has a loyalty card number or a
 * document number.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.avro.Customer;
import com.bravetix.tlc.model.converters.CustomerConverter;
import com.bravetix.tlc.model.converters.UniqueInternalIdentificationConverter;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class FullxtraCustomerConverter implements CustomerConverter {

  private static final long serialVersionUID = 4283456188611110352L;

  /**
   * Field index passed to getData on the customer query trama; the document type is read from
   * field 3 in the same way.
   */
  public static final int DOCUMENT_NUMBER_DATA = 2;

  public static final int DOCUMENT_TYPE_DATA = 3;

  @Override
  public Optional<Customer> extract(
      Map<String, List<UserDataReservedTrama>> userDatas,
      Map<String, List<DataEntryTrama>> dataEntries) {

    final Customer.Builder customerBuilder = Customer.newBuilder();
    UniqueInternalIdentificationConverter.extractLoyaltyCardNumber(userDatas)
        .ifPresent(customerBuilder::setLoyaltyCardNumber);
    SxtCustomerDocumentConverter.extractCustomerDocumentInfo(userDatas, DOCUMENT_NUMBER_DATA)
        .ifPresent(customerBuilder::setCustomerDocumentNumber);
    SxtCustomerDocumentConverter.extractCustomerDocumentInfo(userDatas, DOCUMENT_TYPE_DATA)
        .ifPresent(customerBuilder::setCustomerDocumentType);

    // A document type on its own is not enough to identify a customer, so only these two fields
    // decide whether a Customer is emitted.
    if (!customerBuilder.hasLoyaltyCardNumber() && !customerBuilder.hasCustomerDocumentNumber()) {
      return Optional.empty();
    }

    return Optional.of(customerBuilder.build());
  }

}
