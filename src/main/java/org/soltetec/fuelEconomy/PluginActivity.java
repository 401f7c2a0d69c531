/*
 * Main fuel economy screen. On creation it either sends the user to the first unfinished
 * onboarding step (terms, intro, car setup) and finishes, or builds a TripInfoView presenter over
 * the chart. While the screen is resumed, chart samples, speed values and refresh events from the
 * TorqueFuelEconomy singleton are passed to that presenter, and onPause detaches those listeners.
 * A snackbar names the current car when its description is not empty.
 */
package org.soltetec.fuelEconomy;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.quateno.baselibrary.abed.NavigationDrawerActivity;
import com.quateno.baselibrary.fps.OnboardingPrefs;
import com.quateno.car.model.Car;
import com.quateno.fueleconomy.ChartDataListener;
import com.quateno.fueleconomy.FloatListener;
import com.quateno.fueleconomy.RefreshListener;
import com.quateno.fueleconomy.TripInfoView;
import com.quateno.fueleconomy.ui.fecharts.FuelEconomyChart;
import com.quateno.fueleconomy.ui.fecharts.FuelEconomySample;

public class PluginActivity extends NavigationDrawerActivity {



	TripInfoView presenter;


	/**
	 * Registers the three listeners and starts a trip. It runs in onCreate and again in every
	 * onResume, so the listeners are attached again after onPause cleared them, and startTrip is
	 * called each time.
	 */
	private void setupNavigationMenu() {

		TorqueFuelEconomy.getInstance().setChartListener(new ChartDataListener() {
			@Override
			public void onChartData(FuelEconomySample sample) {
				presenter.setSample(sample);
			}
		});

		TorqueFuelEconomy.getInstance().setFloatListener(new FloatListener() {
			@Override
			public void onValue(float value) {
				presenter.setSpeed(value);
			}
		});

		TorqueFuelEconomy.getInstance().setRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				presenter.updateStats();
			}
		});

		TorqueFuelEconomy.getInstance().startTrip();
	}





	/**
	 * getTripLogger returns the same TorqueFuelEconomy singleton, so this removes the listeners
	 * registered above, and its callbacks stop reaching the presenter while the screen is paused.
	 */
	private void navigateUp() {
		if(PluginApp.getTripLogger() != null) {
			PluginApp.getTripLogger().setChartListener(null);
			PluginApp.getTripLogger().setFloatListener(null);
			PluginApp.getTripLogger().setRefreshListener(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.keepScreenOn();
		super.requestHideActionBar();
		// Initialize the managers that the app needs
		PluginApp.initSessionManager();

		// The presenter is created only on this path; otherwise the activity finishes right after
		// starting the onboarding screen.
		if(setupDrawerToggle())  {
			PluginApp.getTripLogger().tryStart();

			FuelEconomyChart chartView = (FuelEconomyChart)findViewById(R.id.fuel_chart);

			presenter = new TripInfoView(this, chartView);
			setupNavigationMenu();

			// Get the current car
			Car car =  PluginApp.getCurrentCar();

			View coordinatorLayoutView = findViewById(R.id.coordinator);

			if (coordinatorLayoutView != null && car != null) {
				String description = PluginApp.describeCar(car);
				// Check if description is a non empty string.
				if (!description.equals("")) {
					Snackbar.make(coordinatorLayoutView, getString(R.string.main_activity_snackbar)+" "+description, Snackbar.LENGTH_LONG).show();
				}
			}
		} else {
			finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		navigateUp();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		presenter.bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.updateChartMode();
		setupNavigationMenu();
	}

	@Override
	public String[] getTitles() {
		return new String[]{getString(R.string.app_name), ""};
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fuel_economy_activity;
	}

	@Override
	public int getNavigationItemId() {
		return R.id.nav_fuel_economy;
	}

	/**
	 * Returns true only when the terms are accepted, the intro has been seen and a current car
	 * exists. Otherwise it starts the first missing step in that order and returns false.
	 */
	public boolean setupDrawerToggle() {
		if (!OnboardingPrefs.isTermsAccepted()) {
			startActivity(new Intent(this, WelcomeTerms.class));
			
		} else if (!OnboardingPrefs.isIntroSeen()) {
			startActivity(new Intent(this, WelcomeIntro.class));
			
		} else if (PluginApp.getCurrentCar() == null) {
			startActivity(new Intent(this, WelcomeCarSetup.class));
		} else {
			return true;
		}
		return false;
		
	}
}
