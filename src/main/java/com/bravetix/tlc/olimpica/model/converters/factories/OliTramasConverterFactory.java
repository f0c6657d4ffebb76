/*
 * Builds the converter set for Olimpica transaction records. Each call to create fills the
 * TramasConverter builder with new converter instances, so separate calls share no converter
 * objects. The DiscountsConfig argument goes only to the discount converter; the other converters
 * take no arguments. TaxConverter and TenderChangeConverter come from the shared converters
 * package, and the rest are chain-specific.
 */
package com.bravetix.tlc.olimpica.model.converters.factories;

import com.bravetix.tlc.model.converters.TaxConverter;
import com.bravetix.tlc.model.converters.TenderChangeConverter;
import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.factories.TramasConverterFactory;
import com.bravetix.tlc.olimpica.model.converters.OliDiscountConverter;
import com.bravetix.tlc.olimpica.model.converters.OliElectronicInvoiceCustomerConverter;
import com.bravetix.tlc.olimpica.model.converters.OliElectronicInvoiceMetadataConverter;
import com.bravetix.tlc.olimpica.model.converters.OliFiscalNumberConverter;
import com.bravetix.tlc.olimpica.model.converters.OliItemEntryConverter;
import com.bravetix.tlc.olimpica.model.converters.OliTenderConverter;
import com.bravetix.tlc.olimpica.model.converters.OliUserExitsMetadataConverter;
import com.bravetix.tlc.olimpica.model.converters.OliVatExemptionConverter;
import com.bravetix.tlc.olimpica.model.converters.TarjetaPlataCustomerConverter;
import com.bravetix.tlc.olimpica.model.converters.TarjetaPlataCustomerMetadataConverter;

import java.io.IOException;

public class OliTramasConverterFactory implements TramasConverterFactory {

    private static final long serialVersionUID = -5525910813801722957L;

    @Override
    public TramasConverter create(final DiscountsConfig discountsConfig) throws IOException {
        return TramasConverter.builder()
                .fiscalNumberConverter(new OliFiscalNumberConverter())
                .customerConverter(new TarjetaPlataCustomerConverter())
                .customerMetadataConverter( new TarjetaPlataCustomerMetadataConverter())
                .itemEntryConverter(new OliItemEntryConverter())
                .taxConverter(new TaxConverter())
                .tenderConverter(new OliTenderConverter())
                .tenderChangeConverter(new TenderChangeConverter())
                .discountConverter(new OliDiscountConverter(discountsConfig))
                .vatExemptionConverter(new OliVatExemptionConverter())
                .userExitsMetadataConverter( new OliUserExitsMetadataConverter())
                .electronicInvoiceMetadataConverter( new OliElectronicInvoiceMetadataConverter())
                .electronicInvoiceCustomerConverter(new OliElectronicInvoiceCustomerConverter())
                .build();
    }

}
