package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (its map needs Play services, and the only maps library served is built on
 * AndroidX, which does not fit the app's support-library fragments), with only the members the app
 * calls. A point by latitude and longitude. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Unclamped; Google Maps clamps latitude, wraps longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
