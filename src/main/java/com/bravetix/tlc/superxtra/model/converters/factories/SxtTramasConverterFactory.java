/*
 * Builds the TramasConverter for this variant by passing six converters to its builder: customer,
 * item entry, tax, tender, tender change and discount. Only the discount converter receives the
 * DiscountsConfig passed in, while the others take no arguments. Each call to create makes fresh
 * converter instances.
 */
package com.bravetix.tlc.superxtra.model.converters.factories;

import com.bravetix.tlc.model.converters.TaxConverter;
import com.bravetix.tlc.model.converters.TenderChangeConverter;
import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.factories.TramasConverterFactory;
import com.bravetix.tlc.olimpica.model.converters.OliTenderConverter;
import com.bravetix.tlc.superxtra.model.converters.FullxtraCustomerConverter;
import com.bravetix.tlc.superxtra.model.converters.SxtDiscountConverter;
import com.bravetix.tlc.superxtra.model.converters.SxtItemEntryConverter;

import java.io.IOException;

public class SxtTramasConverterFactory implements TramasConverterFactory {

	private static final long serialVersionUID = -7756272295032330190L;

	@Override
	public TramasConverter create(DiscountsConfig discountsConfig) throws IOException {
		return TramasConverter.builder()
				.customerConverter(new FullxtraCustomerConverter())
				.itemEntryConverter(new SxtItemEntryConverter())
				.taxConverter(new TaxConverter())
				.tenderConverter(new OliTenderConverter())
				.tenderChangeConverter(new TenderChangeConverter())
				.discountConverter(new SxtDiscountConverter(discountsConfig)).build();
	}

}
