package com.bravetix.tlc.flink.transformations;

import java.util.Optional;

import org.apache.flink.streaming.api.functions.ProcessFunction;
import org.apache.flink.util.Collector;

/**
 * Composable version of {@link ProcessFunction}. Uses an {@link Optional} method signature for its {@link #processElement(Object, org.apache.flink.streaming.api.functions.ProcessFunction.Context)} method,
 * so it can be used in compositions by flattening with other <code>Optional</code> results.<br>
 * 
 * @param <IN>
 * @param <OUT>
 */
public abstract class ComposableProcessFunction<IN, OUT> extends ProcessFunction<IN, OUT> {

    private static final long serialVersionUID = 1754475404491985975L;

    /**
     * The main processing method of the function. Input elements are received one at a time and should be processed and returned individually.
     * Doing so makes the subclass composable, so it can be used as an Optional for other compositions.
     */
    public abstract Optional<OUT> processElement(IN value,
        Context context) throws Exception;

    /**
     * This bridges Flink's collector signature to the Optional one. An empty result emits nothing
     * and a present one emits exactly one element, so each input gives at most one output.
     */
    @Override
    public void processElement(IN value,
        Context context, Collector<OUT> out)
        throws Exception {
        // Subclasses must return Optional.empty() rather than null, because ifPresent is called on
        // the result.
        final Optional<OUT> opt = processElement(value, context);
        opt.ifPresent(out::collect);
    }
}
