package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps (its map needs Play services, and the only maps library served is built on
 * AndroidX, which does not fit the app's support-library fragments), with only the members the app
 * calls. The map draws nothing: it keeps the lines and markers added to it and the camera's box; its
 * snapshot is a plain bitmap the size of the map view.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLngBounds camera = new LatLngBounds(new LatLng(-85, -180), new LatLng(85, 180));
    private int mapType = 1;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public PolylineOptions addPolyline(PolylineOptions options) {
        polylines.add(options);
        return options;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        // The camera shows exactly this box, stretched to the view, while Google Maps keeps the
        // map's scale even.
        camera = update.bounds;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // Fires on the next main-loop turn with nothing loaded, not when tiles finish as in Google
        // Maps.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void clear() {
        polylines.clear();
        markers.clear();
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        final Bitmap snapshot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        snapshot.eraseColor(0xFFE8E8E0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(snapshot);
            }
        });
    }
}
