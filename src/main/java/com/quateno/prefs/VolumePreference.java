/*
 * Maps the stored volume choice to one of three display units over a litre base. The superclass
 * constructor loads it once, and its listener reloads it when this key changes.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;

import tec.units.ri.unit.Imperial;
import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

/**
 * Holds the selected volume unit.
 */
public class VolumePreference extends UnitPreference {
  public VolumePreference(Context context, SharedPreferences preferences) {
    super(context,preferences,context.getString(PreferenceKeys.pref_volume_key));
  }

  @Override
  public void loadUnit(String key){
    // Load the stored value.
    value = preferences.getString(key, context.getString(
        PreferenceKeys.pref_volume_default_value));

    // Create a dataset value.
    if (dataset != null) {
      // Mirrors the value into the sync dataset once one is attached.
      dataset.put(key, value);
    }

    // With UK gallons chosen, convertToDisplay(10) gives 2.2, since 10 / 4.54609 rounds to two
    // places; US gallons give 2.64.
    baseUnit = SI.LITRE;
    if (value.isEmpty() || value.equals(context.getString(PreferenceKeys.liter))) {
      displayUnit = SI.LITRE;
    } else if (value.equals(context.getString(PreferenceKeys.gallon_uk))) {
      displayUnit = Imperial.GALLON_UK;
    } else if (value.equals(context.getString(PreferenceKeys.gallon_us))) {
      displayUnit = US.GALLON_LIQUID;
    } else {
      // Default behaviour.
      displayUnit = SI.LITRE;
    }
  }
}
