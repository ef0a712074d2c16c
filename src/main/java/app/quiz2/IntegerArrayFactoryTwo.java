package app.quiz2;

import java.util.function.IntFunction;

/**
 * Builds an Integer array of the requested length; every slot starts null.
 */
public final class IntegerArrayFactoryTwo implements IntFunction {
    public static final IntegerArrayFactoryTwo INSTANCE = new IntegerArrayFactoryTwo();

    @Override
    public final Object apply(int i) {
        return new Integer[i];
    }
}
