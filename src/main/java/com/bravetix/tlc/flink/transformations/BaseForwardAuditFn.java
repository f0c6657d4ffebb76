package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.factories.DaoFactory;

import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.flink.streaming.api.functions.ProcessFunction;
import org.apache.flink.util.Collector;

/**
 * This class represents the base auditing function for saving an element in a DB, which then forwards the element downstream.<br>
 * 
 * @param <KEY> DAO key type.
 * @param <T> Element type.
 */
public class BaseForwardAuditFn<KEY, T> extends BaseAuditFn<KEY, T> {

    private static final long serialVersionUID = 5468592450958099320L;

    /**
     * Base constructor for subclasses.<br>
     * 
     * @param daoFactory
     * @param exceptionConsumer Error handler to be invoked when a DAO operation throws.
     */
    public BaseForwardAuditFn(DaoFactory<TempStorageDao<KEY, T>> daoFactory,
        Consumer<Pair<Exception, T>> exceptionConsumer) {
        super(daoFactory, exceptionConsumer);
    }

    @Override
    public void processElement(T element, Context context, Collector<T> collector) throws Exception {
        // Collecting before the insert means the element is forwarded even if the insert then
        // throws. That holds whether the error is handed to the exception consumer or propagates.
        collector.collect(element); // Forward downstream.
        super.processElement(element, context, collector);
    }
    
}
