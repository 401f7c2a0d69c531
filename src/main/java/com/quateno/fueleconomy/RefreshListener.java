/*
 * Callback with no data, used to signal that trip statistics should be redrawn.
 */
package com.quateno.fueleconomy;

public interface RefreshListener {
	void onRefresh();
}
