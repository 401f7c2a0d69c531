/*
 * Tests CarStore, the shared holder of the unit preferences. It stays one instance until released.
 * Once a Cognito sync dataset is set, it mirrors unit settings between the default shared
 * preferences and that dataset in both directions. It also backs a units settings fragment that
 * lists every unit setting.
 */
package com.quateno.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.ListPreference;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.amazonaws.regions.Regions;
import com.quateno.baselibrary.TestApp;
import com.quateno.units.settings.UnitSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CarStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void oneStoreUntilReleased() {
        // Released first so peekInstance can be checked for null; peekInstance returns the current
        // instance without creating one.
        CarStore.release();
        assertNull(CarStore.peekInstance());
        CarStore store = CarStore.getInstance(context);
        assertSame(store, CarStore.getInstance(context));
        assertSame(store, CarStore.peekInstance());
        CarStore.release();
        // After a release, getInstance builds a new store.
        assertNotSame(store, CarStore.getInstance(context));
    }

    @Test
    public void settingsGoToAndComeFromTheSyncDataset() {
        CarStore.release();
        CarStore store = CarStore.getInstance(context);
        Dataset dataset = new CognitoSyncManager(context, Regions.US_EAST_1,
                new CognitoCachingCredentialsProvider(context, "us-east-1:pool", Regions.US_EAST_1))
                .openOrCreateDataset("Settings");

        // Once the dataset is set, writing the preference is expected to copy it into the dataset.
        store.setDataset(dataset);
        String economyKey = context.getString(PreferenceKeys.pref_fuel_economy_key);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(economyKey, context.getString(PreferenceKeys.Economy_MPG)).commit();
        assertEquals(context.getString(PreferenceKeys.Economy_MPG), dataset.get(economyKey));

        String longKey = context.getString(PreferenceKeys.pref_long_distance_key);
        dataset.put(longKey, context.getString(PreferenceKeys.mile));
        // In the other direction, a value put into the dataset reaches the shared preferences
        // through syncFromDataset. The long distance preference then shows 160.9344 km as 100
        // miles.
        store.syncFromDataset(dataset);
        assertEquals(context.getString(PreferenceKeys.mile),
                PreferenceManager.getDefaultSharedPreferences(context).getString(longKey, ""));
        assertEquals(100, store.getLongDistancePreference().convertToDisplay(160.9344), 0.005);
    }

    @Test
    public void unitSettingsScreenOffersEveryUnitSetting() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The support preference fragment needs a theme, so one is set before the fragment is
        // added.
        activity.setTheme(com.quateno.baselibrary.StyleResources.Theme_Light);
        UnitSettingsFragment fragment = UnitSettingsFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its preference screen exists for the
        // counts below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Thirteen unit preferences are expected, and five fuel economy units with L/mil last.
        assertEquals(13, fragment.getPreferenceScreen().getPreferenceCount());
        ListPreference economy = (ListPreference) fragment.findPreference(
                context.getString(PreferenceKeys.pref_fuel_economy_key));
        assertEquals(5, economy.getEntryValues().length);
        assertEquals(context.getString(PreferenceKeys.Economy_LMIL), economy.getEntryValues()[4].toString());
    }
}
