/*
 * Passes new commercial, transaction and contingency commercial discount converters, all built
 * from the same DiscountsConfig, to the DiscountConverter constructor in that order.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.converters.DiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;

public class OliDiscountConverter extends DiscountConverter {

	private static final long serialVersionUID = -1174835867883896464L;

	public OliDiscountConverter(final DiscountsConfig config) {
		super( new OliCommercialDiscountConverter(config),
				new OliTransactionDiscountConverter(config),
				new OliContingencyCommercialDiscountConverter(config) );
	}

}
