/*
 * Receives location fixes and keeps one only if LocationTracker.isBetterLocation rates it above
 * lastLocation. When it keeps a fix, it sends the RequestResult held in service out with a fresh
 * deadline. The send goes through the shared session when one is open, and otherwise through the
 * result's own dispatcher. setLastLocation writes the same field, so it resets the baseline that
 * the next fix is compared against.
 */
package com.quateno.obdservice.core.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.quateno.obdservice.EmptyConfig;
import com.quateno.obdservice.connection.LocationTracker;
import com.quateno.obdservice.connection.SharedSession;
import com.quateno.obdservice.core.ObdValue;
import com.quateno.obdservice.core.value.pids.MafPids;
import com.quateno.obdservice.service.request.RequestResult;

public class LocationValue extends ObdValue {
	RequestResult service;
	private LocationTracker locationFilter = null;
	Location lastLocation = null;
	// Pushes the service update whenever a better location fix arrives.
	private LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (LocationTracker.isBetterLocation(location,
					LocationValue.this.lastLocation)) {
				LocationValue.this.lastLocation = location;
				// The deadline is the current time plus 100 ms, so a fix at 1,000,000 ms gives
				// 1,000,100. The same value goes to setDeadline and to schedule, so both send
				// paths carry one deadline.
				final long deadline = System.currentTimeMillis() + 100L;
				LocationValue.this.service.setDeadline(deadline);
				if (SharedSession.getInstance().session != null)
					SharedSession.getInstance().session
							.dispatch(LocationValue.this.service);
				else
					LocationValue.this.service
							.getDispatcher()
							.schedule(LocationValue.this.service.getRequest(),
									deadline);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider,
				int status, Bundle extras) {
		}
	};

	public LocationValue() {
		this.locationFilter = new LocationTracker(
				EmptyConfig.getConfig());
	}

	@Override
	public String getDescription() {
		return MafPids.Accelerometer.getDescription();
	}
	
	public void setLastLocation(Location location) {
		this.lastLocation = location;
	}
}
