/*
 * Plain holder of trip fields, all protected and starting at zero or null, with no behaviour.
 */
package com.quateno.fueleconomy.stats;

import android.location.Location;

public class TripState {
    protected float speed = 0;
    protected int sampleCount = 0;
    protected Location lastLocation = null;
    protected float distance = 0;
    protected float elevation = 0;
    protected float totalTime = 0;
    protected int status = 0;
}
