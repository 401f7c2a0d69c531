/*
 * Enumerates the states a trip can be in, from none to end.
 */
package com.quateno.triplogger.event;

public enum TripState {
    NONE,
    START,
    IGNORE,
    OK,
    END,
}
