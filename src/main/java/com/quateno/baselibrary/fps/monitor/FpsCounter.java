/*
 * Averages frame-rate samples in windows of about two seconds, measured with the elapsed-realtime
 * clock. addSample adds values to the current window; once more than windowMillis has passed, it
 * closes the window, adds that window's average to totalFps and counts one sample. averageFps is
 * then the mean of the closed-window averages, and reset clears both the open window and the
 * totals.
 */
package com.quateno.baselibrary.fps.monitor;

import android.os.SystemClock;

public class FpsCounter {

  protected long sampleCount;
  protected double totalFps;
  protected long lastTimestamp;
  protected float windowSum;
  protected int windowCount;
  protected long windowElapsed;

  private int windowMillis = 2000;

  public FpsCounter(double totalFps, long sampleCount) {
    this.totalFps = totalFps;
    this.sampleCount = sampleCount;
    this.windowSum = 0f;
    this.windowCount = 0;
    this.windowElapsed = 0l;
  }

  /**
   * Returns 0 before any window has closed, so an empty counter never divides by zero.
   */
  public float averageFps() {
    return sampleCount == 0 ? 0 : (float) totalFps / sampleCount;
  }

  /**
   * Returns true only on calls that close a window. The closing value starts the next window
   * rather than joining the old one.
   */
  public boolean addSample(float fps) {
    boolean ret = false;
    long timestamp = SystemClock.elapsedRealtime();
    // The first call after construction or reset sees lastTimestamp 0, so it starts timing from
    // zero instead of measuring a gap from the epoch.
    windowElapsed = lastTimestamp == 0 ? 0 : windowElapsed + (timestamp - lastTimestamp);
    lastTimestamp = timestamp;
    if (windowElapsed <= windowMillis) {
      windowSum += fps;
      ++windowCount;
    } else {
      // Keeps the overshoot: with windowMillis 2000 and 2300 ms elapsed, the next window starts at
      // 300 ms.
      windowElapsed = windowElapsed % windowMillis;
      float windowAverage = windowSum / windowCount;
      totalFps += windowAverage;
      ++sampleCount;
      windowSum = fps;
      windowCount = 1;
      ret = true;
    }
    return ret;
  }

  public long getSampleCount() {
    return sampleCount;
  }

  public double getTotalFps() {
    return totalFps;
  }

  public void reset() {
    this.windowSum = 0f;
    this.windowCount = 0;
    this.totalFps = 0;
    this.sampleCount = 0;
    this.windowElapsed = 0l;
    this.lastTimestamp = 0l;
  }
}
