/*
 * Supplies two string sets of prefix keys, for user data and data entries.
 */
package com.bravetix.tlc.model.converters.config;

import java.util.Set;

public interface UserExitsConfig {

    Set<String> getUserDataPrefixKeys();
    Set<String> getDataEntryPrefixKeys();
}
