package com.quateno.units.settings;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.quateno.units.XmlResources;

public class UnitSettingsFragment extends PreferenceFragmentCompat {

  public static UnitSettingsFragment newInstance() {
    return new UnitSettingsFragment();
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // A non-null rootKey shows only the nested screen with that key from this resource.
    setPreferencesFromResource(XmlResources.settings_unit_plugin_drop, rootKey);
  }
}
