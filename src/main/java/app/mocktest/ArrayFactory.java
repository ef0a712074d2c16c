package app.mocktest;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
    public static final app.mocktest.ArrayFactory INSTANCE = new
            app.mocktest.ArrayFactory();

    @Override
    public final Object apply(int length) {
        // Returns an array of exactly length elements. A negative size throws
        // NegativeArraySizeException.
        return new Integer[length];
    }
}
