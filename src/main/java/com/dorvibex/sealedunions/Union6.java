/*
 * Six-case union over First to Sixth: join takes one Function per case and returns their shared
 * type R, continued takes one Consumer per case, and Factory has a builder for each case.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Union6<First, Second, Third, Fourth, Fifth, Sixth> {
    <R> R join(final Function<First, R> onFirst, final Function<Second, R> onSecond,
            final Function<Third, R> onThird, final Function<Fourth, R> onFourth,
            final Function<Fifth, R> onFifth, final Function<Sixth, R> onSixth);

    /**
     * Consumer form of join for side effects; no value comes back.
     */
    void continued(final Consumer<First> onFirst, final Consumer<Second> onSecond,
            final Consumer<Third> onThird, final Consumer<Fourth> onFourth,
            final Consumer<Fifth> onFifth, final Consumer<Sixth> onSixth);

    /**
     * Each of the six builders takes one case's value and returns the full union type.
     */
    interface Factory<First, Second, Third, Fourth, Fifth, Sixth> {
        Union6<First, Second, Third, Fourth, Fifth, Sixth> first(final First value);

        Union6<First, Second, Third, Fourth, Fifth, Sixth> second(final Second value);

        Union6<First, Second, Third, Fourth, Fifth, Sixth> third(final Third value);

        Union6<First, Second, Third, Fourth, Fifth, Sixth> fourth(final Fourth value);

        Union6<First, Second, Third, Fourth, Fifth, Sixth> fifth(final Fifth value);

        Union6<First, Second, Third, Fourth, Fifth, Sixth> sixth(final Sixth value);
    }
}
