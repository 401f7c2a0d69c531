package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

/**
 * Stand-in for Google Analytics (a Play services client that this host cannot run): makes trackers
 * whose hits go to the log (tag GAv4) instead of a server.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Context context;
    private boolean dryRun;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** A tracker for the tracking id that the tracker's XML names (its ga_trackingId string). */
    public Tracker newTracker(int configResId) {
        String trackingId = "";
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            // Only ga_trackingId is read; the library's other tracker settings in this XML, such
            // as ga_reportUncaughtExceptions or ga_autoActivityTracking, have no effect here.
            for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            trackingId = "";
        }
        return new Tracker(trackingId, this);
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    boolean isDryRun() {
        return dryRun;
    }
}
