/*
 * Reads the transaction's tax frame into a Tax record holding four tax amounts and four taxable
 * sales. The record is signed by the frame's type indicator.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.Tax;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.TaxTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Convierte tramas de impuestos en instancias del modelo.
 */
public class TaxConverter implements Serializable {

    private static final long serialVersionUID = 284826669721603413L;

    /**
     * Only the first tax frame is converted and any others are ignored. Empty is returned when the
     * map has no tax frame key.
     */
    public Optional<Tax> extract(Map<Class, List<AbstractTrxTrama>> tramasByType) {
        if (tramasByType.containsKey(TaxTrama.class)) {
            return AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, TaxTrama.class)
                    .map(TaxConverter::buildTax)
                    .findFirst();
        } else {
            return Optional.empty();
        }
    }

    public static Tax buildTax(TaxTrama taxTrama) {
        // Indicator type 07 means positive taxes, any other type means negative
        int factor = 7 == taxTrama.getType() ? 1 : -1;

        // All eight values are parsed and multiplied by the factor. Amount "150" becomes 150 for
        // type 7 and -150 for any other type. Non-numeric text throws NumberFormatException.
        return Tax.newBuilder()
                .setTaxAmountA(factor * Integer.parseInt(taxTrama.getAmttaxa()))
                .setTaxAmountB(factor * Integer.parseInt(taxTrama.getAmttaxb()))
                .setTaxAmountC(factor * Integer.parseInt(taxTrama.getAmttaxc()))
                .setTaxAmountD(factor * Integer.parseInt(taxTrama.getAmttaxd()))
                .setTaxSaleA(factor * Integer.parseInt(taxTrama.getSaletaxa()))
                .setTaxSaleB(factor * Integer.parseInt(taxTrama.getSaletaxb()))
                .setTaxSaleC(factor * Integer.parseInt(taxTrama.getSaletaxc()))
                .setTaxSaleD(factor * Integer.parseInt(taxTrama.getSaletaxd()))
                .build();
    }

}
