package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.mobileconnectors.cognito.Dataset;

import javax.measure.Unit;

import tec.units.ri.quantity.Quantities;

public abstract class UnitPreference {

    public UnitPreference(Context context, SharedPreferences preferences, String key) {
       // Order matters: key and context are set before loadUnit runs, because implementations read
       // both. The dataset is still null here, so the first load never pushes to it.
       this.key = key;
        this.context = context;  // Keep a reference to the context.
        attachPreferences(preferences); // Start listening to changes to the preferences.
        loadUnit(key); // Load the stored value.
    }
    // Prepares the SharedPreferences object and hooks us up to its callback.
    private void attachPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    // Listens for changes to the preferences.
    private SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener()
    {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String changedKey)
        {
            // Reload selected unit if necessary!
            if (changedKey.equals(key)) {
                loadUnit(changedKey);
            }
        }
    };
   /**
    * Called from the base constructor before any subclass constructor body runs, so
    * implementations may rely only on the base fields.
    */
   abstract void loadUnit(String key);


    /**
     * Example: 1 metre shown in feet is 3.28084, times 100 is 328.084, which rounds to 328 and
     * returns 3.28. Halves round up. The reverse conversion is not rounded, so 3.28 ft goes back
     * as 0.999744 m, not 1.
     */
    public synchronized double convertToDisplay(double value) {
        // Recreate the quantity and convert to the display units.
        // Round the result to two decimal places.
        return Math.round(Quantities.getQuantity(value, baseUnit).to(displayUnit).getValue()
                .doubleValue() * 100.0) / 100.0;
    }

    /**
     * Converts the specified quantity into the same quantity scaled into base units.
     *
     * @param quantity The quantity to convert, expressed in display units.
     * @return The quantity converted into base units.
     */

    public synchronized double convertToBase(double quantity) {
        // Recreate the quantity and convert to base units.
        return Quantities.getQuantity(quantity, displayUnit).to(baseUnit).getValue()
                .doubleValue();
    }

    // Used for reporting back changes to the backend datastore.
    protected Dataset dataset;


    /**
     * Only stores the dataset. The current value is pushed on the next loadUnit.
     */
    public void setDataset(Dataset dataset) {
        this.dataset = dataset;
    }

    public void syncFromDataset(Dataset dataset) {
        this.dataset = dataset;
        // A dataset without this key (null here) leaves the local choice as it is. commit writes
        // synchronously, and if the value changed the listener reloads the unit and puts the value
        // back into this dataset.
        String stringValue = this.dataset.get(key);

        // Also update the shared preferences.
        if (stringValue != null)
            preferences.edit().putString(key, stringValue).commit();
    }
    // Basic unit information.
    protected Unit baseUnit = null;  // A standard unit, e.g., Meter/m
    /**
     * baseUnit and displayUnit stay null until loadUnit sets them, and conversions need both.
     */
    protected Unit displayUnit = null; // The unit into which to convert, e.g., Feet/ft
    protected Unit auxUnitA = null; // If necessary (note nullability), an auxiliary unit A
    protected Unit auxUnitB = null; // If necessary (note nullability), an auxiliary unit B
    protected Unit auxUnitC = null; // If necessary (note nullability), an auxiliary unit C
    protected Unit auxUnitD = null; // If necessary (note nullability), an auxiliary unit D


    // For reporting changes.
    protected SharedPreferences preferences;
    protected String value = "";
    protected String key = "";
    protected Context context;


    /**
     * Returns the raw stored preference string, not the unit.
     */
    public String getValue(){
     return value;
    }

}
