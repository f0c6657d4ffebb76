/*
 * Builds customer metadata from two records under the loyalty-card key: data field 9 of the first
 * data entry and data field 3 of the first user-data record. It always returns a present Optional,
 * even when neither source adds anything.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.CustomerMetadata;
import com.bravetix.tlc.model.converters.CustomerMetadataConverter;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Servicio para trabajar con las tarjetas PLATA de Olimpica.
 */
public class TarjetaPlataCustomerMetadataConverter implements CustomerMetadataConverter {

    private static final long serialVersionUID = 5435695750978642268L;

    @Override
    public Optional<CustomerMetadata> extract(
            Map<String, List<UserDataReservedTrama>> userDatas,
            Map<String, List<DataEntryTrama>> dataEntries) {

        CustomerMetadata.Builder customerMetadataBuilder = CustomerMetadata.newBuilder();

        // Only the first data entry is considered; if its data field 9 is not exactly 14
        // characters, nothing is set and later entries are not tried.
        if (dataEntries.containsKey(OlimpicaLoyaltyCardConverter.LOYALTY_CARD_KEY)) {
            dataEntries.get(OlimpicaLoyaltyCardConverter.LOYALTY_CARD_KEY).stream()
                .map(de -> de.getData(9))
                .findFirst()
                .filter(d -> d.length() == OlimpicaLoyaltyCardConverter.TARJETA_PLATA_UD_DATA9_LENGTH)
                .ifPresent(d -> setMetadata(customerMetadataBuilder, d));
        }

        if (userDatas.containsKey(OlimpicaLoyaltyCardConverter.LOYALTY_CARD_KEY)) {
            // The email is taken from data field 3 of the first user-data record under the same
            // key, without any check on its content.
            userDatas.get(OlimpicaLoyaltyCardConverter.LOYALTY_CARD_KEY).stream()
                .map(ud -> ud.getData(3))
                .findFirst()
                .ifPresent(customerMetadataBuilder::setCustomerEmail);
        }

        return Optional.of(customerMetadataBuilder.build());
    }

    private void setMetadata(CustomerMetadata.Builder customerMetadataBuilder, String deData9) {
        // Example: "13010000004567" gives document type id 13 from characters 0–1 and email id
        // 4567 from characters 4–13; characters 2–3 are skipped here.
        customerMetadataBuilder.setCustomerDocumentTypeId(Integer.parseInt(deData9.substring(0, 2)));
        customerMetadataBuilder.setCustomerEmailId(Long.parseLong(deData9.substring(4)));
    }
}
