/*
 * Tests the unit preference classes against the default shared preferences. Each one is built from
 * the context and the preferences, a unit choice is written under its key, and its conversions
 * between the base unit and the display unit are expected to follow that choice at once, even when
 * the choice is written after the object was made. The tests also cover a sync from a dataset that
 * lacks the key, and fuel economy's inverse units including zero inputs.
 */
package com.quateno.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quateno.baselibrary.TestApp;
import com.quateno.resources.PreferenceKeys;

import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UnitPreferenceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** Stores the choice, then converts base to display and back. */
    private void check(UnitPreference pref, int keyId, int choiceId, double base, double display) {
        // commit writes synchronously, so the conversions below already see the new choice.
        prefs.edit().putString(context.getString(keyId), context.getString(choiceId)).commit();
        // The display side is checked to 0.005 absolute, the base side to 0.2 % of the base value.
        assertEquals(display, pref.convertToDisplay(base), 0.005);
        assertEquals(base, pref.convertToBase(display), base * 0.002);
    }

    /**
     * Takes a constructor reference such as DistancePreference::new, so every preference is built
     * from the same context and preferences.
     */
    private <T extends UnitPreference> T make(BiFunction<Context, SharedPreferences, T> constructor) {
        return constructor.apply(context, prefs);
    }

    @Test
    public void conversionsFollowTheStoredChoice() {
        DistancePreference distance = make(DistancePreference::new);
        // With no choice stored, 10 stays 10.
        assertEquals(10, distance.convertToDisplay(10), 0);
        // 16.09344 base units are 10 miles, 25 are 2.5 mil, and kilometres leave 25 as 25, so the
        // base distance unit is the kilometre.
        check(distance, PreferenceKeys.pref_distance_key, PreferenceKeys.mile, 16.09344, 10);
        check(distance, PreferenceKeys.pref_distance_key, PreferenceKeys.mil, 25, 2.5);
        check(distance, PreferenceKeys.pref_distance_key, PreferenceKeys.kilometers, 25, 25);
        check(make(ShortDistancePreference::new), PreferenceKeys.pref_short_distance_key, PreferenceKeys.foot, 3.048, 10);
        check(make(LongDistancePreference::new), PreferenceKeys.pref_long_distance_key, PreferenceKeys.mile, 160.9344, 100);
        check(make(FuelVolumePreference::new), PreferenceKeys.pref_fuel_key, PreferenceKeys.gallon_us, 37.85411784, 10);
        check(make(FuelTypePreference::new), PreferenceKeys.pref_fuel_key, PreferenceKeys.gallon_uk, 45.4609, 10);
        check(make(VolumePreference::new), PreferenceKeys.pref_volume_key, PreferenceKeys.gallon_uk, 45.4609, 10);
        check(make(WeightPreference::new), PreferenceKeys.pref_weight_key, PreferenceKeys.pound, 45.359237, 100);
        check(make(SpeedPreference::new), PreferenceKeys.pref_speed_key, PreferenceKeys.mile_per_hour, 160.9344, 100);
        // 100 in the base unit shows as 212 °F, so this conversion has an offset and not just a
        // factor.
        check(make(TemperaturePreference::new), PreferenceKeys.pref_temperature_key, PreferenceKeys.fahrenheit, 100, 212);
        PressurePreference pressure = make(PressurePreference::new);
        // Base 2 is 200 kPa and 200000 Pa, and base 1 is about 14.5 psi.
        check(pressure, PreferenceKeys.pref_pressure_key, PreferenceKeys.kpa, 2, 200);
        check(pressure, PreferenceKeys.pref_pressure_key, PreferenceKeys.pa, 2, 200000);
        check(pressure, PreferenceKeys.pref_pressure_key, PreferenceKeys.psi, 1, 14.5);
        check(make(TorquePreference::new), PreferenceKeys.pref_torque_key, PreferenceKeys.newton_meter, 300, 300);
        check(make(TorquePreference::new), PreferenceKeys.pref_torque_key, PreferenceKeys.foot_pound, 13.558179, 10);
        check(make(MafPreference::new), PreferenceKeys.pref_maf_key, PreferenceKeys.grams_per_second, 12.5, 12.5);
        CurrencyPreference currency = make(CurrencyPreference::new);
        // Currency has a default value and converts nothing: 3.25 stays 3.25.
        assertEquals(context.getString(PreferenceKeys.pref_currency_default_value), currency.getValue());
        assertEquals(3.25, currency.convertToDisplay(3.25), 0);
    }

    @Test
    public void aDatasetWithoutTheKeyKeepsTheLocalChoice() {
        DistancePreference distance = make(DistancePreference::new);
        prefs.edit().putString(context.getString(PreferenceKeys.pref_distance_key), context.getString(PreferenceKeys.mile)).commit();
        // A proxy whose every method returns null acts as a dataset with no entries, so the sync
        // finds no value for the key.
        distance.syncFromDataset((com.amazonaws.mobileconnectors.cognito.Dataset) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.amazonaws.mobileconnectors.cognito.Dataset.class},
                (proxy, method, args) -> null));
        // The local mile choice survives, and conversions still use it: 10 miles converts back to
        // 16.09344 km.
        assertEquals(context.getString(PreferenceKeys.mile), prefs.getString(context.getString(PreferenceKeys.pref_distance_key), ""));
        assertEquals(16.09344, distance.convertToBase(10), 1e-6);
    }

    @Test
    public void fuelEconomyInEveryUnit() {
        FuelEconomyPreference economy = make(FuelEconomyPreference::new);
        int key = PreferenceKeys.pref_fuel_economy_key;
        // 2 units of 100 km on 16 L is 8 L/100 km
        int[] units = {PreferenceKeys.Economy_L100KM, PreferenceKeys.Economy_KML, PreferenceKeys.Economy_MPG,
                PreferenceKeys.Economy_MPGI, PreferenceKeys.Economy_LMIL};
        // For 16 L over 200 km the values are 16 / 2 = 8 L/100 km, 200 / 16 = 12.5 km/L and 16 /
        // 20 mil = 0.8 L/mil; the two mpg entries differ by US and imperial gallons.
        double[] fromTrip = {8, 12.5, 29.4, 35.31, 0.8};
        // 10 L/100 km is 100 / 10 = 10 km/L and 10 / 10 = 1 L/mil; the mpg values follow the same
        // inverse relation.
        double[] fromTenPer100 = {10, 10, 23.5, 28.2, 1};
        for (int i = 0; i < units.length; i++) {
            prefs.edit().putString(context.getString(key), context.getString(units[i])).commit();
            assertEquals(fromTrip[i], economy.computeEconomy(2, 16), 0.01);
            assertEquals(fromTenPer100[i], economy.convertToDisplay(10), 1e-9);
        }
        // Zero distance and a zero base value both give 0, not an infinite or NaN result, even for
        // the inverse units.
        assertEquals(0, economy.computeEconomy(0, 16), 0);
        assertEquals(0, economy.convertToDisplay(0), 0);
    }
}
