/*
 * Finds and builds the manager override that directly follows a given frame in the transaction
 * sequence.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.ManagerOverride;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;

import java.util.List;
import java.util.Optional;

public class ManagerOverrideConverter {

    /**
     * Takes the first override whose sequence is above parentIndex and keeps it only if it is
     * exactly parentIndex + 1. With parent 4, overrides at 3 and 6 give empty, while 3 and 5 give
     * the one at 5. The list must be sorted by sequence for "first" to be the nearest.
     */
    public static Optional<ManagerOverride> extract(int parentIndex, List<ManagerOverrideTrama> managerOverrideList) {
        return managerOverrideList.stream()
                .filter(overrideTrama -> overrideTrama.getTranssequence() > parentIndex)
                .findFirst()
                // Look for any override in the next sequence number
                .filter(overrideTrama -> overrideTrama.getTranssequence() == parentIndex + 1)
                .map(ManagerOverrideConverter::buildManagerOverride);
    }

    /**
     * The override code is parsed from text and throws NumberFormatException when not numeric. The
     * reason code is copied as it is.
     */
    public static ManagerOverride buildManagerOverride(ManagerOverrideTrama managerOverrideTrama) {
        return ManagerOverride.newBuilder()
                .setOverride(Integer.parseInt(managerOverrideTrama.getOverride()))
                .setReasonCode(managerOverrideTrama.getReasonsNumber())
                .build();
    }

}
