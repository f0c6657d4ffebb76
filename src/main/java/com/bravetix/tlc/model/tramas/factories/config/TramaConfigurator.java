/*
 * Immutable value object that pairs a position and a match value with the factory that builds an
 * AbstractTrxTrama from raw bytes, plus a byPrefix flag kept as given. Lombok generates getters,
 * equals/hashCode and toString over all four fields.
 */
package com.bravetix.tlc.model.tramas.factories.config;

import com.bravetix.tlc.model.tramas.factories.tramas.TramaFactoryFn;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class TramaConfigurator {
    
    private final int position;
    private final String value;
    private final TramaFactoryFn factory;
    private final boolean byPrefix;
    
    /**
     * Rejects a null value, a null factory and any position of zero or below. Every built instance
     * therefore holds a usable factory and a position of at least 1.
     */
    public TramaConfigurator(int position, String value, TramaFactoryFn factory, boolean byPrefix) {
        if (value == null) {
            throw new IllegalArgumentException("The config value can't be null");
        }
        if (factory == null) {
            throw new IllegalArgumentException("The trama factory can't be null");
        }
        if (position <= 0) {
            throw new IllegalArgumentException("The position should be greater than 0");
        }
        
        this.position = position;
        this.value = value;
        this.factory = factory;
        this.byPrefix = byPrefix;
    }
    
}
