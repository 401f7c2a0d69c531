package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for Google Maps (its map needs Play services, and the only maps library served is built on
 * AndroidX, which does not fit the app's support-library fragments), with only the members the app
 * calls. */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The padding is ignored, unlike Google Maps.
        return new CameraUpdate(bounds);
    }

    private CameraUpdateFactory() {
    }
}
