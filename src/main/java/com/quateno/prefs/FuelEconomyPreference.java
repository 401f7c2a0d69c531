/*
 * Turns the stored fuel-economy choice into units and numbers for display. loadUnit fixes litres
 * per 100 km as the base unit. It sets auxUnitA and auxUnitB as the input units for distance and
 * fuel, and auxUnitC and auxUnitD as the units those inputs are converted to for the chosen
 * display unit. computeEconomy depends on these fields, so loadUnit must run first.
 * convertToDisplay and the precision and scale methods instead re-read the stored choice on every
 * call.
 */
package com.quateno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quateno.resources.PreferenceKeys;
import com.quateno.units.systems.BaseUnitSystem;
import com.quateno.units.systems.FuelEconomyUnits;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Imperial;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

public class FuelEconomyPreference extends UnitPreference {

    public FuelEconomyPreference(Context context, SharedPreferences preferences) {
        super(context, preferences,
                context.getString(PreferenceKeys.pref_fuel_economy_key));
    }

    @Override
    public void loadUnit(final String key)
    {
        String val = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_economy_default_value));
        value = val;
        if (dataset != null) {
            dataset.put(key,val);
        }
        baseUnit = FuelEconomyUnits.LITRES_PER_100_KM;
        // computeEconomy reads its distance input in units of 100 km and its fuel input in litres.
        auxUnitA = MetricPrefix.KILO(SI.METRE).multiply(100);
        auxUnitB = SI.LITRE;

        // Each branch pairs a display unit with the distance and volume units its ratio is built
        // from; for example, MPG uses US miles over US liquid gallons. Empty or unknown strings
        // fall back to litres per 100 km.
        if (val.isEmpty() || val.equals(context.getString(PreferenceKeys.Economy_L100KM)))
        {
            displayUnit = FuelEconomyUnits.LITRES_PER_100_KM;
            auxUnitC = MetricPrefix.KILO(SI.METRE).multiply(100);
            auxUnitD = SI.LITRE;
        }
        else if (val.equals(context.getString(PreferenceKeys.Economy_KML)))
        {
            displayUnit = FuelEconomyUnits.KILOMETRES_PER_LITRE;
            auxUnitC = MetricPrefix.KILO(SI.METRE);
            auxUnitD = SI.LITRE;
        }
        else if (val.equals(context.getString(PreferenceKeys.Economy_MPG)))
        {
            displayUnit = FuelEconomyUnits.MILES_PER_US_GALLON;
            auxUnitC = US.MILE;
            auxUnitD = US.GALLON_LIQUID;
        }
        else if (val.equals(context.getString(PreferenceKeys.Economy_MPGI)))
        {
            displayUnit = FuelEconomyUnits.MILES_PER_UK_GALLON;
            auxUnitC = US.MILE;
            auxUnitD = Imperial.GALLON_UK;
        }
        else if (val.equals(context.getString(PreferenceKeys.Economy_LMIL)))
        {
            displayUnit = FuelEconomyUnits.LITRES_PER_TEN_KM;
            auxUnitC = BaseUnitSystem.TEN_KILOMETRES;
            auxUnitD = SI.LITRE;
        }
        else
        {
            displayUnit = FuelEconomyUnits.LITRES_PER_100_KM;
            auxUnitC = MetricPrefix.KILO(SI.METRE).multiply(100);
            auxUnitD = SI.LITRE;
        }

    }
    // Converts a value in litres per 100 km into the selected economy unit
    @Override
    public double convertToDisplay(final double val) {

        // Zero returns early, which also keeps the inverting branches below from dividing by zero.
        if (val == 0) {
            return 0;
        }

        String unit = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_economy_default_value));
        if (unit.equals(context.getString(PreferenceKeys.Economy_L100KM)))
        {
            return val;
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_KML)))
        {
            // Inverts L/100 km, e.g. 10 → 10.
            return 100.0 / val;
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_MPG)))
        {
            // Inverts L/100 km into US miles per gallon using a fixed factor; for example, 10
            // L/100 km gives 23.5.
            return 235.0 / val;
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_MPGI)))
        {
            // Applies the same inversion with a larger factor for UK gallons; for example, 10
            // L/100 km gives 28.2.
            return 282.0 / val;
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_LMIL)))
        {
            // Rescales to litres per ten kilometres; for example, 10 L/100 km gives 1.
            return val / 10;
        }
        else
        {
            return val;
        }

    }
    /**
     * Returns a fixed number for each display unit: 90 for the inverted ratios, 5 for litres per
     * 100 km and 0 for anything else. getAltPrecision swaps the first two.
     */
    public int getPrecision()
    {

        String val = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_economy_default_value));
        if (val.equals(context.getString(PreferenceKeys.Economy_KML)) || val.equals(context.getString(PreferenceKeys.Economy_MPG)) || val.equals(context.getString(PreferenceKeys.Economy_MPGI))){
            return 90;
        }
        else if (val.equals(context.getString(PreferenceKeys.Economy_L100KM))){
            return 5;
        }
        else {
            return 0;
        }
    }
    public int getAltPrecision()
    {
        String val = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_economy_default_value));
        if (val.equals(context.getString(PreferenceKeys.Economy_KML)) || val.equals(context.getString(PreferenceKeys.Economy_MPG)) || val.equals(context.getString(PreferenceKeys.Economy_MPGI))){
            return 5;
        }
        else if (val.equals(context.getString(PreferenceKeys.Economy_L100KM))){
            return 90;
        }
        else {
            return 0;
        }
    }
    /**
     * Multiplies altScale by 1.5 for the inverted ratios and by 3 for litres per 100 km, so an
     * altScale of 2 gives 3 or 6. Any other unit returns 1, whatever altScale is.
     */
    public float getDisplayScale(float altScale){
        String val = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_economy_default_value));
        if (val.equals(context.getString(PreferenceKeys.Economy_MPG)) || val.equals(context.getString(PreferenceKeys.Economy_MPGI)) || val.equals(context.getString(PreferenceKeys.Economy_KML))){
            return altScale + (altScale/2);
        }
        else if (val.equals(context.getString(PreferenceKeys.Economy_L100KM))){
            return altScale * 3;
        }
        else {
            return 1;
        }

    }
    /**
     * Converts both inputs with the units chosen by loadUnit. It then divides fuel by distance for
     * volume-per-distance units, or distance by fuel for the others, and returns 0 when the
     * divisor is zero. For example, distance 2 (200 km) and 15 L give 7.5 in litres per 100 km, or
     * about 13.3 in km per litre. The units come from the last loadUnit call, while the formula
     * follows the currently stored string, so the two agree only if loadUnit ran after the last
     * change.
     */
    public synchronized double computeEconomy(final double distance, final double fuelUse){

        double dist = Quantities.getQuantity(distance,auxUnitA).to(auxUnitC).getValue().doubleValue();

        double fu = Quantities.getQuantity(fuelUse,auxUnitB).to(auxUnitD).getValue().doubleValue();

        double usedToDist;
        String unit = preferences.getString(key,context.getString(PreferenceKeys.pref_fuel_economy_default_value));

        if (unit.equals(context.getString(PreferenceKeys.Economy_L100KM)))
        {
            usedToDist = (dist == 0) ? 0 : (fu / dist);
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_KML)))
        {
            usedToDist = (fu == 0) ? 0 : (dist / fu);
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_MPG)))
        {
            usedToDist = (fu == 0) ? 0 : (dist / fu);
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_MPGI)))
        {
            usedToDist = (fu == 0) ? 0 : (dist / fu);
        }
        else if (unit.equals(context.getString(PreferenceKeys.Economy_LMIL)))
        {
            usedToDist = (dist == 0) ? 0 : (fu / dist);
        }
        else
        {
            // An unknown stored string yields 0 rather than a fallback ratio.
            usedToDist = 0;
        }
        return usedToDist;
    }


}
