/*
 * Maps the stored temperature choice to a display unit over a Celsius base. loadUnit runs from the
 * superclass constructor, and again from its listener when this key changes.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;

import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

/**
 * Holds the selected temperature unit.
 */
public class TemperaturePreference extends UnitPreference {
  public TemperaturePreference(Context context, SharedPreferences preferences) {
    super(context,preferences,context.getString(PreferenceKeys.pref_temperature_key));
  }
  @Override
  public void loadUnit(String key){
    // Load the stored value.
    value = preferences.getString(key, context.getString(
            PreferenceKeys.pref_temperature_default_value));

    // Create a dataset value.
    if (dataset != null) {
      dataset.put(key, value);
    }

    // Conversions always start from Celsius, so with Fahrenheit selected convertToDisplay(20)
    // gives 68.0.
    baseUnit = SI.CELSIUS;
    // Empty and unknown values both end in Celsius.
    if (value.isEmpty() || value.equals(context.getString(PreferenceKeys.celsius))) {
      displayUnit = SI.CELSIUS;
    } else if (value.equals(context.getString(PreferenceKeys.fahrenheit))) {
      displayUnit = US.FAHRENHEIT;
    } else {
      // Default behaviour.
      displayUnit = SI.CELSIUS;
    }
  }
}
