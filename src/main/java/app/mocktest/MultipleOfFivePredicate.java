/*
 * Accepts an Integer divisible by five: 15, 0 and -10 pass, 12 fails.
 */
package app.mocktest;

import java.util.function.Predicate;

public final class MultipleOfFivePredicate implements Predicate {
    public static final MultipleOfFivePredicate INSTANCE = new
            MultipleOfFivePredicate();

    @Override
    public final boolean test(Object element) {
        Integer value = (Integer) element;
        return value.intValue() % 5 == 0;
    }
}
