package app.quiz2;

import java.util.function.IntFunction;

/**
 * Builds an Integer array of length i, where every slot starts out null.
 */
public final class IntegerArrayFactoryThree implements IntFunction {
    public static final IntegerArrayFactoryThree INSTANCE = new IntegerArrayFactoryThree();

    @Override
    public final Object apply(int i) {
        return new Integer[i];
    }
}
