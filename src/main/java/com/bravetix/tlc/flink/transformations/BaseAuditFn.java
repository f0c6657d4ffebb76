package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.exceptions.LogWriterException;

import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.ProcessFunction;
import org.apache.flink.util.Collector;

/**
 * This class represents the base auditing function for saving an element in a DB.<br>
 * 
 * @param <KEY> DAO key type.
 * @param <T> Element type.
 */
public class BaseAuditFn<KEY, T> extends ProcessFunction<T, T> {

    /**
     * The version is fixed so a serialized instance still matches this class after edits.
     */
    private static final long serialVersionUID = -6703833359936631180L;

    private final DaoFactory<TempStorageDao<KEY, T>> daoFactory;
    private final Consumer<Pair<Exception, T>> exceptionConsumer;

    /**
     * Transient: each parallel instance builds its own DAO in open() instead of receiving one
     * through serialization.
     */
    private transient TempStorageDao<KEY, T> dao;

    /**
     * Base constructor for subclasses.<br>
     * 
     * @param daoFactory
     * @param exceptionConsumer Error handler to be invoked when a DAO operation throws.
     */
    public BaseAuditFn(DaoFactory<TempStorageDao<KEY, T>> daoFactory,
        Consumer<Pair<Exception, T>> exceptionConsumer) {
        this.daoFactory = daoFactory;
        this.exceptionConsumer = exceptionConsumer;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // The DAO is created and its storage initialised before any element arrives.
        // processElement assumes dao is already set.
        dao = daoFactory.create();
        dao.initDb();
        super.open(parameters);
    }

    @Override
    public void processElement(T element, Context context, Collector<T> collector) throws Exception {
        // Only LogWriterException goes to the exception consumer, paired with the element that
        // failed. Any other exception propagates and fails the task.
        try {
            dao.insert(element);

        } catch (LogWriterException ex) {
            exceptionConsumer.accept(Pair.of(ex, element));
        }
    }

    @Override
    public void close() throws Exception {
        // The null check covers close() running after open() failed or never ran.
        if (dao != null) {
            dao.close();
        }
        super.close();
    }

}
