/*
 * Keeps a sliding sum over the monitor's frameTimes ring of up to capacity entries, tracked by
 * head, tail and count indices into that shared ring.
 */
package com.quateno.baselibrary.fps.monitor;

import java.io.Serializable;

class FpsWindow implements Serializable {

    private float sum = 0;
    private int tail = 0;
    private int head = 0;
    private int count = 0;
    private int capacity = 1;
    final FpsMonitor monitor;

    public FpsWindow(FpsMonitor fpsMonitor, int capacity) {
        this.monitor = fpsMonitor;
        tail = 0;
        head = 0;
        count = 0;
        sum = 0;
        this.capacity = capacity;
    }

    public void reset() {
        tail = 0;
        head = 0;
        count = 0;
        sum = 0;
    }

    public boolean isFull() {
        return capacity == count;
    }

    public float getSum() {
        return sum;
    }

    /**
     * Integer percent of capacity filled, rounded down: 15 of 30 gives 50.
     */
    public int getFillPercent() {
        return (int)(count*100 / capacity);
    }


    /**
     * Does nothing while the ring slot at tail is zero, as it is after reset. Otherwise it adds
     * the entry at head. When count would exceed capacity, it drops the entry at tail so the sum
     * spans at most capacity entries.
     */
    public void advance() {

        if (monitor.frameTimes[tail] != 0) {
            sum += monitor.frameTimes[head];
            ++count;
            if (capacity < count) {
                sum -= monitor.frameTimes[tail];
                tail = monitor.wrapIndex(tail+1);
                --count;
            }
            head = monitor.wrapIndex(head+1);
        }
    }
}
