package com.quateno.fueleconomy.cache.settings;

import android.content.SharedPreferences;

import com.quateno.baselibrary.fps.monitor.FpsCounter;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.PreferenceKeys;
import com.quateno.fueleconomy.stats.StopWatch;
import com.quateno.fueleconomy.stats.WeightValue;

/**
 * Persists one date and five counters in preferences. Every key read in load() must be written
 * under the same key in save().
 */
public final class TripSettings {

    private final SharedPreferences preferences;

    private StopWatch date;
    private FpsCounter firstAmount;
    private WeightValue secondAmount;
    private FpsCounter thirdAmount;
    private WeightValue fourthAmount;
    private WeightValue fifthAmount;

    public TripSettings(SharedPreferences preferences) {
        this.preferences = preferences;

        load();
    }

    private String getResourceString(int resId) {
        return FuelEconomyApp.getString(resId);
    }

    /**
     * Missing keys load as 0 and "0", which gives zeroed counters on first run. Preferences have
     * no double type, so doubles are kept as strings, and each stored string must parse with
     * Double.valueOf.
     */
    private void load() {
        long tagDate = preferences.getLong(getResourceString(PreferenceKeys.TAG31), 0);
        date = new StopWatch(tagDate);

        // Each counter is a pair: a long (sample count or timestamp) and a double total or value
        // stored as text.
        long n = preferences.getLong(getResourceString(PreferenceKeys.TAG32), 0);
        double v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG33), "0"));
        firstAmount = new FpsCounter(v, n);

        long distance = preferences.getLong(getResourceString(PreferenceKeys.TAG34), 0);
        double d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG35), "0"));
        secondAmount = new WeightValue(d, distance);

        n = preferences.getLong(getResourceString(PreferenceKeys.TAG36), 0);
        v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG37), "0"));
        thirdAmount = new FpsCounter(v, n);

        distance = preferences.getLong(getResourceString(PreferenceKeys.TAG38), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG39), "0"));
        fourthAmount = new WeightValue(d, distance);

        distance = preferences.getLong(getResourceString(PreferenceKeys.TAG43), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG44), "0"));
        fifthAmount = new WeightValue(d, distance);

    }

    public StopWatch getTimer() {
        return date;
    }

    public FpsCounter getDrivingSpeed() {
        return firstAmount;
    }

    public WeightValue getDrivingFuel() {
        return secondAmount;
    }

    public FpsCounter getTotalSpeed() {
        return thirdAmount;
    }

    public WeightValue getTotalFuel() {
        return fourthAmount;
    }

    public WeightValue getIdleFuel() {
        return fifthAmount;
    }

    /**
     * commit() writes synchronously on the calling thread, and its result is ignored. load() runs
     * only in the constructor, so values written here are seen again only by a new instance.
     */
    public void save() {

        preferences
                .edit()
                .putLong(getResourceString(PreferenceKeys.TAG31), date.getElapsedMillis())
                .putLong(getResourceString(PreferenceKeys.TAG32), firstAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG33), String.valueOf(firstAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG34), secondAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG35), String.valueOf(secondAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG36), thirdAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG37), String.valueOf(thirdAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG38), fourthAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG39), String.valueOf(fourthAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG43), fifthAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG44), String.valueOf(fifthAmount.getTotalFps()))
                .commit();
    }

}
