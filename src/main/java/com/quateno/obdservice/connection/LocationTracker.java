package com.quateno.obdservice.connection;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Wraps the system LocationManager and offers a static rule for choosing between two location
 * fixes.
 */
public class LocationTracker {

	private LocationManager locationManager = null;

	public LocationTracker(Context context) {
		super();
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Determines whether one Location reading is better than the current Location fix
	 * @param location  The new Location that you want to evaluate
	 * @param currentBestLocation  The current Location fix, to which you want to compare the new one
	 * @return true if the new location is better than the current one
	 */
	public static boolean isBetterLocation(Location location, Location currentBestLocation) {
		// A new fix wins by default, so it is always better when there is no current fix (null).
		boolean isBetterLocation = true;
		if (currentBestLocation != null) {
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			// Two minutes in milliseconds: 1000 * 60 * 2 = 120000. A fix 120001 ms newer is
			// significantly newer; one exactly 120000 ms newer is not.
			boolean isSignificantlyNewer = timeDelta > 1000 * 60 * 2;
			boolean isSignificantlyOlder = timeDelta < -1000 * 60 * 2;
			boolean isNewer = timeDelta > 0;

			// If it's been more than two minutes since the current location,
			// use the new location
			// because the user has likely moved.
			if (isSignificantlyNewer) {
			}
			// If the new location is more than two minutes older, it must be worse
			else if (isSignificantlyOlder) {
				isBetterLocation = false;
			} else {
				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
				// Accuracy is a radius in metres, so a larger value is worse. The cast truncates,
				// so 10.9 - 10.2 gives 0 and the two count as equally accurate.
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// A fix more than 200 m less accurate is never accepted, even from the same
				// provider.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;
				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = sameProvider(location.getProvider(), currentBestLocation.getProvider());
				// Determine location quality using a combination of timeliness and accuracy
				isBetterLocation = true;
				if (isMoreAccurate) {
					isBetterLocation = true;
				} else if (isNewer && !isLessAccurate) {
					isBetterLocation = true;
				} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
					isBetterLocation = true;
				} else {
					isBetterLocation = false;
				}
			}
		}
		return isBetterLocation;
	}

	/** Checks whether two providers are the same */
	private static boolean sameProvider(String provider1, String provider2) {
		// Two null providers count as the same.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	public void requestUpdates(LocationListener listener) {
		// A provider is registered only if the device lists it. Updates use a 200 ms minimum
		// interval and a 1 m minimum distance.
		if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 200, 1.0f, listener);

		if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 200, 1.0f, listener);
	}

	/**
	 * Removes the listener from every provider it was registered with.
	 */
	public void stopUpdates(LocationListener listener) {
		locationManager.removeUpdates(listener);
	}
}
