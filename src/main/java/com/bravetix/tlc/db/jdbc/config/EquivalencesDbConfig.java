package com.bravetix.tlc.db.jdbc.config;

import java.io.Serializable;

/**
 * @description SQL statements to store and retrieve equivalences from the relational DB.
 */
public interface EquivalencesDbConfig extends Serializable {

    /**
     * @return SQL statement to load ordered equivalences for a particular store and itemcodes.
     */
    String getEquivalencesForStoreAndCodes();

    /**
     * @return SQL statement to load ordered equivalences for particular itemcodes.
     */
    String getEquivalencesForCodes();

    /**
     * @return SQL statement to load ordered equivalences for a particular store and alternateBarcodes.
     */
    String getEquivalencesForStoreAndItemcodes();

    /**
     * @return SQL statement to load ordered equivalences for particular alternate barcodes.
     */
    String getEquivalencesForItemcodes();
}
