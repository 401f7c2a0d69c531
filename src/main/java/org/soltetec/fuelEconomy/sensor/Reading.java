/*
 * Wraps a values array with the uptime, in milliseconds, at which it was built.
 */
package org.soltetec.fuelEconomy.sensor;

import android.os.SystemClock;

/**
 * A reading from a sensor
 */
public class Reading {

	public float[] values;
	public long timestamp;

	protected Reading(float[] values) {
		this.values=values;
		timestamp=SystemClock.uptimeMillis();
	}
}
