/*
 * Callback for receiving a trip state change as a message string.
 */
package com.quateno.triplogger.event;

public interface TripEventListener {
    public void onTripStateChanged(String message);
}
