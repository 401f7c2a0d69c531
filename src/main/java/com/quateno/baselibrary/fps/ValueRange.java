/*
 * Stores an initial float value alongside a lower bound of -1 and an upper bound of 1.
 */
package com.quateno.baselibrary.fps;

public class ValueRange {

    private float value;
    private float lowerBound;
    private final float upperBound;

    public ValueRange(float initialValue) {
        upperBound = 1.f;
        value  = initialValue;
        lowerBound = -1.f;
    }
}
