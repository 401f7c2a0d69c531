/*
 * Supplies TripRecorder with positions: the last fix, fallback coordinates when there is none, and
 * control over updates.
 */
package com.quateno.triplogger.summary;

import android.location.Location;

public interface LocationSource {
	public Location getLastLocation();

	public double getFallbackLatitude();

	public double getFallbackLongitude();

	public void startUpdates();

	public void stopUpdates();

	public void onLocationChanged(Location location);

	public void refreshLocation();
}
