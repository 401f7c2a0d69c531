/*
 * Maps the stored mass-air-flow unit choice to a display unit, keeping grams per second as the
 * base unit. loadUnit records the raw string in value and in the optional dataset map, and then
 * selects grams per second or cubic feet per minute.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.MechanicalUnitSystem;

public class MafPreference extends UnitPreference {
    public MafPreference(Context context, SharedPreferences preferences) {
        super(context, preferences, context.getString(PreferenceKeys.pref_maf_key));
    }

    @Override
    public void loadUnit(String key) {
        final String val = preferences.getString(key,context.getString(PreferenceKeys.pref_maf_default_value));
        value = val;
        if (dataset != null) {
            dataset.put(key,val);
        }

        baseUnit = MechanicalUnitSystem.GRAMS_PER_SECOND;

        // Only one alternative is recognised; empty or other strings keep grams per second.
        if (val.isEmpty() || val.equals(context.getString(PreferenceKeys.grams_per_second)))
        {
            displayUnit = MechanicalUnitSystem.GRAMS_PER_SECOND;
        }
        else if (val.equals(context.getString(PreferenceKeys.cubic_foot_per_minute)))
        {
            displayUnit = MechanicalUnitSystem.CUBIC_FEET_PER_MINUTE;
        }
        else {
            displayUnit = MechanicalUnitSystem.GRAMS_PER_SECOND;
        }
    }
}
