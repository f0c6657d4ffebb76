/*
 * Holds the three discount converters a transaction conversion uses: a regular commercial one, a
 * transaction-level one and a contingency commercial one. All three are set once in the
 * constructor and exposed through getters. Concrete subclasses choose the implementations they
 * pass in.
 */
package com.bravetix.tlc.model.converters;

import java.io.Serializable;

public abstract class DiscountConverter implements Serializable {

    private static final long serialVersionUID = 2201730663997589067L;
    private final CommercialDiscountConverter commercialDiscountConverter;
    private final TransactionDiscountConverter transactionDiscountConverter;
    /**
     * This field has the same type as the first commercial converter. The constructor tells them
     * apart only by argument position, so swapped arguments still compile.
     */
    private final CommercialDiscountConverter contingencyCommercialDiscountConverter;

    public DiscountConverter(
        CommercialDiscountConverter commercialDiscountConverter,
        TransactionDiscountConverter transactionDiscountConverter,
        CommercialDiscountConverter contingencyCommercialDiscountConverter
    ) {
        this.commercialDiscountConverter = commercialDiscountConverter;
        this.transactionDiscountConverter = transactionDiscountConverter;
        this.contingencyCommercialDiscountConverter = contingencyCommercialDiscountConverter;
    }

    public CommercialDiscountConverter getCommercialDiscountConverter() {
        return this.commercialDiscountConverter;
    }

    public TransactionDiscountConverter getTransactionDiscountConverter() {
        return this.transactionDiscountConverter;
    }

    public CommercialDiscountConverter getContingencyCommercialDiscountConverter() {
        return this.contingencyCommercialDiscountConverter;
    }

}
