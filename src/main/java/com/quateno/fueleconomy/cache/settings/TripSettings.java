/*
 * Holds the statistics of the current trip: a stopwatch and five accumulators that load() rebuilds
 * from shared preferences when the object is built. Callers change the returned objects in place,
 * and VehicleCache.release() calls save() to store them.
 */
package com.quateno.fueleconomy.cache.settings;

import android.content.SharedPreferences;

import com.quateno.baselibrary.fps.monitor.FpsCounter;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.PreferenceKeys;
import com.quateno.fueleconomy.stats.StopWatch;
import com.quateno.fueleconomy.stats.WeightValue;

/**
 * Persists one timer and five counters in preferences. Every key read in load() must be written
 * under the same key in save().
 */
public final class TripSettings {

    private final SharedPreferences preferences;

    /**
     * Restored from the stored elapsed milliseconds, which default to 0 when absent, so a first
     * run starts at zero.
     */
    private StopWatch timer;
    private FpsCounter drivingSpeed;
    private WeightValue drivingFuel;
    private FpsCounter totalSpeed;
    private WeightValue totalFuel;
    private WeightValue idleFuel;

    public TripSettings(SharedPreferences preferences) {
        this.preferences = preferences;

        load();
    }

    private String getResourceString(int resId) {
        return FuelEconomyApp.getString(resId);
    }

    /**
     * Each accumulator pairs a long count with a sum kept as a string. With nothing stored, both
     * default to zero, so the FpsCounter or WeightValue is constructed with 0.0 and 0.
     */
    private void load() {
        long elapsedMillis = preferences.getLong(getResourceString(PreferenceKeys.trip_timer_key), 0);
        timer = new StopWatch(elapsedMillis);

        long n = preferences.getLong(getResourceString(PreferenceKeys.trip_driving_speed_count_key), 0);
        // Doubles go through strings because SharedPreferences has no double type. A stored value
        // that isn't a number throws NumberFormatException out of the constructor.
        double v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.trip_driving_speed_sum_key), "0"));
        drivingSpeed = new FpsCounter(v, n);

        long count = preferences.getLong(getResourceString(PreferenceKeys.trip_driving_fuel_count_key), 0);
        double d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.trip_driving_fuel_sum_key), "0"));
        drivingFuel = new WeightValue(d, count);

        // The same locals are reused for the total pair, so each read must reach its own
        // constructor call before the next overwrite.
        n = preferences.getLong(getResourceString(PreferenceKeys.trip_total_speed_count_key), 0);
        v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.trip_total_speed_sum_key), "0"));
        totalSpeed = new FpsCounter(v, n);

        count = preferences.getLong(getResourceString(PreferenceKeys.trip_total_fuel_count_key), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.trip_total_fuel_sum_key), "0"));
        totalFuel = new WeightValue(d, count);

        count = preferences.getLong(getResourceString(PreferenceKeys.trip_idle_fuel_count_key), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.trip_idle_fuel_sum_key), "0"));
        idleFuel = new WeightValue(d, count);

    }

    public StopWatch getTimer() {
        return timer;
    }

    public FpsCounter getDrivingSpeed() {
        return drivingSpeed;
    }

    public WeightValue getDrivingFuel() {
        return drivingFuel;
    }

    public FpsCounter getTotalSpeed() {
        return totalSpeed;
    }

    public WeightValue getTotalFuel() {
        return totalFuel;
    }

    public WeightValue getIdleFuel() {
        return idleFuel;
    }

    /**
     * Writes all eleven keys in one editor and one synchronous commit, so they are stored
     * together. Sums use String.valueOf so that load() parses them back to the same double.
     */
    public void save() {

        preferences
                .edit()
                .putLong(getResourceString(PreferenceKeys.trip_timer_key), timer.getElapsedMillis())
                .putLong(getResourceString(PreferenceKeys.trip_driving_speed_count_key), drivingSpeed.getSampleCount())
                .putString(getResourceString(PreferenceKeys.trip_driving_speed_sum_key), String.valueOf(drivingSpeed.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.trip_driving_fuel_count_key), drivingFuel.getSampleCount())
                .putString(getResourceString(PreferenceKeys.trip_driving_fuel_sum_key), String.valueOf(drivingFuel.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.trip_total_speed_count_key), totalSpeed.getSampleCount())
                .putString(getResourceString(PreferenceKeys.trip_total_speed_sum_key), String.valueOf(totalSpeed.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.trip_total_fuel_count_key), totalFuel.getSampleCount())
                .putString(getResourceString(PreferenceKeys.trip_total_fuel_sum_key), String.valueOf(totalFuel.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.trip_idle_fuel_count_key), idleFuel.getSampleCount())
                .putString(getResourceString(PreferenceKeys.trip_idle_fuel_sum_key), String.valueOf(idleFuel.getTotalFps()))
                .commit();
    }

}
