/*
 * Pairs one TLog transaction with a map of equivalences keyed by EquivalenceKey. Lombok @Data
 * supplies accessors and equality, plus no-arg and all-args constructors.
 */
package com.bravetix.tlc.model;

import com.bravetix.tlc.model.tramas.TLogTransaction;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.HashMap;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class EnrichedTlogTransaction implements Serializable {
    TLogTransaction transaction;
    HashMap<EquivalenceKey, Equivalence> equivalences;
}
