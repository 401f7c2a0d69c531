/*
 * Loads the stored currency choice from shared preferences, falling back to a resource default,
 * and copies it into the shared dataset map when one exists.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;

import tec.units.ri.AbstractUnit;

public class CurrencyPreference extends UnitPreference{

    public CurrencyPreference(Context context, SharedPreferences preferences) {
        super(context, preferences,
                context.getString(PreferenceKeys.pref_currency_key));
    }

    @Override
    public void loadUnit(final String key)
    {
        String val = preferences.getString(key, context.getString(PreferenceKeys.pref_currency_default_value));
        value = val;
        if (dataset != null) {
            dataset.put(key,val);
        }
        // Both units are the dimensionless unit one, so converting between base and display leaves
        // currency amounts unchanged.
        baseUnit = AbstractUnit.ONE;
        displayUnit = AbstractUnit.ONE;

    }
}
