/*
 * FpsCounter built from a value and a duration, which can report its total in short tons.
 */
package com.quateno.fueleconomy.stats;

import com.quateno.baselibrary.fps.monitor.FpsCounter;

public class WeightValue extends FpsCounter {

    public WeightValue(double v, long duration) {
        super(v, duration);
    }

    /**
     * Divides by 2000, e.g. 5000 gives 2.5.
     */
    public static double toShortTons(double v) {
        return v / 2000;
    }

    public float getShortTons() {
        return (float)toShortTons(this.getTotalFps());
    }
}
