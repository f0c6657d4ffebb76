/*
 * Immutable, serializable TEF data entry with Lombok-generated getters, value equality and
 * builder.
 */
package com.bravetix.tlc.model.converters.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TefDataEntry implements Serializable{
    private static final long serialVersionUID = 4083915977090937117L;

    private int operationCode;
    private int typeVariety;
    private int entity;
    /**
     * The only long field here; any field left unset on the builder stays 0 or null.
     */
    private long amount;
    private int tax;
    private String voidFlag;
    private String bankingNetwork;
    private String accountNumber;
    private int operatorCode;
    private String pan;
    private String authorizationNumber;
}
