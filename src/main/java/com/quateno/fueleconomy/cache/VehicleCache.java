/*
 * Holds one process-wide instance that loads fuel-cost, trip and cost settings from the app's
 * shared preferences, and reads the current car from FuelEconomyApp on every query. getInstance()
 * returns null until init() runs and again after release(). release() writes the trip and cost
 * totals back, so a later init() builds new settings objects from the saved values.
 */
package com.quateno.fueleconomy.cache;

import android.content.SharedPreferences;

import com.quateno.car.fuel.FuelEconomyMethod;
import com.quateno.car.fuel.FuelType;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.fueleconomy.cache.settings.CostSettings;
import com.quateno.fueleconomy.cache.settings.FuelCostSettings;
import com.quateno.fueleconomy.cache.settings.TripSettings;

public class VehicleCache {

    private static VehicleCache instance = null;

    private FuelCostSettings fuelSettings;
    private TripSettings tripSettings;
    private CostSettings costSettings;

    /**
     * Repeated calls keep the existing instance; only the first call after start or after
     * release() reads preferences.
     */
    public static void init() {
        if (instance == null) {
            instance = new VehicleCache();
        }
    }

    private VehicleCache() {
        SharedPreferences preferences = FuelEconomyApp.getPreferences();
        fuelSettings = new FuelCostSettings(preferences);
        tripSettings = new TripSettings(preferences);
        costSettings = new CostSettings(preferences);
    }

    public static VehicleCache getInstance() {
        return instance;
    }

    /**
     * Fuel-cost settings are not saved here because that class has no save method. Anyone still
     * holding the old reference can use it, but getInstance() no longer returns it.
     */
    public void release() {
        getCostSettings().save();
        getTripSettings().save();
        instance = null;
    }

    public float getEngineDisplacement() {
        return (float) FuelEconomyApp.getCar().getEngineDisplacement();
    }

    /**
     * A stored efficiency other than 85 is returned truncated. A value that is exactly 85 after
     * the cast (for example 85.6) is replaced from a table keyed on turbo ID, model year and
     * displacement: turbo ID 1, year 2005 and 2.0 L give 92, while turbo ID 2, year 1998 and 3.5 L
     * give 72. Year 2000 counts as the newer band and 3.0 L as the smaller engine; other turbo IDs
     * keep 85.
     */
    public int getEfficiencyPercent() {
        int ret;
        final int e = (int) FuelEconomyApp.getCar().getVolumetricEfficiency();
        if (e != 85) {
            ret = e;
        } else {
            final float engine = getEngineDisplacement();
            final long turborID = FuelEconomyApp.getCar().getEngineTurboID();
            final long year = FuelEconomyApp.getCar().getYear();
            if ((turborID == 2) && (year >= 2000)) {
                ret = engine <= 3.0f ? 85 : 82;
            } else if ((turborID == 2) && (year < 2000)) {
                ret = engine <= 3.0f ? 80 : 72;
            } else if ((turborID == 1) && (year >= 2000)) {
                ret = engine <= 3.0f ? 92 : 89;
            } else if ((turborID == 1) && (year < 2000)) {
                ret = engine <= 3.0f ? 90 : 88;
            } else {
                ret = e;
            }
        }
        return ret;
    }

    public FuelType getFuelType() {
        return FuelType.fromId(FuelEconomyApp.getCar().getFuelTypeID());
    }

    public FuelEconomyMethod getFuelEconomyMethod() {
        return FuelEconomyMethod.fromId(FuelEconomyApp.getCar().getFuelEconomyMethodID());
    }

    public FuelCostSettings getFuelSettings() {
        return fuelSettings;
    }

    public TripSettings getTripSettings() {
        return tripSettings;
    }

    public CostSettings getCostSettings() {
        return costSettings;
    }

}
