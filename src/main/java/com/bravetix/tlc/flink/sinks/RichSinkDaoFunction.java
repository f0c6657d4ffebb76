/*
 * Base for sinks that own a DAO for their task's lifetime. The serializable factory travels with
 * the job, and each parallel sink instance builds its own DAO in open and releases it in close.
 * Subclasses reach the DAO through the protected field during invoke.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.db.factories.DaoFactory;

import java.io.Closeable;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sink that creates its DAO when opened and closes it when the sink is closed
 */
public abstract class RichSinkDaoFunction<T,DAO extends Closeable>
        extends RichSinkFunction<T> {

    private static final Logger LOG = LoggerFactory.getLogger(RichSinkDaoFunction.class);

    protected final DaoFactory<DAO> factory;
    /**
     * Transient because the DAO is built on the task after deserialization rather than shipped
     * with the function.
     */
    protected transient DAO dao;

    protected RichSinkDaoFunction(DaoFactory<DAO> factory) {
        this.factory = factory;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        dao = factory.create();
    }

    @Override
    public void close() throws Exception {
        try {
            // If open failed before assigning dao, this call fails as well; any exception is only
            // logged, so super.close still runs.
            dao.close();
        }catch(Exception ex){
            LOG.warn("An error occurred while closing dao",ex);
        }
        super.close();
    }
}
