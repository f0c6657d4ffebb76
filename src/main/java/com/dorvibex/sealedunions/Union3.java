/*
 * Three-case union over First, Second and Third: join takes a Function per case, all sharing
 * result type R, while continued takes Consumers and returns nothing.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Union3<First, Second, Third> {
    <R> R join(final Function<First, R> onFirst, final Function<Second, R> onSecond,
            final Function<Third, R> onThird);

    void continued(final Consumer<First> onFirst, final Consumer<Second> onSecond,
            final Consumer<Third> onThird);

    /**
     * One builder per case, each taking that case's value type.
     */
    interface Factory<First, Second, Third> {
        Union3<First, Second, Third> first(final First value);

        Union3<First, Second, Third> second(final Second value);

        Union3<First, Second, Third> third(final Third value);
    }
}
