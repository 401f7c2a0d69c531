/*
 * Callback that receives the latest frame rate, the per-window sums and their fill percentages
 * after each update.
 */
package com.quateno.baselibrary.fps.monitor;

public interface FpsListener {
    void onBucketsUpdated(float currentFps, float[] bucketFps, int[] bucketFill, long timeStamp);
}
