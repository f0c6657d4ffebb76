/*
 * Static helpers read trama lists out of maps keyed by class or by string. They return an empty
 * stream instead of failing when the key is absent. baseTramaClassOf yields a class key that folds
 * UserDataReservedTrama and DataEntryTrama subclasses into those base types.
 */
package com.bravetix.tlc.model.tramas.transformations;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class AbstractTrxTramaTransformations implements Serializable {

    private static final long serialVersionUID = 4310136572863624538L;

    public static <T extends AbstractTrxTrama> Stream<T> safeGetCastingByType(Map<Class, List<AbstractTrxTrama>> tramasByType, Class<T> type) {
        if (tramasByType.containsKey(type)) {
            return cast(tramasByType.get(type), type);
        }
        return Stream.empty();
    }

    /**
     * Unlike filterBySubtype, this casts every element, so a list holding another type throws
     * ClassCastException once the stream is consumed.
     */
    public static <T extends AbstractTrxTrama> Stream<T> cast(List<AbstractTrxTrama> tramas, Class<T> type) {
        return tramas.stream().map(type::cast);
    }

    /**
     * The key type K is generic while the map is keyed by String. containsKey accepts any Object,
     * so a key of another type simply misses and gives an empty stream.
     */
    public static <K, V> Stream<V> safeGet(K key, Map<String, List<V>> entriesByKey) {
        if (entriesByKey.containsKey(key)) {
            return entriesByKey.get(key).stream();
        }
        
        return Stream.empty();
    }

    /**
     * UserDataReservedTrama is tested first, so it wins for a trama matching both. Any other trama
     * maps to its exact runtime class.
     */
    public static Class baseTramaClassOf(AbstractTrxTrama trama) {
        if (trama instanceof UserDataReservedTrama) {
            return UserDataReservedTrama.class;
        } else if (trama instanceof DataEntryTrama) {
            return DataEntryTrama.class;
        } else {
            return trama.getClass();
        }
    }

}
