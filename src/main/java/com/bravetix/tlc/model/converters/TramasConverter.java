/*
 * Bundles one instance of each converter that turns parsed tramas into output records, so they can
 * be passed around as a single immutable, serializable object. Lombok generates a builder,
 * getters, toString, equals and hashCode from the final fields, and any converter not set in the
 * builder stays null.
 */
package com.bravetix.tlc.model.converters;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Builder
@Getter
@ToString
@EqualsAndHashCode
public final class TramasConverter implements Serializable {

    private static final long serialVersionUID = 4750326452092410037L;
    private final FiscalNumberConverter fiscalNumberConverter;
    private final TaxConverter taxConverter;
    private final ItemEntryConverter itemEntryConverter;
    private final CustomerConverter customerConverter;
    private final CustomerMetadataConverter customerMetadataConverter;
    private final TenderConverter tenderConverter;
    private final TenderChangeConverter tenderChangeConverter;
    private final DiscountConverter discountConverter;
    private final VatExemptionConverter vatExemptionConverter;
    private final UserExitsMetadataConverter userExitsMetadataConverter;
    private final ElectronicInvoiceMetadataConverter electronicInvoiceMetadataConverter;
    private final ElectronicInvoiceCustomerConverter electronicInvoiceCustomerConverter;
}
