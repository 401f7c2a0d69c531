/*
 * Static entry point for the car module. init builds a single instance that opens the car profile
 * database, sets up the shared CurrentCar holder, registers an optional listener and fetches the
 * CarStore. reset closes these and clears the instance so that init can run again. The other
 * static methods forward to BaseApplication, BackendHolder, CarProfileDatabase and CurrentCar.
 */
package com.quateno.car;

import android.app.Activity;
import android.content.Context;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.sync.SyncManager;
import com.quateno.backend.sync.SyncService;
import com.quateno.baselibrary.BaseApplication;
import com.quateno.car.database.CarProfileDatabase;
import com.quateno.car.model.Car;
import com.quateno.resources.CarStore;

public class CarManager {

    private static CarManager instance;
    private CarStore carStore;
    private CarSelectionListener listener;

    /**
     * The database is opened before CurrentCar.init because CurrentCar's constructor looks up the
     * saved car through CarManager.getCarDataManager().
     */
    private CarManager(SyncService delegate, CarSelectionListener listener) {
        CarProfileDatabase.open(CarManager.getContext());
        CurrentCar.init();
        this.listener = listener;
        if (listener != null)
            addCarListener(listener);
        carStore = CarStore.getInstance(getContext());
    }

    public static String getString(int resourceId) {
        return BaseApplication.loadString(resourceId);
    }

    /**
     * Teardown happens only when an instance exists. instance is nulled either way, so the next
     * init builds a fresh one.
     */
    public static void reset() {
        if (instance != null) {
            CarProfileDatabase.closeInstance();
            CurrentCar.getInstance().clear();
            CarStore.release();
        }
        instance = null;
    }

    public static void bindActivity(Activity activity) {
        BaseApplication.setupActivity(activity);
    }

    /**
     * While an instance exists, later calls are ignored, including the listener they pass.
     */
    public static void init(SyncService delegate, CarSelectionListener listener) {
        if (instance == null) {
            instance = new CarManager(delegate, listener);
        }
    }

    public static void addCarListener(CarSelectionListener listener) {
        CurrentCar.getInstance().addListener(listener);
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static SyncManager getBackendManager() {
        return BackendHolder.getSyncManager();
    }

    /**
     * Needs init first: before init, or after reset, instance is null and this throws
     * NullPointerException.
     */
    public static CarStore getCarStore() {
        return instance.carStore;
    }

    public static CarProfileDatabase getCarDataManager() {
        return CarProfileDatabase.getInstance();
    }

    public static CurrentCar getCurrentCarHolder() {
        return CurrentCar.getInstance();
    }

    public static Car getCurrentCar() {
        return CurrentCar.getInstance().getCar();
    }

}
