package app.mocktest;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
    public static final app.mocktest.ArrayFactory INSTANCE = new
            app.mocktest.ArrayFactory();

    @Override
    public final Object apply(int param1) {
        // Returns an array of exactly param1 elements. A negative size throws
        // NegativeArraySizeException.
        return new Integer[param1];
    }
}
