/*
 * Callback receiving one float; the trip controller posts the fuel-per-speed ratio through it.
 */
package com.quateno.fueleconomy;

public interface FloatListener {
	void onValue(float value);
}
