/*
 * Application class that wires up the shared libraries. It registers the drawer's destinations,
 * supplies the theme, and initialises the user, backend, car, fuel economy and trip logging
 * managers in a fixed order. The static helpers pass calls straight through to CarManager,
 * FuelEconomyApp and the TorqueFuelEconomy singleton used by the activities. scheduleRelease tears
 * that state down after a delay.
 */
package org.soltetec.fuelEconomy;

import android.os.Handler;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.signin.SignInActivity;
import com.quateno.backend.signin.SignInPreferences;
import com.quateno.backend.user.UserDatabase;
import com.quateno.backend.user.UserSyncHandler;
import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.abed.LogoutCallback;
import com.quateno.baselibrary.abed.NavigationConfig;
import com.quateno.baselibrary.abed.PrefFeedbackActivity;
import com.quateno.car.CarManager;
import com.quateno.car.CarSelectionListener;
import com.quateno.car.CarSyncer;
import com.quateno.car.model.Car;
import com.quateno.car.ui.carlist.CarListActivity;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.resources.CarStore;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.summary.TripPreferences;
import com.quateno.triplogger.ui.statistics.StatisticsActivity;
import com.quateno.triplogger.ui.trips.TripsActivity;

import java.util.HashMap;
import java.util.Map;

public class PluginApp extends BaseApplication {


	@Override
	public void onCreate() {
		setupActivity(null);

		super.onCreate();

		initSessionManager();

	}

	@Override
	public NavigationConfig createComponent() {
		// Maps each drawer menu item id to the activity it opens; the fuel economy screen is
		// passed as the default item. The logout callback does nothing extra.
		Map navigationItems = new HashMap<>();
		navigationItems.put(R.id.nav_fuel_economy, PluginActivity.class);
		navigationItems.put(R.id.nav_sign_in, SignInActivity.class);
		navigationItems.put(R.id.nav_cars, CarListActivity.class);
		navigationItems.put(R.id.nav_settings, PrefSettingsActivity.class);
		navigationItems.put(R.id.nav_trips, TripsActivity.class);
		navigationItems.put(R.id.nav_stats, StatisticsActivity.class);
		navigationItems.put(R.id.nav_feedback, PrefFeedbackActivity.class);
		LogoutCallback onLogout = new LogoutCallback() {
			@Override
			public void onLogout() {
			}
		};

		// The signed-in name, image and account are read at the moment the config is built.
		return new NavigationConfig(
				R.menu.drawer,
				R.id.nav_fuel_economy,
				SignInPreferences.getName(getContext()),
				SignInPreferences.getImageUrl(getContext()),
				SignInPreferences.getChosenAccount(getContext()),
				navigationItems,
				onLogout);
	}

	@Override
	public String getThemeSetting() {
		return getString(R.string.plugin_default_theme);
	}

	/**
	 * Initializes the managers the app needs.
	 */
	public static void initSessionManager() {
		// Called from onCreate here and again from PluginActivity.onCreate, so every step below
		// runs more than once per process. The syncer chain comes first because BackendHolder.init
		// takes the UserSyncHandler that wraps the CarSyncer.
		TripPreferences preferences = new TripPreferences(null);
		CarSyncer carSyncer = new CarSyncer(preferences);
		UserSyncHandler syncHandler = new UserSyncHandler(carSyncer);

		// Initialize user database
		UserDatabase.initialize(getContext());

		// Initialize backend
		BackendHolder.init(syncHandler);

		//Initialize app
		BaseApplication.initialize();


		//Initialize the car manager
		CarManager.init(null, null);

		//Initialize fuel economy manager
		FuelEconomyApp.init();

		//Initialize trip logger
		TorqueFuelEconomy.initInstance();

		//Assign the resource store
		CarStore.getInstance(getContext());

		// Placed after initInstance(), because it is given that instance's trip handler.
		TripLogger.initialize(null, TorqueFuelEconomy.getTripHandler());

	}

	/**
	 * Releases the base application, destroys the TorqueFuelEconomy instance and destroys fuel
	 * economy state after 500 ms. Exceptions are swallowed. new Handler() binds to the calling
	 * thread's Looper.
	 */
	public static void scheduleRelease() {
		// new Handler() throws RuntimeException on a thread without a Looper, so this must be
		// called from a thread that has one, such as the main thread.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					BaseApplication.release();
					if(TorqueFuelEconomy.getInstance() != null) {
						TorqueFuelEconomy.getInstance().destroy();
					}
					FuelEconomyApp.destroy();
				} catch (Exception ignore) {
				}
			}
		}, 500);
	}


	/**
	 * Returns the TorqueFuelEconomy singleton, which callers in this code check for null.
	 */
	public static TorqueFuelEconomy getTripLogger() {
		return TorqueFuelEconomy.getInstance();
	}
	
	public static VehicleCache getVehicleCache() {
		return FuelEconomyApp.getVehicleCache();
	}

	public static Car getCurrentCar() {
        return CarManager.getCurrentCar();
	}
	
	/**
	 * Describes the given car through the current car holder; PluginActivity shows no snackbar
	 * when this is empty.
	 */
	public static String describeCar(Car car) {
		return CarManager.getCurrentCarHolder().describe(car);
	}
	
	public static void addCarListener(CarSelectionListener listener) {
		CarManager.addCarListener(listener);
	}
}
