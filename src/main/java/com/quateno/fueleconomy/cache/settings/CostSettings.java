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

/**
 * Same layout as TripSettings under its own keys, plus a tracker stored as Java-serialized bytes
 * encoded as Base64 text.
 */
public final class CostSettings {

    private final SharedPreferences preferences;

    private FuelEconomyTracker extras;
    private StopWatch date;
    private FpsCounter firstAmount;
    private WeightValue secondAmount;
    private FpsCounter thirdAmount;
    private WeightValue fourthAmount;
    private WeightValue fifthAmount;

    public CostSettings(SharedPreferences preferences) {
        this.preferences = preferences;

        load();
    }

    private String getResourceString(int resId) {
        return FuelEconomyApp.getString(resId);
    }

    /**
     * An empty string means nothing has been saved yet. Bad Base64 or a failed deserialization
     * also starts a fresh tracker, so unreadable history is dropped and the counters below still
     * load.
     */
    private void load() {
        byte[] rev = preferences.getString(getResourceString(PreferenceKeys.TAG41), "").getBytes();
        if (rev.length == 0) {
            extras = new FuelEconomyTracker();
        } else {
            try {
                ByteArrayInputStream bytes = new ByteArrayInputStream(rev);
                InputStream base = new Base64InputStream(bytes, Base64.DEFAULT);
                // The ObjectInputStream constructor reads the stream header, so a truncated value
                // already fails here and lands in the catch.
                ObjectInputStream object = new ObjectInputStream(base);
                extras = (FuelEconomyTracker) object.readObject();
            } catch (IOException | ClassNotFoundException e) {
                extras = new FuelEconomyTracker();
            }
        }

        long tagDate = preferences.getLong(getResourceString(PreferenceKeys.TAG45), 0);
        date = new StopWatch(tagDate);

        long n = preferences.getLong(getResourceString(PreferenceKeys.TAG46), 0);
        double v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG47), "0"));
        firstAmount = new FpsCounter(v, n);

        long distance = preferences.getLong(getResourceString(PreferenceKeys.TAG48), 0);
        double d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG49), "0"));
        secondAmount = new WeightValue(d, distance);

        n = preferences.getLong(getResourceString(PreferenceKeys.TAG50), 0);
        v = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG51), "0"));
        thirdAmount = new FpsCounter(v, n);

        distance = preferences.getLong(getResourceString(PreferenceKeys.TAG52), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG53), "0"));
        fourthAmount = new WeightValue(d, distance);

        distance = preferences.getLong(getResourceString(PreferenceKeys.TAG54), 0);
        d = Double.valueOf(preferences.getString(getResourceString(PreferenceKeys.TAG55), "0"));
        fifthAmount = new WeightValue(d, distance);
    }

    public StopWatch getTimer() {
        return date;
    }

    public FuelEconomyTracker getHistogram() {
        return extras;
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
     * The tracker and the counters are committed separately. If serialization throws, the old
     * tracker string stays while the counters below are still written.
     */
    public void save() {
        try {
            ByteArrayOutputStream baOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baOut);
            out.writeObject(extras);

            byte[] binaryData = baOut.toByteArray();

            out.close();
            baOut.close();
            baOut = new ByteArrayOutputStream();

            // Closing the Base64 stream writes the final group and padding, so baOut is read only
            // after close(). DEFAULT also inserts line breaks, which the DEFAULT decoder in load()
            // accepts.
            OutputStream base64Stream = new Base64OutputStream(baOut, Base64.DEFAULT);
            base64Stream.write(binaryData);
            base64Stream.close();
            baOut.close();

            // Base64 output is plain ASCII, so the platform charset used here and by getBytes() in
            // load() round-trips it.
            String corrupt = new String(baOut.toByteArray());
            preferences.edit().putString(getResourceString(PreferenceKeys.TAG41), corrupt).commit();
        } catch (IOException ignore) {
        }


        // These keys mirror load(). Renaming one side alone makes that value read back as 0 on the
        // next load.
        preferences
                .edit()
                .putLong(getResourceString(PreferenceKeys.TAG45), date.getElapsedMillis())
                .putLong(getResourceString(PreferenceKeys.TAG46), firstAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG47), String.valueOf(firstAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG48), secondAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG49), String.valueOf(secondAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG50), thirdAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG51), String.valueOf(thirdAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG52), fourthAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG53), String.valueOf(fourthAmount.getTotalFps()))
                .putLong(getResourceString(PreferenceKeys.TAG54), fifthAmount.getSampleCount())
                .putString(getResourceString(PreferenceKeys.TAG55), String.valueOf(fifthAmount.getTotalFps()))
                .commit();
    }
}
