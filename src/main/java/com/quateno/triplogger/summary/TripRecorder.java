/*
 * Turns location updates into recorded trips. onLocationUpdate starts a trip when none is running
 * or the previous update is five or more minutes old; otherwise it adds distance and writes
 * averaged position samples. While a trip runs, periodicUpdate saves the end position, cost sums
 * and car every ten seconds on the main-looper handler, using updateTripBegin for the first save
 * and updateTripEnd afterwards. timeoutCheck ends the trip once baseTime, which each update
 * refreshes, is over five minutes old. The updating flag makes onLocationUpdate ignore calls while
 * a start, update or end is in progress.
 */
package com.quateno.triplogger.summary;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quateno.backend.BackendHolder;
import com.quateno.baselibrary.fps.monitor.FpsCounter;
import com.quateno.car.CarManager;
import com.quateno.car.model.Car;
import com.quateno.fueleconomy.TripFuelEconomyController;
import com.quateno.fueleconomy.stats.TripState;
import com.quateno.fueleconomy.stats.WeightValue;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.datatype.trip.AbstractTripData;

/**
 * Records one trip at a time, while currentTrip.running is true; all scheduling runs on the main
 * looper.
 */
public class TripRecorder {
	protected static TripRecorder instance = null;

	Handler handler = new Handler(Looper.getMainLooper());
	// Ends the trip after five minutes without location updates.
	private Runnable timeoutCheck = new Runnable() {
		@Override
		public void run() {
			if (currentTrip != null && currentTrip.running) {
				// The check fires five minutes after the start and again every five minutes after
				// that, so an end can come up to about ten minutes after the last update. For
				// example, with a last update at 4:59, the check at 5:00 sees 1 s and reschedules;
				// the check at 10:00 sees 5:01 and ends the trip.
				if (SystemClock.elapsedRealtime() - currentTrip.baseTime > 1000 * 60 * 5L) {
					endTrip();
				} else {
					handler.postDelayed(this, 1000 * 60 * 5L);
				}
			}
		}
	};
	/**
	 * startTrip sets this back to true, so the first periodic save of each trip goes through
	 * updateTripBegin.
	 */
	boolean firstSave = true;
	private Runnable periodicUpdate = new Runnable() {
		@Override
		public void run() {
			if (currentTrip != null && currentTrip.running) {
				currentTrip.getTrip().setEndLatitude(currentLatitude());
				currentTrip.getTrip().setEndLongitude(currentLongitude());
				currentTrip.getTrip().setEndTimestamp(System.currentTimeMillis());

				// The six values are the total and sample count for speed, fuel and idle fuel, in
				// that order.
				currentTrip.sumCounts = currentTrip.parseSumCounts(new double[] { VehicleCache.getInstance()
						.getCostSettings().getTotalSpeed().getTotalFps(), VehicleCache.getInstance().getCostSettings()
						.getTotalSpeed().getSampleCount(), VehicleCache.getInstance().getCostSettings().getTotalFuel().getTotalFps(),
						VehicleCache.getInstance().getCostSettings().getTotalFuel().getSampleCount(), VehicleCache.getInstance()
								.getCostSettings().getIdleFuel().getTotalFps(), VehicleCache.getInstance().getCostSettings()
								.getIdleFuel().getSampleCount() });

				// The value is reset to 0 first, so a non-finite conversion leaves 0 rather than
				// the previous value.
				currentTrip.getTrip().setDisplayValue(0.0);

				// Display value from the secondary minimum, kept only when finite.
				double d = WeightValue.toShortTons(VehicleCache.getInstance().getCostSettings().getTotalFuel().getTotalFps());
				if ((d != Double.NEGATIVE_INFINITY) && (d != Double.POSITIVE_INFINITY) && !Double.isNaN(d)) {
					currentTrip.getTrip().setDisplayValue(d);
				}

				// The car IDs are overwritten only when a current car exists; without one, the
				// trip keeps the IDs it already had.
				Car car = CarManager.getCurrentCarHolder().getCar();
				if (car != null) {
					currentTrip.getTrip().setCarID(car.getCarID());
					currentTrip.getTrip().setCarUniversalID(car.getUniversalID());
				}

				if (firstSave) {
					TripStore.getInstance().updateTripBegin(currentTrip);

					firstSave = false;
				} else {
					TripStore.getInstance().updateTripEnd(currentTrip);
				}

				// This chain stops once running is false or onLocationUpdate removes the callback.
				handler.postDelayed(this, 1000 * 10L);
			}
		}
	};

