/*
 * Settings screen built from R.xml.settings. One entry opens the units settings activity, and
 * changing the theme recreates the activity so the new theme is applied.
 */
package org.soltetec.fuelEconomy;

import android.content.Intent;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.quateno.baselibrary.abed.BasePreferenceActivity;
import com.quateno.fueleconomy.ui.UnitsSettingsFEActivity;

public class PrefSettingsActivity extends BasePreferenceActivity {


    @Override
    public int getPreferencesResId() {
        return R.xml.settings;
    }

    @Override
    public void setupPreferences(PreferenceFragmentCompat fragment) {
        Preference unitsPref = fragment.findPreference(getString(R.string.pref_units_gateway));
        if (unitsPref != null)
            unitsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    startActivity(new Intent(PrefSettingsActivity.this, UnitsSettingsFEActivity.class));
                    // Returning false reports the click as not handled by this listener.
                    return false;
                }
            });

        Preference themePreference = fragment.findPreference(getString(R.string.pref_theme));
        themePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning true lets the new theme value be stored, and recreate() rebuilds the
                // screen with it.
                recreate();
                return true;
            }
        });
    }





    @Override
    public String[] getTitles() {
        return new String[]{getString(R.string.nav_item_settings), ""};
    }

    @Override
    public int getNavigationItemId() {
        return R.id.nav_settings;
    }


}
