/*
 * Fills card details on tender builders from a pool of TEF user data entries. The constructor
 * drains the stream into a list, and each call to with consumes the entry it matches. One entry
 * therefore enriches at most one tender, and the order of calls decides which tender gets it.
 */
package com.bravetix.tlc.model.converters.mergers;

import com.bravetix.tlc.model.avro.Tender;
import com.bravetix.tlc.model.converters.dto.TefUserData;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class TefUserDataMerge implements Serializable {

	private static final long serialVersionUID = -4107702465322884709L;

	private final List<TefUserData> uds;

	public TefUserDataMerge(Stream<TefUserData> uds) {
		this.uds = uds.collect(Collectors.toList());
	}

	/** The record may be altered, if a TEFUserData matches it */
	public Tender.Builder with(Tender.Builder tender) {
		for (Iterator<TefUserData> it = uds.iterator(); it.hasNext();) {
			TefUserData ud = it.next();
			// Both the type variety and the gross amount must equal the entry's, and the first
			// matching entry wins.
			if (tender.getTypeVariety() == ud.getTypeVariety() && tender.getGrossAmount() == ud.getAmount()) {
				// Removing the entry stops a later tender with the same type and amount from
				// reusing it.
				it.remove();
				return combineWith(tender, ud);
			}
		}
		return tender;
	}

	/** The tender record may be modified */
	private static Tender.Builder combineWith(Tender.Builder tender, TefUserData ud) {
		// An account already on the tender is kept; the card number only fills an empty one.
		if (tender.getAccount() == null)
			tender.setAccount(ud.getCardNumber());
		String productType = ud.getProductType();
		if (productType != null)
			tender.setProductType(productType.trim());
		String franchise = ud.getFranchise();
		if (franchise != null)
			tender.setFranchise(franchise.trim());
		// The authorization number is set without a null check, unlike the fields above.
		return tender.setAuthNumber(ud.getAuthorizationNumber());
	}

}
