/*
 * Maps the stored fuel unit to a volume display unit, with litres as the base unit; it reads the
 * same preference key as the fuel-type preference. loadUnit records the raw string in value and in
 * the optional dataset map, and then chooses litres, UK gallons or US liquid gallons.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;

import tec.units.ri.unit.Imperial;
import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

public class FuelVolumePreference extends UnitPreference {

    public FuelVolumePreference(Context context, SharedPreferences preferences) {
        super(context, preferences, context.getString(PreferenceKeys.pref_fuel_key));
    }

    @Override
    public void loadUnit(final String key)
    {
        String val = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_default_value));
        value = val;
        if (dataset != null) {
            dataset.put(key, val);
        }
        baseUnit = SI.LITRE;

        // Empty and unrecognised strings both fall back to litres.
        if (val.isEmpty() || val.equals(context.getString(PreferenceKeys.liter)))
        {
            displayUnit = SI.LITRE;
        }
        else if (val.equals(context.getString(PreferenceKeys.gallon_uk)))
        {
            displayUnit = Imperial.GALLON_UK;
        }
        else if (val.equals(context.getString(PreferenceKeys.gallon_us)))
        {
            displayUnit = US.GALLON_LIQUID;
        }
        else {
            displayUnit = SI.LITRE;
        }
    }
}
