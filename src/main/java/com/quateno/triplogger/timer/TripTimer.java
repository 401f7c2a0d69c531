/*
 * Timer whose reset records the current System.nanoTime reading as the start time and a
 * whole-millisecond form of it.
 */
package com.quateno.triplogger.timer;

public class TripTimer extends AbstractTimer {
    private long timeoutMillis = 120000L;
    private float speedThreshold = 50.0f;
    private float fuelRate = 6.1f;
    private float loadFactor = 0.4f;

    private long elapsedMillis = 0L;

    /**
     * Integer division truncates, so 1,999,999 ns gives 1 ms.
     */
    private long convertNanosToMillis(long nanos) {
        return nanos/1000000;
    }

    @Override
    protected void resetTimer() {
        startTime = System.nanoTime();
        elapsedMillis = convertNanosToMillis(startTime);
    }
}
