/*
 * Keeps running cost statistics across app restarts: a histogram object, an elapsed-time stopwatch
 * and five count/sum accumulators. The constructor rebuilds them all from shared preferences, and
 * save() writes them back. Callers get the live objects from the getters and change them in place,
 * so nothing reaches storage until save() runs. The histogram is Java-serialized and
 * Base64-encoded into a string preference. Each accumulator is stored as a long count plus its sum
 * as a decimal string, under the same resource-string keys in load() and save().
 */
package com.quateno.fueleconomy.cache.settings;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.quateno.baselibrary.fps.monitor.FpsCounter;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.PreferenceKeys;
import com.quateno.fueleconomy.stats.FuelEconomyTracker;
import com.quateno.fueleconomy.stats.StopWatch;
import com.quateno.fueleconomy.stats.WeightValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class CostSettings {

    private final SharedPreferences preferences;

    /**
     * Restored from Base64 in load(); the only member stored as a serialized object.
     */
    private FuelEconomyTracker histogram;
    private StopWatch timer;
    private FpsCounter drivingSpeed;
    private WeightValue drivingFuel;
    private FpsCounter totalSpeed;
    private WeightValue totalFuel;
    private WeightValue idleFuel;

    public CostSettings(SharedPreferences preferences) {
        this.preferences = preferences;

        load();
    }

    private String getResourceString(int resId) {
        return FuelEconomyApp.getString(resId);
    }

    private void load() {
        // An absent key gives the empty default and so a new empty tracker. The stored text is
        // Base64 ASCII, so getBytes() recovers the encoded bytes unchanged.
        byte[] rev = preferences.getString(getResourceString(PreferenceKeys.cost_histogram_key), "").getBytes();
        if (rev.length == 0) {
            histogram = new FuelEconomyTracker();
        } else {
            try {
                ByteArrayInputStream bytes = new ByteArrayInputStream(rev);
                InputStream base = new Base64InputStream(bytes, Base64.DEFAULT);
                ObjectInputStream object = new ObjectInputStream(base);
                histogram = (FuelEconomyTracker) object.readObject();
            } catch (IOException | ClassNotFoundException e) {
                histogram = new FuelEconomyTracker();
            }
        }

        long elapsedMillis = preferences.getLong(getResourceString(PreferenceKeys.cost_timer_key), 0);
        timer = new StopWatch(elapsedMillis);

        long n = preferences.getLong(getResourceString(PreferenceKeys.cost_driving_speed_count_key), 0);
        // Sums are stored as strings because preferences have no double type and float would lose
        // precision. A missing key parses "0", but a non-numeric stored value throws
        // NumberFormatException out of the constructor.
        double v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.cost_driving_speed_sum_key), "0"));
        drivingSpeed = new FpsCounter(v, n);

        long count = preferences.getLong(getResourceString(PreferenceKeys.cost_driving_fuel_count_key), 0);
        double d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.cost_driving_fuel_sum_key), "0"));
        drivingFuel = new WeightValue(d, count);

        n = preferences.getLong(getResourceString(PreferenceKeys.cost_total_speed_count_key), 0);
        v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.cost_total_speed_sum_key), "0"));
        totalSpeed = new FpsCounter(v, n);

        count = preferences.getLong(getResourceString(PreferenceKeys.cost_total_fuel_count_key), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.cost_total_fuel_sum_key), "0"));
        totalFuel = new WeightValue(d, count);

        count = preferences.getLong(getResourceString(PreferenceKeys.cost_idle_fuel_count_key), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.cost_idle_fuel_sum_key), "0"));
        idleFuel = new WeightValue(d, count);
    }

    public StopWatch getTimer() {
        return timer;
    }

    public FuelEconomyTracker getHistogram() {
        return histogram;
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
     * The histogram and the counters go out in two separate commits. If serialization throws an
     * IOException, the old histogram string stays in place while the counters are still written.
     */
    public void save() {
        try {
            ByteArrayOutputStream baOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baOut);
            out.writeObject(histogram);

            byte[] binaryData = baOut.toByteArray();

            out.close();
            baOut.close();
            baOut = new ByteArrayOutputStream();

            // Base64 turns the binary stream into text that fits a string preference; load()
            // reverses it with the same DEFAULT flags.
            OutputStream base64Stream = new Base64OutputStream(baOut, Base64.DEFAULT);
            base64Stream.write(binaryData);
            base64Stream.close();
            baOut.close();

            String encoded = new String(baOut.toByteArray());
            preferences.edit().putString(getResourceString(PreferenceKeys.cost_histogram_key), encoded).commit();
        } catch (IOException ignore) {
        }


        // These keys must mirror those in load(). Each sum is written with String.valueOf so that
        // Double.valueOf reads back the same double.
        preferences
                .edit()
                .putLong(getResourceString(PreferenceKeys.cost_timer_key), timer.getElapsedMillis())
                .putLong(getResourceString(PreferenceKeys.cost_driving_speed_count_key), drivingSpeed.getSampleCount())
                .putString(getResourceString(PreferenceKeys.cost_driving_speed_sum_key), String.valueOf(drivingSpeed.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.cost_driving_fuel_count_key), drivingFuel.getSampleCount())
                .putString(getResourceString(PreferenceKeys.cost_driving_fuel_sum_key), String.valueOf(drivingFuel.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.cost_total_speed_count_key), totalSpeed.getSampleCount())
                .putString(getResourceString(PreferenceKeys.cost_total_speed_sum_key), String.valueOf(totalSpeed.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.cost_total_fuel_count_key), totalFuel.getSampleCount())
                .putString(getResourceString(PreferenceKeys.cost_total_fuel_sum_key), String.valueOf(totalFuel.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.cost_idle_fuel_count_key), idleFuel.getSampleCount())
                .putString(getResourceString(PreferenceKeys.cost_idle_fuel_sum_key), String.valueOf(idleFuel.getTotalFps()))
                .commit();
    }
}
