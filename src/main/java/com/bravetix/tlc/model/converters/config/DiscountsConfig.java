/*
 * Serializable source of two string sets, naming commercial and financial disgroups.
 */
package com.bravetix.tlc.model.converters.config;

import java.io.Serializable;
import java.util.Set;

public interface DiscountsConfig extends Serializable {

    Set<String> getCommercialDisgroups();
    Set<String> getFinancialDisgroups();
}
