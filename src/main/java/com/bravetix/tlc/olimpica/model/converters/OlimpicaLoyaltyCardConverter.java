/*
 * Reads loyalty-card details from the data-entry tramas stored under LOYALTY_CARD_KEY: card
 * number, customer document number and an electronic-invoice flag. extractLoyaltyInfo uses only
 * the first trama under that key and returns the values in the nested TarjetaPlataInfo holder. The
 * key and the data-9 length constant are public and are reused by the customer converters.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class OlimpicaLoyaltyCardConverter {

    /**
     * Clave que se utiliza como key para obtener las tag 8003 (tarjeta plata card) del mismo evento
     */
    public static final String LOYALTY_CARD_KEY = "80032001";
    private static final String ELECTRONIC_INVOICE_CODE = "01";
    public static final int TARJETA_PLATA_UD_DATA9_LENGTH = 14;

    /**
     * Returns empty when the key is missing or its list is empty. Otherwise, because findFirst
     * stops the stream, only the first trama is converted.
     */
    public static Optional<TarjetaPlataInfo> extractLoyaltyInfo(
            Map<String, List<DataEntryTrama>> dataEntries) {
            if (dataEntries.containsKey(LOYALTY_CARD_KEY)) {
               return dataEntries.get(LOYALTY_CARD_KEY).stream()
                        .map(OlimpicaLoyaltyCardConverter::createTarjetaPlataInfo)
                        .findFirst();
            } else {
                return Optional.empty();
            }
    }

    private static TarjetaPlataInfo createTarjetaPlataInfo(DataEntryTrama de) {
        TarjetaPlataInfo tarjetaPlataInfo = new TarjetaPlataInfo();
        tarjetaPlataInfo.setLoyaltyCardNumber(resolveDataField(de.getData(2)));
        tarjetaPlataInfo.setCustomerDocumentNumber(resolveDataField(de.getData(7)));
        String data9 = de.getData(9);

        // Data field 9 must have exactly 14 characters; characters 2–3 then hold the invoice code,
        // and "01" sets the flag. Any other length leaves the flag false.
        if (data9.length() == TARJETA_PLATA_UD_DATA9_LENGTH) {
            tarjetaPlataInfo.setElectronicInvoice(
                    resolveElectronicInvoiceFlag(data9.substring(2, 4)));
        }
        return tarjetaPlataInfo;
    }

    private static boolean resolveElectronicInvoiceFlag(String electronicInvoiceField) {
        return ELECTRONIC_INVOICE_CODE.equals(electronicInvoiceField);
    }

    /**
     * Blank or all-zero fields become null, and any other field loses its leading zeros. For
     * example, "000123" becomes "123" and "0000" becomes null.
     */
    private static String resolveDataField(String rawField) {
        return (rawField.isBlank() || rawField.matches("^0+$")) ?
                null : StringUtils.removeLeadingZeros(rawField);
    }

    /**
     * A mutable holder whose fields start as null, null and false until the setters run.
     */
    static class TarjetaPlataInfo {
        private String loyaltyCardNumber;
        private String customerDocumentNumber;
        private boolean isElectronicInvoice;

        public TarjetaPlataInfo() {};

        public void setLoyaltyCardNumber(String loyaltyCardNumber) {
            this.loyaltyCardNumber = loyaltyCardNumber;
        }

        public void setCustomerDocumentNumber(String customerDocumentNumber) {
            this.customerDocumentNumber = customerDocumentNumber;
        }

        public String getLoyaltyCardNumber() {
            return loyaltyCardNumber;
        }

        public String getCustomerDocumentNumber() {
            return customerDocumentNumber;
        }

        public boolean isElectronicInvoice() {
            return isElectronicInvoice;
        }

        public void setElectronicInvoice(boolean electronicInvoice) {
            isElectronicInvoice = electronicInvoice;
        }
    }
}
