/*
 * Seven-case union: join takes seven Functions whose shared type R is the return type, continued
 * takes seven Consumers and returns void, and Factory supplies one builder per case.
 */
package com.dorvibex.sealedunions;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Type parameters name the seven cases in order; each handler and builder below is matched to one
 * by position.
 */
public interface Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> {
    <R> R join(final Function<First, R> onFirst, final Function<Second, R> onSecond,
            final Function<Third, R> onThird, final Function<Fourth, R> onFourth,
            final Function<Fifth, R> onFifth, final Function<Sixth, R> onSixth,
            final Function<Seventh, R> onSeventh);

    /**
     * Same seven handlers as join, but as Consumers with no return value.
     */
    void continued(final Consumer<First> onFirst, final Consumer<Second> onSecond,
            final Consumer<Third> onThird, final Consumer<Fourth> onFourth,
            final Consumer<Fifth> onFifth, final Consumer<Sixth> onSixth,
            final Consumer<Seventh> onSeventh);

    /**
     * Seven builders, first through seventh, each taking a value of its case's type.
     */
    interface Factory<First, Second, Third, Fourth, Fifth, Sixth, Seventh> {
        Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> first(final First value);

        Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> second(final Second value);

        Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> third(final Third value);

        Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> fourth(final Fourth value);

        Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> fifth(final Fifth value);

        Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> sixth(final Sixth value);

        Union7<First, Second, Third, Fourth, Fifth, Sixth, Seventh> seventh(final Seventh value);
    }
}
