package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for Google Maps (its map needs Play services, and the only maps library served is built on
 * AndroidX, which does not fit the app's support-library fragments), with only the members the app
 * calls. Maps the camera's box linearly onto the map view's pixels. */
public final class Projection {
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    Projection(LatLngBounds bounds, int width, int height) {
        this.bounds = bounds;
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    private double spanLat() {
        return Math.max(1e-9, bounds.northeast.latitude - bounds.southwest.latitude);
    }

    private double spanLng() {
        return Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
    }

    public Point toScreenLocation(LatLng point) {
        int x = (int) Math.round((point.longitude - bounds.southwest.longitude) / spanLng() * width);
        // Latitude maps linearly here, unlike Google Maps' Mercator projection.
        int y = (int) Math.round((bounds.northeast.latitude - point.latitude) / spanLat() * height);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(bounds.northeast.latitude - (double) point.y / height * spanLat(),
                bounds.southwest.longitude + (double) point.x / width * spanLng());
    }
}
