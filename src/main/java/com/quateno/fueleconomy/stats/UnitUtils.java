/*
 * Static helpers that read the vehicle's fuel settings on every call and use their price flag to
 * choose between fuel and money units. The same flag picks the scaling, the unit label and the
 * chart labels, so their results match while the setting is unchanged.
 */
package com.quateno.fueleconomy.stats;

import android.content.Context;

import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.resources.PreferenceKeys;
import com.quateno.fueleconomy.cache.VehicleCache;

public class UnitUtils {

    public static double convertDistance(final double dist) {
        // With the price flag set, the value is scaled by fuel cost, e.g. 10 at cost 1.5 gives 15;
        // otherwise it is returned as is.
        return VehicleCache.getInstance().getFuelSettings().getFuelOrPrice() ?
                dist * VehicleCache.getInstance().getFuelSettings().getFuelCost() : dist;
    }

    public static String getDistanceUnitLabel() {
        return (VehicleCache.getInstance().getFuelSettings().getFuelOrPrice() ?
        FuelEconomyApp.getCarStore().getCurrencyPreference().getValue() :
                FuelEconomyApp.getCarStore().getFuelVolumePreference().getValue());
    }

    public static float computeFuelUsed(float distKm, float totalFE) {

        // Multiplies and divides by 1000, e.g. 200 and 80 give 16.
        float fuelUsed = (distKm * totalFE)/(1000);
        return fuelUsed;
    }

    public static String getConsumedLabel(Context c) {
        return VehicleCache.getInstance().getFuelSettings().getFuelOrPrice() ?
                c.getString(PreferenceKeys.layout_fe_chart_fuel_consumed_price) :
                c.getString(PreferenceKeys.layout_fe_chart_fuel_consumed);
    }

    public static String getWastedLabel(Context c) {
        return VehicleCache.getInstance().getFuelSettings().getFuelOrPrice() ?
                c.getString(PreferenceKeys.layout_fe_chart_fuel_wasted_price) :
                c.getString(PreferenceKeys.layout_fe_chart_fuel_wasted);
    }
}
