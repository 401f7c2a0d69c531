package com.quateno.fueleconomy.stats;

import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.PreferenceKeys;

/**
 * Start/pause/resume interval stop watch.
 * <p/>
 * Call <code>resume()</code> to start and then alternate calls to <code>pause()</code>
 * and <code>resume()</code>.
 */
public class StopWatch {
    private long elapsedMillis;
    private long startNanos;
    private boolean running;

    public StopWatch(long msecs) {
        elapsedMillis = msecs;
        startNanos = 0;
        running = false;
    }

    /**
     * Folds the whole milliseconds of the current interval into elapsedMillis and moves the start
     * on by as much, so readers get an up-to-date total while the watch keeps running and the
     * sub-millisecond remainder is kept for the next read.
     */
    private void refresh() {
        if (running) {
            long millis = (System.nanoTime() - startNanos) / (1000 * 1000);
            elapsedMillis += millis;
            startNanos += millis * 1000 * 1000;
        }
    }

    public String formatElapsed(String formatStr) {
        refresh();
        String strElapsed = "";
        if (formatStr.equals(FuelEconomyApp.getContext().getString(PreferenceKeys.time_format_1))) {
            // Example: 90,061,000 ms gives d=1, h=1, m=1; seconds are dropped. Any other format
            // string returns an empty string.
            int m = (int) (elapsedMillis / (1000*60)) % 60;
            int h = (int) (elapsedMillis / (1000*3600)) % 24;
            int d = (int) (elapsedMillis / (1000*3600*24));
            strElapsed = String.format(FuelEconomyApp.getContext().getString(PreferenceKeys.time_format_1_ui),
                  d, h, m);
        }
        return strElapsed;
    }

    public void pause() {
        if (running) {
            long now = System.nanoTime();
            // The delta is truncated to whole milliseconds, so each pause drops any
            // sub-millisecond remainder.
            elapsedMillis += ((now - startNanos) / (1000 * 1000));
            running = false;
        }
    }

    public void resume() {
        if (!running) {
            startNanos = System.nanoTime();
            running = true;
        }
    }

    public void reset() {
        elapsedMillis = 0;
        startNanos = 0;
        running = false;
    }

    public long getElapsedMillis() {
        refresh();
        return elapsedMillis;
    }
}
