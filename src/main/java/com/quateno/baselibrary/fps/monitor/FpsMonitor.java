/*
 * Turns a stream of frame-rate readings into rolling sums over several time spans. addFrame groups
 * readings into windows of about two seconds using nanoTime. Each closed window's average goes
 * into the circular frameTimes ring, and the FpsWindow objects keep sliding sums over that ring.
 * The results are copied into bucketFps and bucketFill and then passed to the listener. The
 * windows share the ring and frameIndex through their monitor reference, so they must only be
 * advanced after a new entry has been written.
 */
package com.quateno.baselibrary.fps.monitor;

import java.io.Serializable;

public class FpsMonitor implements Serializable {
    private FpsWindow[] buckets;
    float[] frameTimes = null;
    float[] bucketFps = null;
    int[] bucketFill = null;
    private int frameIndex = 0;
    private long lastNanos;
    private long windowElapsed = 0;
    private float windowSum = 0;
    private int windowCount = 0;
    private float recentFps = 0;
    private long timestamp = 0;
    private float lastFps = 0;


    public FpsMonitor() {

        // Fifteen windows in three groups: 0–4 hold 30 entries, 5–10 hold 150, and 11–14 hold 900.
        buckets = new FpsWindow[11+4];


        // Ring of closed-window averages; its 3600 slots bound how far back any window can read.
        frameTimes = new float[3600];

        bucketFps = new float[buckets.length];
        bucketFill = new int[buckets.length];

        for (int i = 0; i < 5; i++) {
            buckets[i] = new FpsWindow(this, 30);
        }
        for (int i = 5; i < 11; i++) {
            buckets[i] = new FpsWindow(this, 6*25);
        }
        for (int i = 11; i < buckets.length; i++) {
            buckets[i] = new FpsWindow(this, 60*15);
        }

        lastNanos = 0;
        recentFps = 0;
    }

    /**
     * Maps any index into the ring, including negative ones: -1 becomes 3599 and 3600 becomes 0.
     */
    int wrapIndex(int index) {
        index = index % frameTimes.length;
        if (index < 0) {
            index += frameTimes.length;
        }
        return index;
    }

    public float getRecentFps() {
        return recentFps;
    }

    /**
     * Clears every window, the ring and the timing state, then reports an all-zero state so a
     * listener can redraw.
     */
    public void reset(FpsListener fpsListener) {
        for (int i = 0; i < buckets.length; i++) {
            buckets[i].reset();
            bucketFps[i] = 0;
            bucketFill[i] = 0;
        }

        for (int i = 0; i < frameTimes.length; i++) {
            frameTimes[i] = 0;
        }

        lastNanos = 0;
        frameIndex = 0;
        windowElapsed = 0;
        windowSum = 0;
        windowCount = 0;
        recentFps = 0;
        timestamp = 0;
        lastFps= 0;

        if (fpsListener != null) {
            fpsListener.onBucketsUpdated(0, bucketFps, bucketFill, timestamp);
        }
    }

    /**
     * Returns true only when this reading closes a two-second window. Zero and negative readings
     * are ignored and do not touch the timer.
     */
    public boolean addFrame(float fps, FpsListener fpsListener) {
        boolean ret = false;
        if(fps < 0 || fps == 0) return ret;
        timestamp = System.currentTimeMillis();
        long nanos = System.nanoTime();
        long millis = (nanos - lastNanos) / 1000000;
        // The first reading after construction or reset starts the timer at zero. Later readings
        // add the whole milliseconds since the previous one.
        windowElapsed = lastNanos == 0 ? 0 : windowElapsed + millis;
        lastNanos = nanos;
        if (windowElapsed <= 2000) { //2000ms between samples
            windowSum += fps;
            ++windowCount;
            lastFps= 0;
        } else {
            // Keeps the overshoot: 2300 ms elapsed leaves 300 ms already counted toward the next
            // window.
            windowElapsed = windowElapsed % 2000;
            // The ring slot is written before any window advances, because advance reads the
            // newest entry at its head.
            frameTimes[frameIndex] = windowSum / windowCount;
            lastFps = windowSum / windowCount;
            frameIndex = wrapIndex(frameIndex+1);
            windowSum = fps;
            windowCount = 1;

            // Windows 0, 5 and 11 start their groups and advance and publish on every closed
            // window; the others advance only in the cascade below.
            buckets[0].advance();
            buckets[5].advance();
            buckets[11].advance();
            bucketFps[0] = buckets[0].getSum();
            bucketFill[0] = buckets[0].getFillPercent();
            bucketFps[5] = buckets[5].getSum();
            bucketFill[5] = buckets[5].getFillPercent();
            bucketFps[11] = buckets[11].getSum();
            bucketFill[11] = buckets[11].getFillPercent();
            // A window is considered only when the one before it is full. Windows 5 and 11 were
            // already advanced above, so here they are only republished. The cascade stops at a
            // considered window that just became full or is still not full, so later windows wait
            // for the next round.
            for (int i = 1; i < buckets.length; i++) {
                if (buckets[i - 1].isFull()) {
                    boolean wasFull = buckets[i].isFull();
                    if (i!=11 && i!= 5) {
                        buckets[i].advance();
                    }
                    bucketFps[i] = buckets[i].getSum();
                    bucketFill[i] = buckets[i].getFillPercent();
                    if ((!wasFull && buckets[i].isFull()) || !buckets[i].isFull()) {
                        break;
                    }
                }
            }

            recentFps = 0;

            // recentFps is the total of the sums held by the 900-entry windows 11–14.
            for (int i = 11; i < buckets.length; i++) {
                recentFps += buckets[i].getSum();
            }

            ret = true;

            if (fpsListener != null) {
                // The listener gets the reading that closed the window, not the window's average.
                fpsListener.onBucketsUpdated(fps, bucketFps, bucketFill, timestamp);
            }
        }
        return ret;
    }

    public float[] getBucketFps() {
        return bucketFps;
    }

    public int[] getBucketFill() {
        return bucketFill;
    }

}
