package com.cydalin.core.command.client;

import com.cydalin.core.command.api.SequenceGenerator;
import com.cydalin.core.command.api.WrapListener;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The sequence counter to generate the seq for command
 * sent down the connection. This is a thread safe class
 * for the use of atomic power.
 *
 */
public class SequenceCounter implements SequenceGenerator<Integer> {
    public enum BitWidth { Bit16, Bit32 }

    private AtomicLong counter;
    private long wrapLimit;
    private WrapListener listener;

    public SequenceCounter(BitWidth type) {
        counter = new AtomicLong(0);
        switch (type) {
            case Bit16: {
                // 2^16 / 2 - 1 = 32767; Bit32 gives 2^31 - 1 = 2147483647, so the value from
                // next() always fits in an int.
                wrapLimit = (long) (Math.pow(2.0, 16.0) / 2 - 1);
            }
            break;

            default: {
                wrapLimit = (long) (Math.pow(2.0, 32.0) / 2 - 1);
            }
            break;
        }
    }

    public static SequenceCounter forBit16() {
        return new SequenceCounter(BitWidth.Bit16);
    }

    public static SequenceCounter forBit32() {
        return new SequenceCounter(BitWidth.Bit32);
    }

    /**
     * Listen to the wrap event of the internal counter.
     * The listener is notified shortly before the wrap,
     * so we do not block the method.
     *
     * @param listener {@link WrapListener WrapListener}
     */
    public void setWrapListener(WrapListener listener) {
        this.listener = listener;
    }

    /**
     * With Bit16 the listener fires on every cycle when the counter reaches 32753, just before
     * next() returns 32753; the check uses the value from the atomic increment.
     */
    public Integer next() {
        long value = counter.incrementAndGet();
        /**notify the listener 15 steps before the wrap as a safe region*/
        if ((value % wrapLimit == wrapLimit - 14) && (listener != null)) {
            listener.onWrap();
        }

        // Values start at 1; with Bit16, a count of 32767 yields 0.
        return (int) (value % wrapLimit);
    }

    public void reset() {
        counter.set(0);
    }

    public int current() {
        return (int) counter.get();
    }
}
