/*
 * Immutable, serializable record of promotion, tax, tender and customer values; Lombok generates
 * private final fields, getters, equals, hashCode, toString and a builder.
 */
package com.bravetix.tlc.model.converters.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class ScapUserData implements Serializable {
    /**
     * Fixed here so serialized copies stay readable across recompiles while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 8969682053453281692L;

    private int promotionId;
    private int promotionRuleId;
    private long applicablePlu;
    private int disgroup;
    private int ruleType;
    private int discountAmount;
    private int taxPlan;
    private int department;
    private int providerId;
    private int segment;
    private int discountBase;
    /**
     * Builder fields left unset stay 0, or null for String fields such as this one.
     */
    private String itemWeight;
    private String taxPlanIndex;
    private int tenderAmountDue;
    private int tenderDiscountAmount;
    private int tender;
    private int tenderEntity;
    private int startBingRange;
    private int endBingRange;
    private String loyaltyCard;
    private String customerDocument;
    private int costCenter;
    private int transSequence;
}
