/*
 * Attaches to each entry the first override whose transsequence follows it by 1 to maxOffset.
 * Matched overrides are removed from the list given at construction, so each override is used at
 * most once, and getRemaining then streams the ones left unmatched. The list must support removal
 * through its iterator.
 */
package com.bravetix.tlc.model.converters.mergers;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.javatuples.Pair;

public class ManagerOverrideMerge {

    private final List<ManagerOverrideTrama> overrides;
    private final int maxOffset;

    public ManagerOverrideMerge(List<ManagerOverrideTrama> overrides) {
        this(overrides, 1);
    }

    public ManagerOverrideMerge(List<ManagerOverrideTrama> overrides, int maxOffset) {
        this.overrides = overrides;
        this.maxOffset = maxOffset;
    }

    public <T extends AbstractTrxTrama> Pair<T, Optional<ManagerOverrideTrama>> with(T entry) {
        for (Iterator<ManagerOverrideTrama> it = overrides.iterator(); it.hasNext(); ) {
            ManagerOverrideTrama override = it.next();
            int transSequenceDiff = override.getTranssequence() - entry.getTranssequence();
            // With the default maxOffset of 1, entry 10 matches only override 11; with 3, any of
            // 11 to 13 qualifies and the first in list order wins.
            if (transSequenceDiff > 0 && transSequenceDiff <= maxOffset) {
                it.remove();
                return Pair.with(entry, Optional.of(override));
            }
        }
        return Pair.with(entry, Optional.empty());
    }

    /**
     * Reflects the removals made so far, so it is meaningful after all with() calls.
     */
    public Stream<ManagerOverrideTrama> getRemaining() {
        return overrides.stream();
    }

}
