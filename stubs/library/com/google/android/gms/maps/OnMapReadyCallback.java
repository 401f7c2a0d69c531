package com.google.android.gms.maps;

/** Stand-in for Google Maps (its map needs Play services, and the only maps library served is built on
 * AndroidX, which does not fit the app's support-library fragments), with only the members the app
 * calls. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
