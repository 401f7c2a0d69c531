/*
 * Maps the stored fuel unit to a per-hour consumption rate, with litres per hour as the base unit.
 * Unlike its siblings, it puts into the dataset map the resource label of the chosen rate, not the
 * raw stored string.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.MechanicalUnitSystem;

public class FuelTypePreference extends UnitPreference {

    public FuelTypePreference(Context context, SharedPreferences preferences) {
        super(context, preferences, context.getString(PreferenceKeys.pref_fuel_key));
    }

    @Override
    public void loadUnit(String key) {
        String unit = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_default_value));
        String val;
        baseUnit = MechanicalUnitSystem.LITRES_PER_HOUR;

        // Empty or unknown stored strings fall back to litres per hour, so val is set on every
        // path before the dataset write below.
        if (unit.isEmpty() || unit.equals(context.getString(PreferenceKeys.liter)))
        {
            displayUnit = MechanicalUnitSystem.LITRES_PER_HOUR;
            val = context.getString(PreferenceKeys.litre_per_hour);
        }
        else if (unit.equals(context.getString(PreferenceKeys.gallon_us)))
        {
            displayUnit = MechanicalUnitSystem.US_GALLONS_PER_HOUR;
            val = context.getString(PreferenceKeys.gallon_us_per_hour);
        }
        else if (unit.equals(context.getString(PreferenceKeys.gallon_uk)))
        {
            displayUnit = MechanicalUnitSystem.UK_GALLONS_PER_HOUR;
            val = context.getString(PreferenceKeys.gallon_uk_per_hour);
        }
        else
        {
            displayUnit = MechanicalUnitSystem.LITRES_PER_HOUR;
            val = context.getString(PreferenceKeys.litre_per_hour);
        }

        // The write comes after the branches because the label depends on which rate was chosen.
        if (dataset != null){
            dataset.put(key,val);
        }

    }
}
