package com.bravetix.tlc.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Key of an equivalence: the store and the item code it was looked up for. Lombok equals, hashCode
 * and toString cover both fields, and toString also forms the Redis key (EquivalenceKeySerializer).
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class EquivalenceKey implements Serializable {

    private static final long serialVersionUID = -3179520841377602265L;

    Integer storeId;
    Long code;
}
