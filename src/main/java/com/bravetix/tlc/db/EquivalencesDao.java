/*
 * Looks up equivalences for one store from lists of eans and, in one overload, orpks, returning a
 * map keyed by EquivalenceKey whose values are Optionals; it must be closed.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface EquivalencesDao extends Closeable{

	Map<EquivalenceKey, Optional<Equivalence>> findEquivalencesFor(int store, List<Long> eans, List<Long> orpks)
			throws LogWriterException;

	Map<EquivalenceKey, Optional<Equivalence>> findEquivalencesFor(int store, List<Long> eans)
			throws LogWriterException;

}
