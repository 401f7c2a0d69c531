/*
 * Maps the stored speed choice to a display unit over a fixed kilometres-per-hour base. The
 * superclass constructor runs loadUnit once, and its preference listener runs it again whenever
 * this key changes.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.MechanicalUnitSystem;

/**
 * Holds the selected speed unit.
 */
public class SpeedPreference extends UnitPreference {

  public SpeedPreference(Context context, SharedPreferences preferences) {
    super(context,preferences,context.getString(PreferenceKeys.pref_speed_key));

  }

  @Override
  public void loadUnit(String key){
    // Load the stored value.
    value = preferences.getString(key, context.getString(
        PreferenceKeys.pref_speed_default_value));

    // Create a dataset value.
    if (dataset != null) {
      // Skipped during construction, because dataset is only set later through setDataset or
      // syncFromDataset.
      dataset.put(key, value);
    }

    baseUnit = MechanicalUnitSystem.KILOMETRES_PER_HOUR;
    // An empty string and any unrecognised value both end in kilometres per hour.
    if (value.isEmpty() || value.equals(context.getString(PreferenceKeys.km_per_hour))) {
      displayUnit = MechanicalUnitSystem.KILOMETRES_PER_HOUR;
    } else if (value.equals(context.getString(PreferenceKeys.mile_per_hour))) {
      displayUnit = MechanicalUnitSystem.MILES_PER_HOUR;
    } else {
      // Default behaviour.
      displayUnit = MechanicalUnitSystem.KILOMETRES_PER_HOUR;
    }
  }
}
