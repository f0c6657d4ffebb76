/*
 * Stand-in for the generic union implementations of the sealed-unions library
 * (com.dorvibex.sealedunions.generic), which no package registry serves; its interfaces Union0 to
 * Union7 are in src/main/java. Only quartetFactory, the member KafkaFlinkConfig calls, is written.
 */
package com.dorvibex.sealedunions.generic;

import com.dorvibex.sealedunions.Union4;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Factories of unions that hold one value and the position of its case.
 */
public final class GenericUnions {

    private GenericUnions() {
    }

    public static <First, Second, Third, Fourth> Union4.Factory<First, Second, Third, Fourth> quartetFactory() {
        return new Union4.Factory<>() {
            @Override
            public Union4<First, Second, Third, Fourth> first(final First value) {
                return new Quartet<>(1, value);
            }

            @Override
            public Union4<First, Second, Third, Fourth> second(final Second value) {
                return new Quartet<>(2, value);
            }

            @Override
            public Union4<First, Second, Third, Fourth> third(final Third value) {
                return new Quartet<>(3, value);
            }

            @Override
            public Union4<First, Second, Third, Fourth> fourth(final Fourth value) {
                return new Quartet<>(4, value);
            }
        };
    }

    /**
     * The value of case position (1 to 4); join and continued call only that case's callback.
     */
    @SuppressWarnings("unchecked")
    private static final class Quartet<First, Second, Third, Fourth> implements Union4<First, Second, Third, Fourth> {
        private final int position;
        private final Object value;

        private Quartet(final int position, final Object value) {
            this.position = position;
            this.value = value;
        }

        @Override
        public <R> R join(final Function<First, R> onFirst, final Function<Second, R> onSecond,
                final Function<Third, R> onThird, final Function<Fourth, R> onFourth) {
            switch (position) {
                case 1:
                    return onFirst.apply((First) value);
                case 2:
                    return onSecond.apply((Second) value);
                case 3:
                    return onThird.apply((Third) value);
                default:
                    return onFourth.apply((Fourth) value);
            }
        }

        @Override
        public void continued(final Consumer<First> onFirst, final Consumer<Second> onSecond,
                final Consumer<Third> onThird, final Consumer<Fourth> onFourth) {
            switch (position) {
                case 1:
                    onFirst.accept((First) value);
                    break;
                case 2:
                    onSecond.accept((Second) value);
                    break;
                case 3:
                    onThird.accept((Third) value);
                    break;
                default:
                    onFourth.accept((Fourth) value);
            }
        }
    }
}
