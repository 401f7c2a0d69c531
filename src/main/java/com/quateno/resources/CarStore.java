/*
 * Builds and holds one shared set of fourteen unit and fuel preference objects, all created from
 * the application context and the app's default SharedPreferences. getInstance creates the set on
 * its first call and returns that same object afterwards, release drops it, and peekInstance reads
 * it without creating one. setDataset and syncFromDataset pass one Dataset to every preference in
 * a fixed order, and six getters hand out single preferences. All of these instance methods lock
 * the same CarStore.
 */
package com.quateno.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.quateno.prefs.CurrencyPreference;
import com.quateno.prefs.DistancePreference;
import com.quateno.prefs.ShortDistancePreference;
import com.quateno.prefs.FuelEconomyPreference;
import com.quateno.prefs.FuelTypePreference;
import com.quateno.prefs.FuelVolumePreference;
import com.quateno.prefs.LongDistancePreference;
import com.quateno.prefs.MafPreference;
import com.quateno.prefs.PressurePreference;
import com.quateno.prefs.SpeedPreference;
import com.quateno.prefs.TemperaturePreference;
import com.quateno.prefs.TorquePreference;
import com.quateno.prefs.VolumePreference;
import com.quateno.prefs.WeightPreference;

public class CarStore {
    /**
     * Static holder for the single CarStore; it is null before the first getInstance and again
     * after release.
     */
    private static CarStore instance = null;

    /**
     * Each preference field is assigned once, in the constructor, and never replaced, so a getter
     * returns the same object for this CarStore's whole life.
     */
    private FuelVolumePreference fuelVolume;
    private DistancePreference distance;
    private FuelEconomyPreference fuelEconomy;
    private CurrencyPreference currency;
    private ShortDistancePreference shortDistance;
    private LongDistancePreference longDistance;
    private TemperaturePreference temperature;
    private PressurePreference pressure;
    private WeightPreference weight;
    private VolumePreference volume;
    private TorquePreference torque;
    private MafPreference maf;
    private FuelTypePreference fuelType;
    private SpeedPreference speed;

    // Private constructor, so that instantiation goes through getInstance
    private CarStore(Context context) {
        // Only the application context is passed on and the given context is not stored, so the
        // static instance keeps no shorter-lived Context reachable; a null context fails here with
        // a NullPointerException.
        final Context applicationContext = context.getApplicationContext();
        // All fourteen preferences receive this same SharedPreferences object, so they share one
        // preference store.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        fuelVolume = new FuelVolumePreference(applicationContext, defaultSharedPreferences);
        distance = new DistancePreference(applicationContext, defaultSharedPreferences);
        fuelEconomy = new FuelEconomyPreference(applicationContext, defaultSharedPreferences);
        currency = new CurrencyPreference(applicationContext, defaultSharedPreferences);

        shortDistance = new ShortDistancePreference(applicationContext, defaultSharedPreferences);
        longDistance = new LongDistancePreference(applicationContext, defaultSharedPreferences);
        temperature = new TemperaturePreference(applicationContext, defaultSharedPreferences);
        pressure = new PressurePreference(applicationContext, defaultSharedPreferences);
        weight = new WeightPreference(applicationContext, defaultSharedPreferences);
        volume = new VolumePreference(applicationContext, defaultSharedPreferences);
        torque = new TorquePreference(applicationContext, defaultSharedPreferences);
        maf = new MafPreference(applicationContext, defaultSharedPreferences);
        fuelType = new FuelTypePreference(applicationContext, defaultSharedPreferences);
        speed = new SpeedPreference(applicationContext, defaultSharedPreferences);
    }

    // if the object is not already created, creates it and returns it
    // else, directly returns the created object
    public static CarStore getInstance(Context context) {
        // The context argument is used only when no instance exists; later calls ignore it and
        // return the object built from the first caller's context.
        if (instance == null) {
            instance = new CarStore(context);
        }
        return instance;
    }

    // does nothing
    public static void init() {
    }

    /** Drops the instance; the next getInstance builds a new one from the stored settings. */
    public static void release() {
        // Callers that kept the old CarStore still hold a working object: only the static
        // reference is cleared, and nothing inside it is reset or detached from its dataset.
        instance = null;
    }

    // Returns the object without creating it if it is not created
    // can return a null object in some cases
    public static CarStore peekInstance() {
        // Null until the first getInstance, and again after each release.
        return instance;
    }

    /**
     * Hands the same dataset to every preference, fourteen calls in declaration order;
     * synchronized, so it cannot interleave with syncFromDataset or a getter on this CarStore.
     */
    public synchronized void setDataset(Dataset dataset) {
        fuelVolume.setDataset(dataset);
        distance.setDataset(dataset);
        fuelEconomy.setDataset(dataset);
        currency.setDataset(dataset);

        shortDistance.setDataset(dataset);
        longDistance.setDataset(dataset);
        temperature.setDataset(dataset);
        pressure.setDataset(dataset);
        weight.setDataset(dataset);
        volume.setDataset(dataset);
        torque.setDataset(dataset);
        maf.setDataset(dataset);
        fuelType.setDataset(dataset);
        speed.setDataset(dataset);
    }

    /**
     * Visits the same fourteen preferences in the same order as setDataset; what each one does
     * with the dataset is decided by its own class.
     */
    public synchronized void syncFromDataset(Dataset dataset) {
        fuelVolume.syncFromDataset(dataset);
        distance.syncFromDataset(dataset);
        fuelEconomy.syncFromDataset(dataset);
        currency.syncFromDataset(dataset);

        shortDistance.syncFromDataset(dataset);
        longDistance.syncFromDataset(dataset);
        temperature.syncFromDataset(dataset);
        pressure.syncFromDataset(dataset);
        weight.syncFromDataset(dataset);
        volume.syncFromDataset(dataset);
        torque.syncFromDataset(dataset);
        maf.syncFromDataset(dataset);
        fuelType.syncFromDataset(dataset);
        speed.syncFromDataset(dataset);
    }

    /**
     * Only six preferences have getters; fuel type, distance, short distance, temperature,
     * pressure, volume, torque and maf are reached only through setDataset and syncFromDataset.
     */
    public synchronized FuelVolumePreference getFuelVolumePreference() {
        return fuelVolume;
    }

    public synchronized FuelEconomyPreference getFuelEconomyPreference() {
        return fuelEconomy;
    }

    public synchronized CurrencyPreference getCurrencyPreference() {
        return currency;
    }

    public synchronized LongDistancePreference getLongDistancePreference() {
        return longDistance;
    }

    public synchronized WeightPreference getWeightPreference() {
        return weight;
    }

    public synchronized SpeedPreference getSpeedPreference(){
        return speed;
    }

}
