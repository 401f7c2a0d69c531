/*
 * Maps the stored torque choice to a display unit over a newton-metre base. The superclass
 * listener reloads it whenever this preference key changes.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.MechanicalUnitSystem;

/**
 * Holds the selected torque unit.
 */
public class TorquePreference extends UnitPreference {
  public TorquePreference(Context context, SharedPreferences preferences) {
    // The key is resolved from resources before super runs, because the superclass constructor
    // immediately reads the preference under it.
    super(context,preferences,context.getString(PreferenceKeys.pref_torque_key));
  }
  @Override
  public void loadUnit(String key){
    // Load the stored value.
    value = preferences.getString(key, context.getString(
            PreferenceKeys.pref_torque_default_value));

    // Create a dataset value.
    if (dataset != null) {
      dataset.put(key, value);
    }

    baseUnit = MechanicalUnitSystem.NEWTON_METRES;
    // An empty stored string gets the same newton-metre result as an unknown value.
    if (value.isEmpty() || value.equals(context.getString(PreferenceKeys.newton_meter))) {
      displayUnit = MechanicalUnitSystem.NEWTON_METRES;
    } else if (value.equals(context.getString(PreferenceKeys.foot_pound))) {
      displayUnit = MechanicalUnitSystem.FOOT_POUNDS;
    } else {
      // Default behaviour.
      displayUnit = MechanicalUnitSystem.NEWTON_METRES;
    }
  }
}
