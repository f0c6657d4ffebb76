/*
 * Gets a loyalty card number from user-data tramas filed under a fixed key, taking data field 3 of
 * the first trama there with its leading zeros removed. The result is empty when the key is absent
 * or its list is empty.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class UniqueInternalIdentificationConverter {

    private static final String CUSTOMER_UPDATE_KEY = "990102";

    public static Optional<String> extractLoyaltyCardNumber(Map<String, List<UserDataReservedTrama>> userDatas) {
        if(userDatas.containsKey(CUSTOMER_UPDATE_KEY)) {
            return userDatas.get(CUSTOMER_UPDATE_KEY)
                    .stream()
                    .map(ud -> ud.getData(3))
                    .map(StringUtils::removeLeadingZeros)
                    .findFirst();
        }
        return Optional.empty();
    }
}
