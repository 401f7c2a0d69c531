/*
 * Settings screen that builds its preference list from a single XML resource, rooted at the key
 * passed to onCreatePreferences.
 */
package com.quateno.units.settings;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.quateno.resources.SettingsResources;

public class UnitSettingsFragment extends PreferenceFragmentCompat {

  public static UnitSettingsFragment newInstance() {
    return new UnitSettingsFragment();
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // A null rootKey inflates the whole hierarchy.
    setPreferencesFromResource(SettingsResources.settings_unit_plugin_drop, rootKey);
  }
}
