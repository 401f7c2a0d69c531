/*
 * Holds the car the user has selected, for the whole process. init builds a single instance that
 * restores the last selection from a car ID saved in CarDataCache, looked up in the car profile
 * database. setCar saves the new car's ID, replaces the selection and notifies listeners in the
 * order they were added. reload drops the saved ID and selects the first car from
 * getCarsPendingUpload, if there is one. The remaining methods look up catalog names and maps, and
 * build display text and a tinted icon for a car.
 */
package com.quateno.car;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.car.data.CarCatalog;
import com.quateno.car.data.CarDataCache;
import com.quateno.car.data.bootstrap.CarModel;
import com.quateno.car.data.bootstrap.Manufacturer;
import com.quateno.car.model.Car;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// User selected car
public class CurrentCar {

    private static CurrentCar instance = null;

    private Car selectedCar = null;

    private CarDataCache carData;
    private List<CarSelectionListener> listeners;

    /**
     * The saved selection is loaded directly into selectedCar without notifying anyone. The
     * listener list is created afterwards and starts empty.
     */
    private CurrentCar() {
        carData = new CarDataCache(CarManager.getContext());
        loadSavedCar();
        listeners = new ArrayList<>();
    }

    public static void init() {
        if (instance == null)
            instance = new CurrentCar();
    }

    public static CurrentCar getInstance() {
        return instance;
    }

    /**
     * A saved value of -1 means no car is saved, and the selection becomes null.
     */
    private void loadSavedCar() {
        if (hasSavedCar()) {
            long carId = getSavedCarId();
            selectedCar = CarManager.getCarDataManager().findCarById(carId);
        } else {
            selectedCar = null;
        }
    }

    /**
     * Wraps id around the catalog's color list: with 8 colors, id 10 picks index 2. An empty list
     * makes the modulo divide by zero.
     */
    public int pickColor(int id) {
        return CarCatalog.colorIds.get(id % CarCatalog.colorIds.size());
    }

    public void saveCarId(long selectedId) {
        carData.saveLong(CacheTags.TAG_SEL_CAR_PROF, selectedId);
    }

    /**
     * A null car is ignored: no ID is saved and no listener is called. Otherwise the ID is saved
     * before the listeners run.
     */
    public void setCar(Car car) {
        if (car == null) {
            return;
        }
        CurrentCar.getInstance().saveCarId(car.getCarID());
        selectedCar = car;
        for (CarSelectionListener listener : listeners) {
            listener.onCarSelected(selectedCar);
        }
    }

    public void addListener(CarSelectionListener listener) {
        listeners.add(listener);
    }

    public long scaleId(long carId) {
        // Integer division drops the remainder. For example, carId 250 gives 10 + 2 = 12, and
        // every carId from 0 to 99 gives 10.
        return (10 + carId / 100);
    }

    /**
     * For the secondary brand, returns the formatted model name for the car's model ID. Otherwise
     * returns the manufacturer title for its make ID, or an empty string when there is no
     * manufacturer map.
     */
    public String getCarTitle(Car car) {
        if (AppInfo.isSecondaryBrand()) {
            return ColorHelper.formatText(getModelNames().get(car.getModelID()));
        } else if (getManufacturers() != null) {
            return getManufacturers().get(car.getMakeID()).title;
        }
        return "";
    }

    /**
     * Clears only the static reference. This object keeps its listeners and selection for any code
     * still holding it, and the next init builds a new instance that reloads the saved ID.
     */
    public void clear() {
        instance = null;
    }

    public Drawable getCarIcon(long carId) {
        Drawable drawable = ColorHelper.getDrawable(DrawableIds.ic_car);
        // SRC_ATOP paints the color only where the drawable has pixels, keeping its alpha, so the
        // icon's shape survives the tint.
        drawable.setColorFilter(carData.indexOfColor(carId), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    /** The car in words, for the main screen: its make (or model) and its plate or year. */
    public String describe(Car car) {
        // trim removes the joining space when the title is empty. For example, a title of "" and a
        // year of 2015 give "2015".
        return (getCarTitle(car) + " " + getDisplayName(car)).trim();
    }

    public String getDisplayName(Car car) {
        String plateNum = car.getPlateNumber();
        // A null or blank plate falls back to the year. For example, plate "  " with year 2015
        // gives "2015".
        return (plateNum == null || plateNum.trim().isEmpty()) ? String.valueOf(car.getYear()) : plateNum;
    }

    public Map<Long, Manufacturer> getManufacturers() {
        return carData.getManufacturers();
    }

    public Map<Long, CarModel> getModels() {
        return carData.getModels();
    }

    public Map<Long, List<Long>> getModelIdsByMake() {
        return CarCatalog.subCategoryIds;
    }

    public Map<Long, String> getMakeNames() {
        return CarCatalog.mainCategoryNames;
    }

    public Map<Long, String> getModelNames () {
        return CarCatalog.subCategoryNames;
    }

    public Map<Long, String> getTrimNames () {
        return CarCatalog.feMethodNames;
    }

    public Map<Long, String> getFuelNames () {
        return CarCatalog.engineTypeNames;
    }

    public Map<Long, String> getBodyNames () {
        return CarCatalog.fuelTypeNames;
    }

    public long getSavedCarId() {
        return carData.getSavedLong(CacheTags.TAG_SEL_CAR_PROF);
    }

    /**
     * -1 is the no-selection value that hasSavedCar and loadSavedCar test for.
     */
    public void clearSavedCarId() {
        carData.saveLong(CacheTags.TAG_SEL_CAR_PROF, -1);
    }

    public boolean hasSavedCar() {
        return carData.getSavedLong(CacheTags.TAG_SEL_CAR_PROF) != -1;
    }

    public void reload() {
        // Clearing the saved ID first makes loadSavedCar set the selection to null.
        clearSavedCarId();
        loadSavedCar();
        Cursor cursor = CarManager.getCarDataManager().getCarsPendingUpload();
        // Only the first pending row is used. setCar then saves its ID and notifies listeners.
        // With no rows, the selection stays null and no listener is called.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            Car newCar = new Car();
            newCar.init(cursor);
            setCar(newCar);
        }
        cursor.close();
    }

    public Car getCar() {
        return selectedCar;
    }

}
