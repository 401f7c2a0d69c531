/*
 * Hooks handed to the trip parsing and reading methods.
 */
package com.quateno.triplogger.datatype.trip;

public interface TripCallback
{
	void onReset();
	void setupToolbar();

}
