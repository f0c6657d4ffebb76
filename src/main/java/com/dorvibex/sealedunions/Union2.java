/*
 * Two-case union: join takes a Function per case, all returning one type R; continued takes a
 * Consumer per case; Factory builds either case.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Union2<First, Second> {
    <R> R join(final Function<First, R> onFirst, final Function<Second, R> onSecond);

    void continued(final Consumer<First> onFirst, final Consumer<Second> onSecond);

    interface Factory<First, Second> {
        Union2<First, Second> first(final First value);

        Union2<First, Second> second(final Second value);
    }
}
