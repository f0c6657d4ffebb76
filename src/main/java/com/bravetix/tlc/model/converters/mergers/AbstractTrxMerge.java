/*
 * Pairs each left record with the right record whose transsequence is exactly one greater, using
 * one forward-only iterator over the right list that is shared across calls. Calls must come in
 * increasing left transsequence order, because right records that have been passed are never
 * revisited.
 */
package com.bravetix.tlc.model.converters.mergers;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;

import org.javatuples.Pair;

public class AbstractTrxMerge<R extends AbstractTrxTrama> implements Serializable {

    private static final long serialVersionUID = 1488824727005699754L;

    private final ListIterator<R> rightIterator;

    public AbstractTrxMerge(List<R> rightTramas) {
        this.rightIterator = rightTramas.listIterator();
    }

    public <L extends AbstractTrxTrama> Pair<L, Optional<R>> with(L leftTrama) {
        int leftTranssequence = leftTrama.getTranssequence();

        while (rightIterator.hasNext()) {
            R rightTrama = rightIterator.next();
            if (rightTrama.getTranssequence() == leftTranssequence + 1) {
                return Pair.with(leftTrama, Optional.of(rightTrama));
            } else if (rightTrama.getTranssequence() > leftTranssequence + 1) {
                // Steps back so this larger right record stays available, e.g. left 5 meets right
                // 8 and leaves it for left 7.
                rightIterator.previous();
                return Pair.with(leftTrama, Optional.empty());
            }
        }
        return Pair.with(leftTrama, Optional.empty());
    }

}
