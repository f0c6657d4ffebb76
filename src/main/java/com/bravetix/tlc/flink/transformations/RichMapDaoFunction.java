package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.factories.DaoFactory;

import java.io.Closeable;

import org.apache.flink.api.common.functions.RichMapFunction;
import org.apache.flink.configuration.Configuration;

/**
 * {@link RichMapFunction} variant for using a DAO to do a stage of processing. The function opens the Dao and closes it on its own <code>open()</code> and <code>close()</code> methods, so no need to implement
 * this common boilerplate downstream. Access the DAO via the <code>dao</code> protected member.<br>
 */
public abstract class RichMapDaoFunction<IN, OUT, DAO extends Closeable> extends RichMapFunction<IN, OUT> {

    private static final long serialVersionUID = 8017689920708071700L;

    /**
     * This field is serialized with the function, so the factory must be serializable. The DAO it
     * creates is not.
     */
    protected final DaoFactory<DAO> factory;
    /**
     * Transient: open() rebuilds it on every parallel instance.
     */
    protected transient DAO dao;

    /**
     * Constructor for subclasses to provide with the DAO to be used and opened/closed on {@link #open(Configuration)} and {@link #close()}.
     * 
     * @param factory
     */
    protected RichMapDaoFunction(DaoFactory<DAO> factory) {
        this.factory = factory;
    }

    /**
     * Default implementation opens a DAO of the provided type and instantiates it in the protected <code>dao</code> member. Do not forget to call <code>super.open()</code> from any subclass overriding this method.<br>
     */
    @Override
    public void open(Configuration parameters) throws Exception {
        // super.open runs before the DAO is created, so dao is still null during it.
        super.open(parameters);
        this.dao = factory.create();
    }

    /**
     * Default implementation closes the DAO instantiated in {@link #open(Configuration)}.
     * Ensure to call <code>super.close()</code> from any subclass overriding it.<br>
     */
    @Override
    public void close() throws Exception {
        // The parent is closed first and then the DAO. The null check covers open() failing or
        // never running before close().
        super.close();
        if (dao != null) dao.close();
    }
}
