/*
 * Caches two user preferences, a boolean choice and a fuel cost, reading them in the constructor
 * and again whenever the shared preferences report a change.
 */
package com.quateno.fueleconomy.cache.settings;

import android.content.SharedPreferences;

import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.PreferenceKeys;

import java.util.Locale;

public final class FuelCostSettings {


    private final SharedPreferences preferences;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. It reloads
     * on a change to any key, not just these two.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private boolean fuelOrPrice;
    private float fuelCost;

    public FuelCostSettings(SharedPreferences preferences) {
        this.preferences = preferences;

        reload();

        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                reload();
            }
        };

        this.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    private String getResourceString(int resId) {
        return FuelEconomyApp.getString(resId);
    }

    public boolean getFuelOrPrice() {
        return fuelOrPrice;
    }

    public float getFuelCost() {
        return fuelCost;
    }

    /**
     * v is passed to String.format as a format string before parsing. Any failure, such as a
     * non-numeric value, falls back to the initial_fuel_cost resource; if that also fails to
     * parse, the exception escapes.
     */
    public void reload() {
        fuelOrPrice = preferences.getBoolean(getResourceString(PreferenceKeys.pref_fuel_or_price), false);
        String v;
        final String p = getResourceString(PreferenceKeys.pref_fuel_cost);
        final String f = getResourceString(PreferenceKeys.initial_fuel_cost);
        try {
             v = preferences.getString(p, f);
             fuelCost = Float.valueOf(String.format(Locale.US, v));
        } catch (Exception e) {
            v = getResourceString(PreferenceKeys.initial_fuel_cost);
            fuelCost = Float.valueOf(String.format(Locale.US, v));
        }
    }
}
