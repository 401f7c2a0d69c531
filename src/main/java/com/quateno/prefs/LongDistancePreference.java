/*
 * Picks the display unit for long distances from the stored choice, while values are held in
 * kilometres. loadUnit saves the raw preference string to value and, when present, to the dataset
 * map, and then selects kilometres, US miles or ten-kilometre units.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.BaseUnitSystem;

import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

public class LongDistancePreference extends UnitPreference{
    public LongDistancePreference(Context context, SharedPreferences preferences) {
        super(context, preferences,
                context.getString(PreferenceKeys.pref_long_distance_key));
    }

    @Override
    public void loadUnit(final String key)
    {
        String val = preferences.getString(key, context.getString(PreferenceKeys.pref_long_distance_default_value));
        value = val;
        if (dataset != null) {
            dataset.put(key,val);
        }
        baseUnit = MetricPrefix.KILO(SI.METRE);
        // An empty string, the kilometres label and any value that matches no label all resolve to
        // kilometres, matching the base unit.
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
