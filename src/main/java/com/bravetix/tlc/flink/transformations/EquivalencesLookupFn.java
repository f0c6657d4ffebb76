/*
 * Gathers the distinct item codes of a transaction's ItemEntryTrama records and looks each one up
 * in the Redis cache under (store, code). All cache misses go to the DAO in a single call, and
 * each equivalence found there is cached and added. The result pairs the transaction with the map
 * of equivalences. A code with no equivalence in either place is simply absent from the map.
 */
package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.EquivalencesDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.db.factories.redis.factories.RedisDaoFactory;
import com.bravetix.tlc.model.EnrichedTlogTransaction;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Enriches a transaction with the equivalences of its item codes: from the Redis cache, else from
 * the customer's equivalences DAO, whose answers are then cached.
 */
public class EquivalencesLookupFn extends RichMapRedisDaoLookup<TLogData, EnrichedTlogTransaction, EquivalenceKey, Equivalence, EquivalencesDao> {

    private static final long serialVersionUID = -2166503117446374514L;

    public EquivalencesLookupFn(final RedisDaoFactory<EquivalenceKey, Equivalence> cacheFactory,
        final DaoFactory<EquivalencesDao> daoFactory, final long cacheTtl) {
        super(cacheFactory, daoFactory, cacheTtl);
    }

    @Override
    public EnrichedTlogTransaction map(final TLogData tLogData) throws Exception {
        final TLogTransaction trx = tLogData.getTLogTransaction();
        // The store is parsed once for every key. Non-numeric text throws NumberFormatException
        // and fails the map.
        final int store = Integer.parseInt(trx.getStore());
        final HashMap<EquivalenceKey, Equivalence> equivalences = new HashMap<>();
        final List<Long> missing = new ArrayList<>();
        // distinct means each code is looked up once per transaction, and sorted gives the DAO
        // codes in ascending order: item codes 30, 10, 30 are looked up as 10, then 30.
        for (Long code : Stream.of(trx.getTramas()).filter(ItemEntryTrama.class::isInstance)
            .map(t -> Long.valueOf(((ItemEntryTrama) t).getItemCode())).distinct().sorted().collect(Collectors.toList())) {
            final EquivalenceKey key = new EquivalenceKey(store, code);
            final Equivalence cached = lookupInCache(key);
            if (cached != null) {
                equivalences.put(key, cached);
            } else {
                missing.add(code);
            }
        }
        // The DAO is skipped when every code was cached or the transaction has no item records.
        if (!missing.isEmpty()) {
            for (var found : dao.findEquivalencesFor(store, missing, Collections.emptyList()).entrySet()) {
                final Optional<Equivalence> equivalence = found.getValue();
                // An empty answer is not cached, so that code goes to the DAO again on the next
                // transaction that has it.
                if (equivalence.isPresent()) {
                    putInCache(found.getKey(), equivalence.get());
                    equivalences.put(found.getKey(), equivalence.get());
                }
            }
        }
        // Only codes that have an equivalence are keys in this map.
        return new EnrichedTlogTransaction(trx, equivalences);
    }
}
