/*
 * Five-case union: join takes one Function per case, all yielding the same R, and continued takes
 * one Consumer per case; Factory offers a builder for each case.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Union5<First, Second, Third, Fourth, Fifth> {
    <R> R join(final Function<First, R> onFirst, final Function<Second, R> onSecond,
            final Function<Third, R> onThird, final Function<Fourth, R> onFourth,
            final Function<Fifth, R> onFifth);

    /**
     * Side-effect form of join: handlers are Consumers, so nothing is returned.
     */
    void continued(final Consumer<First> onFirst, final Consumer<Second> onSecond,
            final Consumer<Third> onThird, final Consumer<Fourth> onFourth,
            final Consumer<Fifth> onFifth);

    /**
     * Every builder returns the full five-way type.
     */
    interface Factory<First, Second, Third, Fourth, Fifth> {
        Union5<First, Second, Third, Fourth, Fifth> first(final First value);

        Union5<First, Second, Third, Fourth, Fifth> second(final Second value);

        Union5<First, Second, Third, Fourth, Fifth> third(final Third value);

        Union5<First, Second, Third, Fourth, Fifth> fourth(final Fourth value);

        Union5<First, Second, Third, Fourth, Fifth> fifth(final Fifth value);
    }
}
