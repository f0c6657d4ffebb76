/*
 * Function type that turns a raw byte array into an AbstractStoreTotalsTrama, so a lambda or
 * method reference can serve as one.
 */
package com.bravetix.tlc.model.tramas.factories.tramas;

import com.bravetix.tlc.totals.model.tramas.AbstractStoreTotalsTrama;

import java.util.function.Function;

@FunctionalInterface
public interface StoreTotalsFactoryFn extends Function<byte[], AbstractStoreTotalsTrama> {
}
