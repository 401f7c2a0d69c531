/*
 * Reads the short-distance unit choice from SharedPreferences and fixes the base unit at metres,
 * with metres or feet for display. It also copies the raw stored value into dataset when there is
 * one.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;

import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

public class ShortDistancePreference extends UnitPreference {
    public ShortDistancePreference(Context context, SharedPreferences preferences) {
        // The key is resolved from resources before super, because the base constructor loads the
        // unit immediately.
        super(context,preferences,context.getString(PreferenceKeys.pref_short_distance_key));

    }
    @Override
    public void loadUnit(String key){
        // Load the stored value.
        value = preferences.getString(key, context.getString(
                PreferenceKeys.pref_short_distance_default_value));

        // Create a dataset value.
        if (dataset != null) {
            dataset.put(key, value);
        }

        baseUnit = SI.METRE;
        // The base is always metres, so callers hold metres whatever is shown. Empty or unknown
        // values display metres.
        if (value.isEmpty() || value.equals(context.getString(PreferenceKeys.meter))) {
            displayUnit = SI.METRE;
        } else if (value.equals(context.getString(PreferenceKeys.foot))) {
            // Feet are used only on an exact, case-sensitive match with the foot resource string.
            displayUnit = US.FOOT;
        } else {
            // Default behaviour.
            displayUnit = SI.METRE;
        }
    }
}
