package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Google Analytics' Tracker: keeps the fields set on it and writes each hit, with
 * those fields, to the log under the tag GAv4.
 */
public class Tracker {

    private final String trackingId;
    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<String, String>();

    Tracker(String trackingId, GoogleAnalytics analytics) {
        this.trackingId = trackingId;
        this.analytics = analytics;
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<String, String>(fields);
        all.putAll(hit);
        all.put("&tid", trackingId);
        // Nothing goes out; dry run, which in the library stops hits being sent, only prefixes
        // this log line.
        Log.i("GAv4", (analytics.isDryRun() ? "dry run " : "") + all);
    }
}
