/*
 * Static lookups that read one customer document value from a transaction's user-data map. Each
 * takes the first record under a fixed key and returns empty when the key is absent.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class OliCustomerDocumentConverter implements Serializable {
	
	private static final long serialVersionUID = -561618293926910078L;
	private static final String SCAP_KEY = "50000001020400000000";

	/**
	 * Returns data(6) of the first SCAP record; empty if the key is missing or its list is empty.
	 */
	public static Optional<String> extractCustomerDocumentNumber(final Map<String, List<UserDataReservedTrama>> userDatas) {
		if ( userDatas.containsKey(SCAP_KEY) ) {
			return userDatas.get(SCAP_KEY)
					.stream()
					.map(ud -> ud.getData(6))
					.findFirst();
		}
		return Optional.empty();
	}
	
	/**
	 * Looks up the loyalty-card record key from OlimpicaLoyaltyCardConverter and returns data(2)
	 * of its first record.
	 */
	public static Optional<String> extractCustomerDocumentType(final Map<String, List<UserDataReservedTrama>> userDatas) {
		if ( userDatas.containsKey(OlimpicaLoyaltyCardConverter.LOYALTY_CARD_KEY) ) {
			return userDatas.get(OlimpicaLoyaltyCardConverter.LOYALTY_CARD_KEY)
					.stream()
					.map(ud -> ud.getData(2))
					.findFirst();
		}
		return Optional.empty();
	}
		
}
