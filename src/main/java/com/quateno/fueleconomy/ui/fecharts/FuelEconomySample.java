/*
 * Holds one chart sample: a single value, per-bar values and counts, a ratio operand pair and a
 * timestamp. The arrays are kept and returned as the same references passed in, so changes by a
 * caller show through. getRatio returns dividend over divisor, for example 30 / 4 = 7.5, and 0
 * when divisor is 0.
 */
package com.quateno.fueleconomy.ui.fecharts;

public class FuelEconomySample {
    private final float value;
    private final float[] values;
    private final int[] counts;
    private final double divisor;
    private final double dividend;
    private long timestamp = 0;

    public FuelEconomySample(float value, float[] values, int[] counts, double divisor, double dividend, long timestamp) {
        this.value = value;
        this.values = values;
        this.counts = counts;
        this.divisor = divisor;
        this.dividend = dividend;
        this.timestamp = timestamp;
    }

    public float getValue() {
        return value;
    }

    public float[] getValues() {
        return values;
    }

    public int[] getCounts() {
        return counts;
    }

    public float getRatio() {
        return divisor == 0 ? 0 : (float) (dividend / divisor);
    }

    public long getTimestamp() {
        return timestamp;
    }
}