	protected AbstractTripData currentTrip = null;
	private boolean updating = false;
	protected Location lastLocation;
	private LocationSource locationSource;

	WeightValue speedSmoother = new WeightValue(0.0, 0L);
	FpsCounter altitudeSmoother = new FpsCounter(0.0, 0L);
	TripState fuelSampler = new TripState();
	TripState fuelTracker = new TripState();

	public TripRecorder(LocationSource locationSource) {
		this.locationSource = locationSource;
		TripStore.getInstance().setEntityClass(TripListActivity.class);
	}

	/**
	 * The trip entity is created only once and then reused across trips, since endTrip calls reset
	 * on it. A trip that is already running only gets a location refresh.
	 */
	private void startTrip() {
		if (currentTrip == null) {
			TripStore.getInstance().setEntityClass(TripListActivity.class);
			currentTrip = (TripListActivity) TripStore.getInstance().createEntity();
		}
		// The refresh happens before the begin coordinates are read, so they come from the newest
		// fix or from the fallback.
		locationSource.refreshLocation();
		if (!currentTrip.running) {
			locationSource.startUpdates();
			currentTrip.running = true;

			currentTrip.getTrip().setBeginLatitude(currentLatitude());
			currentTrip.getTrip().setBeginLongitude(currentLongitude());
			currentTrip.getTrip().setBeginTimestamp(System.currentTimeMillis());
			currentTrip.getTrip().setDistanceFromLocation(0d);

			lastLocation = locationSource.getLastLocation();
			// The trip's sums count from its start: the cost accumulators of the last trip go.
			TripFuelEconomyController.getInstance().stopTrip();
			TripStore.getInstance().insertTrip(currentTrip);
			// baseTime is the reference both five-minute checks measure against, and
			// onLocationUpdate advances it on each update.
			currentTrip.baseTime = SystemClock.elapsedRealtime();
			firstSave = true;
			handler.postDelayed(periodicUpdate, 1000 * 10L);

			handler.postDelayed(timeoutCheck, 1000 * 60 * 5L);
		}
	}

	/**
	 * Adds the distance from the previous fix to the current one in kilometres; for example, fixes
	 * 1500 m apart add 1.5. The first fix only seeds lastLocation. A copy of the fix is kept, so
	 * the next distance is measured from this one.
	 */
	private void accumulateDistance() {
		if (locationSource.getLastLocation() != null) {
			if (lastLocation != null) {
				currentTrip.getTrip().setDistanceFromLocation(
						currentTrip.getTrip().getDistanceFromLocation()
								+ lastLocation.distanceTo(locationSource.getLastLocation()) / 1000.0f);
			}
			lastLocation = new Location(locationSource.getLastLocation());
		}
	}

	/**
	 * Clears the static instance and destroys the TripStore singleton; the current trip and
	 * pending handler callbacks are not touched here.
	 */
	public void reset() {
		instance = null;
		TripStore.getInstance();
		TripStore.destroy();
	}

