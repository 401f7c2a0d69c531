/*
 * Checks the app's settings screens under Robolectric, after the backend and app are started. It
 * covers the main preference screen's price and cost entries, its link to the units screen and its
 * theme switch. It also checks that a unit chosen on the units screen changes the conversions
 * handed out by the shared CarStore.
 */
package com.quateno.fueleconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.TestApp;
import com.quateno.fueleconomy.ui.UnitsSettingsFEActivity;
import com.quateno.resources.CarStore;
import com.quateno.resources.PreferenceKeys;
import com.quateno.units.settings.UnitSettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.soltetec.fuelEconomy.PrefSettingsActivity;
import org.soltetec.fuelEconomy.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SettingsScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        SyncManagerTestAccess.startBackend(context);
        FuelEconomyApp.init();
    }

    @Test
    public void settingsOfferThemeUnitsAndPrice() {
        // setup takes the activity through create, start and resume, so its preference fragment is
        // attached and can be looked up.
        ActivityController<PrefSettingsActivity> controller = Robolectric.buildActivity(PrefSettingsActivity.class).setup();
        PrefSettingsActivity screen = controller.get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                screen.getSupportFragmentManager().findFragmentById(IdResources.main_contentt);
        assertTrue(fragment.findPreference(context.getString(PreferenceKeys.pref_fuel_or_price)) != null);
        assertTrue(fragment.findPreference(context.getString(PreferenceKeys.pref_fuel_cost)) != null);

        Preference units = fragment.findPreference(context.getString(R.string.pref_units_gateway));
        // Invoking the click listener is expected to start the units activity, which Robolectric
        // records as the next started activity.
        units.getOnPreferenceClickListener().onPreferenceClick(units);
        assertEquals(UnitsSettingsFEActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ListPreference theme = (ListPreference) fragment.findPreference(context.getString(R.string.pref_theme));
        assertEquals(2, theme.getEntryValues().length);
        // The change listener must accept Dark before the value is stored; the theme only applies
        // to an activity created afterwards, hence the second setupActivity.
        assertTrue(theme.callChangeListener("Dark"));
        theme.setValue("Dark");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.util.TypedValue primary = new android.util.TypedValue();
        Robolectric.setupActivity(PrefSettingsActivity.class).getTheme()
                .resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(0xFF37474F, primary.data);
    }

    @Test
    public void aUnitChosenOnTheUnitsScreenChangesTheConversions() {
        UnitsSettingsFEActivity screen = Robolectric.setupActivity(UnitsSettingsFEActivity.class);
        UnitSettingsFragment fragment = (UnitSettingsFragment)
                screen.getSupportFragmentManager().findFragmentById(ViewIds.main_content);
        ListPreference economy = (ListPreference) fragment.findPreference(context.getString(PreferenceKeys.pref_fuel_economy_key));
        // Before any choice, 8 shows unchanged. After km/L is picked, the same 8 L/100 km shows as
        // 100 / 8 = 12.5, so the store's preference reads the stored value at each conversion.
        assertEquals(8.0, CarStore.peekInstance().getFuelEconomyPreference().convertToDisplay(8), 1e-9);
        economy.setValue(context.getString(PreferenceKeys.Economy_KML));
        assertEquals(12.5, CarStore.peekInstance().getFuelEconomyPreference().convertToDisplay(8), 1e-9);
        assertEquals(context.getString(PreferenceKeys.Economy_KML),
                CarStore.peekInstance().getFuelEconomyPreference().getValue());
    }
}
