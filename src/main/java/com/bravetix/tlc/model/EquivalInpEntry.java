/*
 * Keeps equivalences deduplicated by plu, plus a per-store index into them, so stores whose
 * equivalences share a plu point at one instance. getForStore wraps the store's entry in an
 * Optional, and addEquivalence returns this for chaining.
 */
package com.bravetix.tlc.model;

import java.io.Serializable;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class EquivalInpEntry implements Serializable {
    private final ConcurrentSkipListSet<Equivalence>     equivalences = new ConcurrentSkipListSet<>();
    private final ConcurrentHashMap<Integer, Equivalence> storeMap     = new ConcurrentHashMap<>();

    public boolean existsForStore(Integer storeId) {
        return this.storeMap.containsKey(storeId);
    }

    public Optional<Equivalence> getForStore(Integer storeId) {
        return existsForStore(storeId)
                ? Optional.of(this.storeMap.get(storeId))
                : Optional.empty();
    }

    public EquivalInpEntry addEquivalence(Integer storeId, Equivalence equivalence) {
        Equivalence e = equivalences.floor(equivalence); // might return `<`
        // No equivalence with this plu yet, so the new equivalence itself is kept.
        if (e == null || e.compareTo(equivalence) != 0) {
            // The set orders by plu only, so floor returns an element that compares as 0 exactly
            // when one with this plu is already stored.
            e = equivalence;
            this.equivalences.add(e);
        }
        // When a same-plu equivalence already exists, the store points at that earlier instance
        // and the argument's barcode and description are dropped; a second call for the same store
        // overwrites its mapping.
        this.storeMap.put(storeId, e);
        return this;
    }
}
