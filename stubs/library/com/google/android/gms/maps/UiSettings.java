package com.google.android.gms.maps;

/** Stand-in for Google Maps (its map needs Play services, and the only maps library served is built on
 * AndroidX, which does not fit the app's support-library fragments), with only the members the app
 * calls. */
public final class UiSettings {
    private boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
