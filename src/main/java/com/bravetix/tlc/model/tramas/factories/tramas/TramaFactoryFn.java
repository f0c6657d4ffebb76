/*
 * Function type that turns raw bytes into an AbstractTrxTrama; TramaConfigurator requires a
 * non-null one.
 */
package com.bravetix.tlc.model.tramas.factories.tramas;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import java.util.function.Function;

@FunctionalInterface
public interface TramaFactoryFn extends Function<byte[], AbstractTrxTrama> {

}
