/*
 * Links a plu to a barcode, a pluSap and a description, flagged as guessed or not. Ordering looks
 * at plu alone, while Lombok @Data equality compares every field.
 */
package com.bravetix.tlc.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class Equivalence implements Comparable<Equivalence>, Serializable {
    Long plu;
    Long barcode;
    String pluSap;
    String description;
    Boolean guessed;

    /**
     * Marks the equivalence as not guessed; the no-arg constructor leaves guessed null.
     */
    public Equivalence(Long plu, Long barcode, String pluSap, String description) {
        this.plu = plu;
        this.barcode = barcode;
        this.pluSap = pluSap;
        this.description = description;
        this.guessed = false;
    }


    /**
     * Two equivalences with equal plu compare as 0 even if other fields differ; a null plu throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Equivalence o) {
        return this.plu.compareTo(o.getPlu());
    }
}
