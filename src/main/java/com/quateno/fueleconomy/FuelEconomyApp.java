/*
 * Process-wide holder that sets up and tears down the car store, car manager and vehicle cache
 * together, and offers static shortcuts to resources held by BaseApplication. init creates the
 * single instance, whose constructor initialises those three components. destroy releases them in
 * turn and clears the instance so that a later init rebuilds them.
 */
package com.quateno.fueleconomy;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.car.CarManager;
import com.quateno.car.model.Car;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.resources.CarStore;

public class FuelEconomyApp {


	/**
	 * Set by the constructor; non-null means the shared components have been initialised.
	 */
	private static FuelEconomyApp instance;

	private FuelEconomyApp() {
		CarStore.getInstance(getContext());
		CarManager.init(null,null);
		VehicleCache.init();
		instance = this;
	}

    public static String getString(int id) {
        return BaseApplication.loadString(id);
    }

	/**
	 * Idempotent: a call while an instance already exists does nothing.
	 */
	public static void init() {
		if (instance == null)
			instance = new FuelEconomyApp();
	}

	public static void destroy() {
		if (instance != null) {
			// The cache is released only if one exists, so destroy tolerates a cache that was
			// never created.
			if( VehicleCache.getInstance()!=null) {
				VehicleCache.getInstance().release();
			}

			CarStore.release();
			CarManager.reset();
			instance = null;
		}
	}

	/**
	 * Returns the first entry of BaseApplication's typeface array; TripInfoView applies it to
	 * every stat label.
	 */
	public static Typeface getTypeface() {
		return BaseApplication.getTypefaces()[0];
	}

	public static Context getContext() {
		return BaseApplication.getContext();
	}

    public static SharedPreferences getPreferences() {
        return BaseApplication.getDefaultPreferences();
    }

	public static CarStore getCarStore() {
		return CarStore.peekInstance();
	}

	public static Car getCar() {
		return CarManager.getCurrentCar();
	}

	public static VehicleCache getVehicleCache() {
		return VehicleCache.getInstance();
	}

}
