/*
 * Builds a Customer from loyalty-card data entries and from document data in user-data tramas. It
 * returns a customer only when a loyalty card number or a document number was found. A document
 * type set from the user data alone does not make a customer present.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.Customer;
import com.bravetix.tlc.model.converters.CustomerConverter;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Servicio para trabajar con las tarjetas PLATA de Olimpica.
 */
public class TarjetaPlataCustomerConverter implements CustomerConverter {
    private static final long serialVersionUID = 5435695750978642268L;

    @Override
    public Optional<Customer> extract(
            Map<String, List<UserDataReservedTrama>> userDatas,
            Map<String, List<DataEntryTrama>> dataEntries) {
        Customer.Builder customerBuilder = Customer.newBuilder();

        OlimpicaLoyaltyCardConverter.extractLoyaltyInfo(dataEntries)
                .ifPresent(i -> setLoyaltyInfo(i, customerBuilder));

        OliCustomerDocumentConverter.extractCustomerDocumentType(userDatas).ifPresent(customerBuilder::setCustomerDocumentType);

        // The document number from the loyalty card takes precedence; the one from user data is
        // used only when the card supplied none or it resolved to null.
        if (customerBuilder.getCustomerDocumentNumber() == null) {
            OliCustomerDocumentConverter.extractCustomerDocumentNumber(userDatas)
                    .ifPresent(customerBuilder::setCustomerDocumentNumber);
        }

        // With neither number present the result is empty, even if a document type was set above.
        if (customerBuilder.getLoyaltyCardNumber() == null && customerBuilder
                .getCustomerDocumentNumber() == null) {
            return Optional.empty();
        }
        return Optional.of(customerBuilder.build());
    }

    /**
     * Either value may be null, because resolveDataField returns null for blank or all-zero
     * fields.
     */
    private static void setLoyaltyInfo(OlimpicaLoyaltyCardConverter.TarjetaPlataInfo info, Customer.Builder builder) {
        builder.setLoyaltyCardNumber(info.getLoyaltyCardNumber());
        builder.setCustomerDocumentNumber(info.getCustomerDocumentNumber());
    }
}
