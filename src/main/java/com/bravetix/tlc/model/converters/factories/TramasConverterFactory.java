/*
 * Serializable factory contract that builds a TramasConverter from a DiscountsConfig, where
 * construction may fail with an IOException.
 */
package com.bravetix.tlc.model.converters.factories;

import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;

import java.io.IOException;
import java.io.Serializable;

public interface TramasConverterFactory extends Serializable {
    TramasConverter create(DiscountsConfig discountsConfig) throws IOException;
}
