/*
 * Either a First value or none: the none handlers take no argument, a Supplier for join and a
 * Runnable for continued.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Union1<First> {
    <R> R join(final Function<First, R> onFirst, final Supplier<R> onNone);

    void continued(final Consumer<First> onFirst, final Runnable onNone);

    interface Factory<First> {
        Union1<First> first(final First value);

        Union1<First> none();
    }

}
