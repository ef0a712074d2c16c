package app.quiz2;

import java.util.function.IntFunction;

/**
 * Builds an Integer array of the requested length; every slot starts null.
 */
public final class IntegerArrayFactoryOne implements IntFunction {
    public static final IntegerArrayFactoryOne INSTANCE = new IntegerArrayFactoryOne();

    @Override
    public final Object apply(int i) {
        return new Integer[i];
    }
}
