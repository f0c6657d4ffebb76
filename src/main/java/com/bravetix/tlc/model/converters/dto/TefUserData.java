/*
 * Immutable, serializable value object carrying an operation's type, sequence, card, amount,
 * variety, entity and authorization fields, with Lombok generating accessors, equality and a
 * builder.
 */
package com.bravetix.tlc.model.converters.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TefUserData implements Serializable {
    private static final long serialVersionUID = -7626305332852057992L;

    int operationType;
    String uESequence;
    String cardNumber;
    String franchise;
    String productType;
    long amount;
    int typeVariety;
    int entity;
    String authorizationNumber;

}
