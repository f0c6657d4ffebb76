/*
 * Groups UserDataReservedTrama records from a by-class map under keys derived from their first
 * data field. It uses the user-data prefix list in UserExitsConfig, following the same scheme as
 * DataEntryTransformations.
 */
package com.bravetix.tlc.model.tramas.transformations;

import com.bravetix.tlc.model.converters.config.UserExitsConfig;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.List;
import java.util.Map;

public class UserDataTransformations extends BaseUserExitTransformations<UserDataReservedTrama> {

    private static final long serialVersionUID = 2350548473104237481L;

    public UserDataTransformations(UserExitsConfig config) {
        super(config);
    }

    @Override
    public Map<String, List<UserDataReservedTrama>> groupByKey(Map<Class, List<AbstractTrxTrama>> tramasByType) {
        return groupByKey(AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, UserDataReservedTrama.class));
    }

    @Override
    protected String resolveKey(UserDataReservedTrama ue) {
        String data1 = ue.getData(1);
        // The first matching prefix wins; with no match, for example data1 "9900" and prefixes
        // ["50"], the key is "9900" itself. A null data1 throws NullPointerException as soon as
        // data1::startsWith is evaluated.
        return config.getUserDataPrefixKeys().stream().filter(data1::startsWith).findFirst().orElse(data1);
    }

}
