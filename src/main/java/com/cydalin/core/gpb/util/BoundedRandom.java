package com.cydalin.core.gpb.util;

import java.util.Random;

public class BoundedRandom extends Random {
    public BoundedRandom() {
        super();
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code int} value between 0
     * (inclusive) and the specified {@code bound} (exclusive).
     *
     * @param bound the upper bound (exclusive).  Must be positive.
     * @return a pseudorandom, uniformly distributed {@code int}
     *         value between zero (inclusive) and {@code bound} (exclusive)
     * @exception IllegalArgumentException if {@code bound} is not positive
     */
    @Override
    public int nextInt(int bound) {
        if (bound <= 0)
            throw new IllegalArgumentException("n must be positive");

        // For a power-of-two bound, this uses the high bits of next(31) rather than a modulo.
        if ((bound & -bound) == bound)  // i.e., bound is a power of 2
            return (int)((bound * (long)next(31)) >> 31);

        // Other bounds use bits % bound. The loop draws again while the overflow test marks bits
        // as lying in the last incomplete block of size bound and val is nonzero.
        int bits, val;
        do {
            bits = next(31);
            val = bits % bound;
        } while (bits - val + (bound-1) < 0 && val > 0);
        return val;
    }
}
