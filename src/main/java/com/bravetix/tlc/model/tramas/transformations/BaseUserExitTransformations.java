/*
 * Abstract base for grouping one kind of user-exit trama by a string key drawn from the shared
 * UserExitsConfig. Each subclass picks its tramas out of a by-class map in the public groupByKey
 * and passes the stream to the protected overload, which groups by the subclass's resolveKey.
 */
package com.bravetix.tlc.model.tramas.transformations;

import com.bravetix.tlc.model.converters.config.UserExitsConfig;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import one.util.streamex.StreamEx;

@SuppressWarnings("unchecked")
public abstract class BaseUserExitTransformations<T extends AbstractTrxTrama> implements Serializable {

    private static final long serialVersionUID = 8752163078415166699L;

    protected final UserExitsConfig config;

    public BaseUserExitTransformations(UserExitsConfig config) {
        this.config = config;
    }

    public abstract Map<String, List<T>> groupByKey(Map<Class, List<AbstractTrxTrama>> tramasByType);

    protected Map<String, List<T>> groupByKey(Stream<T> userDatas) {
        // Consumes the stream into lists keyed by resolveKey, keeping encounter order within each
        // list.
        return StreamEx.of(userDatas).groupingBy(this::resolveKey);
    }

    protected abstract String resolveKey(T ue);
}
