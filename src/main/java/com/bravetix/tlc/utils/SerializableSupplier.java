/*
 * Combines Supplier with Serializable so suppliers can be stored in serializable objects.
 */
package com.bravetix.tlc.utils;

import java.io.Serializable;
import java.util.function.Supplier;

public interface SerializableSupplier<T> extends Supplier<T>, Serializable {}
