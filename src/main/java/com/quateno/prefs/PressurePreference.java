/*
 * Maps the stored pressure unit choice to a display unit, while pressures are held in bar.
 * loadUnit records the raw string in value and in the optional dataset map, and then chooses bar,
 * psi, pascal or kilopascal; psi and kilopascal come from MechanicalUnitSystem.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.MechanicalUnitSystem;

import tec.units.ri.unit.SI;
import tec.units.ri.unit.internal.NonSI;

public class PressurePreference extends UnitPreference{
    public PressurePreference(Context context, SharedPreferences preferences) {
        super(context, preferences, context.getString(PreferenceKeys.pref_pressure_key));
    }

    @Override
    public void loadUnit(String key) {
        final String val = preferences.getString(key,context.getString(PreferenceKeys.pref_pressure_default_value));
        value = val;
        if (dataset != null) {
            dataset.put(key,val);
        }
        baseUnit = NonSI.BAR;
        // An empty string, or any string that matches none of the four labels, falls back to bar,
        // the same unit as the base, so no conversion applies.
        if (val.isEmpty() || val.equals(context.getString(PreferenceKeys.bar)))
        {
            displayUnit = NonSI.BAR;
        }
        else if (val.equals(context.getString(PreferenceKeys.psi)))
        {
            displayUnit = MechanicalUnitSystem.PSI;
        }
        else if (val.equals(context.getString(PreferenceKeys.pa)))
        {
            displayUnit = SI.PASCAL;
        }
        else if (val.equals(context.getString(PreferenceKeys.kpa)))
        {
            displayUnit = MechanicalUnitSystem.KILOPASCAL;
        }
        else {
            displayUnit = NonSI.BAR;
        }
    }
}
