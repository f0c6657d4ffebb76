/*
 * One-case union: join maps a First value to R, continued consumes it, Factory builds it.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Union0<First> {
    <R> R join(final Function<First, R> onFirst);

    void continued(final Consumer<First> onFirst);

    interface Factory<First> {
        Union0<First> first(final First value);
    }
}
