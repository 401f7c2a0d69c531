/*
 * Tracks two streams of positive samples, each fed into its own FpsMonitor, and turns their
 * per-bucket values into fifteen ratios plus fill counts. addSample updates both monitors, copies
 * their recent values into the averages, rebuilds the ratio and count arrays, and passes them to
 * the listener when either monitor reports an update. clear resets everything and notifies with
 * zeros. The listener gets the tracker's own arrays, so later calls overwrite what it was given.
 */
package com.quateno.fueleconomy.stats;

import java.io.Serializable;

import com.quateno.baselibrary.fps.monitor.FpsListener;
import com.quateno.baselibrary.fps.monitor.FpsMonitor;

public class FuelEconomyTracker implements Serializable {

    private FpsMonitor firstAccumulator = null;
    private FpsMonitor secondAccumulator = null;
    private float[] ratios = null;
    private int[] counts = null;
    private float firstAverage = 0;
    private float secondAverage = 0;
    private long lastUpdateTime = 0;

    public FuelEconomyTracker() {
        firstAccumulator = new FpsMonitor();
        secondAccumulator = new FpsMonitor();

        ratios = new float[15];
        counts = new int[15];

        for (int i = 0; i < 15; ++i) {
            ratios[i] = 0.0f;
            counts[i] = 0;
        }

        firstAverage = 0;
        secondAverage = 0;
        lastUpdateTime = 0;
    }

    /**
     * Divides the second argument by the first and returns 0 when the first is zero, so empty
     * buckets give 0 instead of NaN or infinity.
     */
    private float safeDivide(float denominator, float numerator) {
        if (denominator != 0) {
            return numerator / denominator;
        }
        return 0.0f;
    }

    public float getFirstAverage() {
        return firstAverage;
    }

    public synchronized void addSample(float firstValue, float secondValue, FpsListener listener) {
        // A zero or negative value in either stream drops the whole sample and leaves all state
        // and the listener untouched.
        if (firstValue <=0 || secondValue <= 0) {
            return;
        }

        // Time this particular info is valid from.
        lastUpdateTime = System.currentTimeMillis();
        boolean firstUpdated = firstAccumulator.addFrame(firstValue, null);
        boolean secondUpdated = secondAccumulator.addFrame(secondValue, null);

        firstAverage = firstAccumulator.getRecentFps();
        secondAverage = secondAccumulator.getRecentFps();

        for (int i = 0; i < ratios.length; ++i) {
            // Each ratio is the second bucket over the first, e.g. 4 and 10 give 2.5; counts come
            // only from the first monitor.
            ratios[i] = safeDivide(firstAccumulator.getBucketFps()[i], secondAccumulator.getBucketFps()[i]);
            counts[i] = firstAccumulator.getBucketFill()[i];
        }

        if ((firstUpdated || secondUpdated) && (listener != null)) {
            listener.onBucketsUpdated(safeDivide(firstValue, secondValue), ratios, counts, lastUpdateTime);
        }
    }

    public void clear(FpsListener listener) {
        firstAccumulator.reset(null);
        secondAccumulator.reset(null);

        for (int i = 0; i < 15; ++i) {
            ratios[i] = 0.0f;
            counts[i] = 0;
        }

        firstAverage = 0;
        secondAverage = 0;
        lastUpdateTime = 0;

        if (listener != null) {
            listener.onBucketsUpdated(0, ratios, counts, lastUpdateTime);
        }
    }

    public float getSecondAverage() {
        return secondAverage;
    }

    public void notifyCleared(FpsListener listener) {
        if (listener != null) {
            listener.onBucketsUpdated(0, ratios, counts, lastUpdateTime);
        }
    }
}
