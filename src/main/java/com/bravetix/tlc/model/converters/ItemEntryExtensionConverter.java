/*
 * Turns ITEM_EXT frames into item entry extension records. It also wraps all ITEM_EXT frames of a
 * transaction in a merge helper, so they can later be joined with the entries they extend.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.ItemEntryExtension;
import com.bravetix.tlc.model.converters.mergers.AbstractTrxMerge;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Clase converter para convertir tramas ITEM_EXT en clases del modelo.
 */
public class ItemEntryExtensionConverter implements Serializable {

    private static final long serialVersionUID = 5332927342744091131L;

    /**
     * Sale price and quantity-or-weight are parsed from text and throw NumberFormatException when
     * not numeric. The four flags read indicator-1 positions 6, 5, 3 and 2 as given.
     */
    public static ItemEntryExtension buildExtensionTrama(ItemEntryExtTrama extension) {
        return ItemEntryExtension.newBuilder()
                .setSalePrice(Integer.parseInt(extension.getSalePrice()))
                .setQuantityOrWeight(Integer.parseInt(extension.getQtyorwgt()))
                .setWeightKeyed(extension.getIndicat1(6))
                .setQuantityKeyed(extension.getIndicat1(5))
                .setWeightFromScale(extension.getIndicat1(3))
                .setQuantityRequired(extension.getIndicat1(2))
                .build();
    }

    /**
     * Every ITEM_EXT frame taken from the map is collected, in stream order, into the list the
     * merge works over.
     */
    public static AbstractTrxMerge<ItemEntryExtTrama> createExtensionMerge(
            Map<Class, List<AbstractTrxTrama>> tramasByType) {
        return new AbstractTrxMerge<>(AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType,
                ItemEntryExtTrama.class).collect(Collectors.toList()));
    }

}
