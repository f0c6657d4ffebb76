/*
 * Builds an ElectronicInvoiceCustomer from the first user-data record under CUSTOMER_KEY,
 * returning empty when that key is missing or has no records.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer;
import com.bravetix.tlc.model.converters.ElectronicInvoiceCustomerConverter;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class OliElectronicInvoiceCustomerConverter implements ElectronicInvoiceCustomerConverter {

	private static final long serialVersionUID = -1396342451616523637L;
	public static final String CUSTOMER_KEY = "20230502";
	
	@Override
	public Optional<ElectronicInvoiceCustomer> extract(final Map<String, List<UserDataReservedTrama>> userDatas) {
		if ( userDatas.containsKey(CUSTOMER_KEY) ) {
			return userDatas.get(CUSTOMER_KEY)
					.stream()
					.findFirst()
					.map(this::extract);
		}
		return Optional.empty();
	}
	
	/**
	 * data(2) is parsed untrimmed, so it must contain digits only to become the document type.
	 * data(3) through data(6) are trimmed and become document number, name, loyalty card and
	 * email.
	 */
	private ElectronicInvoiceCustomer extract(final UserDataReservedTrama ud) {
		return ElectronicInvoiceCustomer.newBuilder()
				.setDocumentType(Integer.parseInt(ud.getData(2)))
				.setDocumentNumber(ud.getData(3).trim())
				.setCustomerName(ud.getData(4).trim())
				.setLoyaltyCardNumber(ud.getData(5).trim())
				.setCustomerEmail(ud.getData(6).trim())
				.build();
	}

}
