/*
 * Wraps one Google Analytics tracker. The constructor creates it, turns dry run off so hits are
 * really sent, and installs a crash reporter. The send methods build event hits whose category,
 * action and any label all carry a brand prefix. setUserId and logLogin attach the user's identity
 * to those hits.
 */
package com.quateno.backend.analytics;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.ResourceIds;
import com.quateno.baselibrary.abed.AppInfo;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    private Tracker tracker;

    public AnalyticsTracker() {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(BackendHolder.getContext());
        tracker = analytics.newTracker(ResourceIds.app_tracker);
        analytics.setDryRun(false);
        // Wraps the current default handler, so an uncaught exception is reported first and then
        // passed on to that handler.
        ExceptionReporter myHandler = new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), BackendHolder.getContext());
        myHandler.setExceptionParser(new AnalyticsExceptionParser(BackendHolder.getContext(), null));
        Thread.setDefaultUncaughtExceptionHandler(myHandler);

    }

    private String getLanguageCode() {

        // Example: for the secondary brand, category "User" is sent as "Ir - User"; otherwise it
        // is sent as "En - User".
        return AppInfo.isSecondaryBrand()?"Ir":"En";
    }

    public synchronized void setUserId(String id) {

        // "&uid" stays set on the tracker, so every later hit carries this id.
        tracker.set("&uid", id);
    }

    public void sendEvent(String category, String action) {

        tracker.send(new HitBuilders.EventBuilder().setCategory(getLanguageCode() + " - " + category).setAction(getLanguageCode() + " - " + action).build());
    }

    public void sendEventWithValue(String category,String action,String label,double value) {

        // The cast truncates toward zero, so a value of 2.9 is sent as 2.
        tracker.send(new HitBuilders.EventBuilder().setCategory(getLanguageCode() + " - " + category).setAction(getLanguageCode() + " - " + action).setLabel(getLanguageCode() + " - " + label).setValue((long) value).build());
    }

    public synchronized void logLogin(String userId) {

        sendEventWithValue("User","LOGIN","Login - " + userId,0);
    }
}