	public void onLocationUpdate(float altitude, float mps) {
		if (!updating) {
			final long now = SystemClock.elapsedRealtime();
			// For example, updates at 0:00 and 5:00 make the second one end the old trip and start
			// a new one, and that update's altitude and speed are not sampled.
			if (currentTrip == null || !currentTrip.running || (now - currentTrip.baseTime >= 1000 * 60 * 5L)) {
				updating = true;

				// Removing the old trip's callbacks leaves startTrip's new posts as the only ones
				// pending.
				handler.removeCallbacks(periodicUpdate);
				handler.removeCallbacks(timeoutCheck);

				if (currentTrip != null && currentTrip.running) {
					endTrip();
				}

				startTrip();
			} else {
				updating = true;
				// Moving baseTime forward here is what postpones the end by timeoutCheck.
				currentTrip.baseTime = now;

				accumulateDistance();

				double currentLatitude = currentLatitude();
				double currentLongitude = currentLongitude();

				// A row is written only when both smoothers report ready. Both are then reset, so
				// each average covers only the samples since the last write.
				boolean speedReady = speedSmoother.addSample(mps);
				boolean altitudeReady = altitudeSmoother.addSample(altitude);

				// Write the samples.
				if (speedReady && altitudeReady) {
					TripStore.getInstance().insertNameValues(
							currentTrip.parseNameValues(new Object[] { currentLatitude, currentLongitude,
									altitudeSmoother.averageFps(), speedSmoother.averageFps() }));

					altitudeSmoother.reset();
					speedSmoother.reset();
				}

				// Replace a fallback start position during the first minute of the trip.
				if (currentTrip.getTrip().getBeginLatitude() == locationSource.getFallbackLatitude()) {
					if (currentLatitude != locationSource.getFallbackLatitude()) {
						float elapsed = (System.currentTimeMillis() - currentTrip.getTrip().getBeginTimestamp()) / 1000.0f;

						if (elapsed <= 60.0f) {
							currentTrip.getTrip().setBeginLatitude(currentLatitude);
							currentTrip.getTrip().setBeginLongitude(currentLongitude);
						}
					}
				}
			}

			updating = false;
		}
	}

	/**
	 * Nothing happens unless a trip is running. Unlike the periodic save, the display value is
	 * stored here even when it is not finite.
	 */
	public void endTrip() {
		if ((currentTrip != null) && currentTrip.running) {
			updating = true;

			locationSource.stopUpdates();
			currentTrip.running = false;

			currentTrip.getTrip().setEndLatitude(currentLatitude());
			currentTrip.getTrip().setEndLongitude(currentLongitude());
			currentTrip.getTrip().setEndTimestamp(System.currentTimeMillis());

			currentTrip.sumCounts = currentTrip.parseSumCounts(new double[] {
					VehicleCache.getInstance().getCostSettings().getTotalSpeed().getTotalFps(),
					VehicleCache.getInstance().getCostSettings().getTotalSpeed().getSampleCount(),
					VehicleCache.getInstance().getCostSettings().getTotalFuel().getTotalFps(),
					VehicleCache.getInstance().getCostSettings().getTotalFuel().getSampleCount(),
					VehicleCache.getInstance().getCostSettings().getIdleFuel().getTotalFps(),
					VehicleCache.getInstance().getCostSettings().getIdleFuel().getSampleCount() });

			currentTrip.getTrip().setDisplayValue(
					WeightValue.toShortTons(VehicleCache.getInstance().getCostSettings().getTotalFuel().getTotalFps()));

			Car car = CarManager.getCurrentCarHolder().getCar();
			if (car != null) {
				currentTrip.getTrip().setCarID(car.getCarID());
				currentTrip.getTrip().setCarUniversalID(car.getUniversalID());
			}

			// The final save, the analytics event and the sync start all happen before reset is
			// called on the entity that the next trip reuses.
			TripStore.getInstance().updateTripBegin(currentTrip);
			BackendHolder.getAnalyticsTracker().sendEvent("TRIP", "END");
			TripLogger.getSyncManager().startSync(null);
			currentTrip.reset();

			locationSource.onLocationChanged(null);
			updating = false;
		}
	}

	/**
	 * Every position read in startTrip, the periodic save, sampling and endTrip goes through this
	 * pair of methods.
	 */
	protected double currentLatitude() {
		return locationSource.getLastLocation() != null ? locationSource.getLastLocation().getLatitude() : locationSource
				.getFallbackLatitude();
	}

	protected double currentLongitude() {
		return locationSource.getLastLocation() != null ? locationSource.getLastLocation().getLongitude()
				: locationSource.getFallbackLongitude();
	}
}
