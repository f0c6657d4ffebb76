/*
 * Turns the transaction's change-given frame into a TenderChange. The record carries tender type
 * and amount, plus the manager override found at the next sequence number, if there is one.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.TenderChange;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.FoodStampChangeTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Extractor de cambio de TenderChange dentro de un TLog
 */
public class TenderChangeConverter implements Serializable {

    private static final long serialVersionUID = -1372808315220815481L;

    public Optional<TenderChange> extract(Map<Class, List<AbstractTrxTrama>> tramas,
            List<ManagerOverrideTrama> managerOverrideList) {
        // Presence of the key is taken to mean there is at least one frame. Only the first frame
        // is converted.
        if (tramas.containsKey(FoodStampChangeTrama.class)) {
            FoodStampChangeTrama foodStampChangeTrama = AbstractTrxTramaTransformations.safeGetCastingByType(tramas,
                            FoodStampChangeTrama.class)
                    .findFirst().get();
            return Optional.of(convert(foodStampChangeTrama, managerOverrideList));
        } else {
            return Optional.empty();
        }
    }

    private static TenderChange convert(FoodStampChangeTrama trama, List<ManagerOverrideTrama> managerOverrideList) {
        TenderChange.Builder builder = TenderChange.newBuilder()
                .setTypeVariety(Integer.parseInt(trama.getTendType()))
                .setAmount(Integer.parseInt(trama.getAmtChange()));
        // The override is attached only when one sits at the sequence number right after the
        // change frame. Otherwise the builder is left without it.
        ManagerOverrideConverter.extract(trama.getTranssequence(), managerOverrideList).ifPresent(builder::setManagerOverride);
        return builder.build();
    }

}
