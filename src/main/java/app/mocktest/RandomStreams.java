package app.mocktest;

import java.util.stream.IntStream;

import java.util.Random;

// The platform random int stream.
public final class RandomStreams {
    /**
     * Values are uniform in [randomNumberOrigin, randomNumberBound). The origin must be less than
     * the bound, or Random.ints throws.
     */
    public static IntStream randomInts(Random random, long streamSize, int randomNumberOrigin, int randomNumberBound) {
        return random.ints(streamSize, randomNumberOrigin, randomNumberBound);
    }
}
