/*
 * Maps the stored weight choice to kilograms or pounds over a kilogram base, and reloads it
 * whenever the preference under this key changes.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;

import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

/**
 * Holds the selected weight (or mass) unit.
 */
public class WeightPreference extends UnitPreference {
  public WeightPreference(Context context, SharedPreferences preferences) {
    super(context,preferences,context.getString(PreferenceKeys.pref_weight_key));
  }
  @Override
  public void loadUnit(String key){
    // Load the stored value.
    value = preferences.getString(key, context.getString(
            PreferenceKeys.pref_weight_default_value));

    // Create a dataset value.
    if (dataset != null) {
      dataset.put(key, value);
    }

    // With pounds selected, convertToDisplay(1) gives 2.2 after rounding 2.2046 to two places;
    // convertToBase is not rounded.
    baseUnit = SI.KILOGRAM;
    // Unrecognised and empty values display kilograms.
    if (value.isEmpty() || value.equals(context.getString(PreferenceKeys.kilogram))) {
      displayUnit = SI.KILOGRAM;
    } else if (value.equals(context.getString(PreferenceKeys.pound))) {
      displayUnit = US.POUND;
    } else {
      // Default behaviour.
      displayUnit = SI.KILOGRAM;
    }
  }
}
