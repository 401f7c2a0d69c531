/*
 * Maps the stored distance choice to a display unit, while distances are held in kilometres as the
 * base unit. loadUnit reads the preference string, records it in value and in the optional dataset
 * map, and then picks kilometres, US miles or ten-kilometre units.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.BaseUnitSystem;

import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

public class DistancePreference extends UnitPreference {
    public DistancePreference(Context context, SharedPreferences preferences) {
        super(context, preferences,
                context.getString(PreferenceKeys.pref_distance_key));
    }

    @Override
    public void loadUnit(final String key)
    {
        String val = preferences.getString(key, context.getString(PreferenceKeys.pref_distance_default_value));
        value = val;
        if (dataset != null) {
            dataset.put(key,val);
        }
        baseUnit = MetricPrefix.KILO(SI.METRE);
        // An empty string and any unrecognised value both fall back to kilometres, so a stale
        // stored string still shows distances in km.
        if (val.isEmpty() || val.equals(context.getString(PreferenceKeys.kilometers)))
        {
            displayUnit = MetricPrefix.KILO(SI.METRE);
        }
        else if (val.equals(context.getString(PreferenceKeys.mile)))
        {
            displayUnit = US.MILE;
        }
        else if (val.equals(context.getString(PreferenceKeys.mil)))
        {
            displayUnit = BaseUnitSystem.TEN_KILOMETRES;
        }
        else
        {
            displayUnit = MetricPrefix.KILO(SI.METRE);
        }

    }
}
