/*
 * Static helpers narrow a stream of tramas to one subtype. filterBySubtype keeps the elements the
 * class accepts as instances and casts them, and collectBySubtype gathers that result into a list,
 * consuming the input stream.
 */
package com.bravetix.tlc.model.tramas.filters;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AbstractTrxTramasFilter implements Serializable {

    private static final long serialVersionUID = -3403836411595236608L;

    /**
     * Null elements fail isInstance and are dropped, so the following cast cannot throw.
     */
    public static <IN extends AbstractTrxTrama, OUT extends AbstractTrxTrama> Stream<OUT> filterBySubtype(Class<OUT> type, Stream<IN> stream) {
        return stream.filter(type::isInstance).map(type::cast);
    }

    public static <IN extends AbstractTrxTrama, OUT extends AbstractTrxTrama> List<OUT> collectBySubtype(Class<OUT> type, Stream<IN> stream) {
        return filterBySubtype(type, stream).collect(Collectors.toList());
    }

}
