/*
 * Groups DataEntryTrama records from a by-class map under keys derived from their first data
 * field, using the data-entry prefix list in UserExitsConfig.
 */
package com.bravetix.tlc.model.tramas.transformations;

import com.bravetix.tlc.model.converters.config.UserExitsConfig;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;

import java.util.List;
import java.util.Map;

public class DataEntryTransformations extends BaseUserExitTransformations<DataEntryTrama> {

    private static final long serialVersionUID = 2350548473104237481L;

    public DataEntryTransformations(UserExitsConfig config) {
        super(config);
    }

    @Override
    public Map<String, List<DataEntryTrama>> groupByKey(Map<Class, List<AbstractTrxTrama>> tramasByType) {
        return groupByKey(AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, DataEntryTrama.class));
    }

    @Override
    protected String resolveKey(DataEntryTrama ue) {
        String data1 = ue.getData(1);
        // The key is the first configured prefix that data1 starts with, else data1 itself. For
        // example, prefixes ["12","123"] and data1 "12345" give "12", so list order decides
        // overlapping prefixes.
        return config.getDataEntryPrefixKeys().stream().filter(data1::startsWith).findFirst().orElse(data1);
    }
}
