package app.mocktest;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

import java.util.Random;

// Wraps the platform random int stream in the desugared stream type.
public final class RandomStreams {
    /**
     * Values are uniform in [randomNumberOrigin, randomNumberBound). The origin must be less than
     * the bound, or Random.ints throws.
     */
    public static IntStream randomInts(Random random, long streamSize, int randomNumberOrigin, int randomNumberBound) {
        return IntStream$VivifiedWrapper.convert(random.ints(streamSize, randomNumberOrigin, randomNumberBound));
    }
}
