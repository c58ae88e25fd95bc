/*
 * Wraps an item with a deadline on a nanosecond clock counted from class load, so it can sit in a
 * queue of Delayed elements. The constructor sets deadline = now() + timeout, so timeout is read
 * as nanoseconds. getDelay reports the time left in the requested unit. compareTo orders items by
 * deadline.
 */
package com.garvavio.mobile.score.cache;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class DelayItem<T> implements  Delayed {

    private static final long NANO_ORIGIN = System.nanoTime();

    static final long now() {
        return System.nanoTime() - NANO_ORIGIN;
    }

    /**
     * To maintain FIFO ordering.
     */
    private static final AtomicLong sequencer = new AtomicLong(0);

    private final long time;

    private final T item;

    private final long sequenceNumber;

    public DelayItem(T submit, long timeout) {
        this.time = now() + timeout;
        this.item = submit;
        // The shared counter gives each instance a unique, rising number, which breaks ties
        // between equal deadlines.
        this.sequenceNumber = sequencer.getAndIncrement();
    }
    public T getItem() {
        return this.item;
    }
    @Override
    public long getDelay(TimeUnit unit) {
        long d = unit.convert(time - now(), TimeUnit.NANOSECONDS);
        return d;
    }
    @Override
    public int compareTo(Delayed other) {
        if (other == null)
            return 1;
        if (other == this)
            return 0;
        if (other instanceof DelayItem) {
            DelayItem x = (DelayItem) other;
            long diff = time - x.time;
            if (diff < 0)
                return -1;
            else if (diff > 0)
                return 1;
            else if (sequenceNumber < x.sequenceNumber)
                return -1;
            else
                return 1;
        }
        // For other Delayed types only the remaining delays can be compared, and equal delays
        // return 0.
        long d = (getDelay(TimeUnit.NANOSECONDS) - other.getDelay(TimeUnit.NANOSECONDS));
        return (d == 0) ? 0 : ((d < 0) ? -1 : 1);
    }
}
