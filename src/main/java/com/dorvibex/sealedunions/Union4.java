/*
 * Four-case union: join takes four Functions with a shared result type R, continued takes four
 * Consumers with no result, and Factory builds a value of any one case.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Union4<First, Second, Third, Fourth> {
    <R> R join(final Function<First, R> onFirst, final Function<Second, R> onSecond, final Function<Third, R> onThird,
            final Function<Fourth, R> onFourth);

    void continued(final Consumer<First> onFirst, final Consumer<Second> onSecond, final Consumer<Third> onThird,
            final Consumer<Fourth> onFourth);

    /**
     * Each builder accepts only its own case's value type.
     */
    interface Factory<First, Second, Third, Fourth> {
        Union4<First, Second, Third, Fourth> first(final First value);

        Union4<First, Second, Third, Fourth> second(final Second value);

        Union4<First, Second, Third, Fourth> third(final Third value);

        Union4<First, Second, Third, Fourth> fourth(final Fourth value);
    }
}
