/*
 * General helpers: scaling an int into a 0-to-1 range, formatting durations and dates, and
 * checking the network through the application context.
 */
package com.quateno.baselibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quateno.baselibrary.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CommonUtils {

    /**
     * For value 75, min 50 and max 150, the result is 25/100 = 0.25; values outside min and max
     * give results below 0 or above 1.
     */
    public static float normalize(int value, int min, int max) {
        if (max == min) throw new IllegalArgumentException("Max ("+max+") cannot equal min ("+min+")");
        return (float)(value - min) / (float)(max - min);
    }

    /**
     * Each unit is taken from what remains after the larger units. For example, 3723004 ms gives 1
     * h, then 2 min, 3 s and 4 ms, which is "01:02:03.004". Hours do not wrap at 24, so 90000000
     * ms gives "25:00:00.000".
     */
    public static String formatDuration(long milliseconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds - TimeUnit.HOURS.toMillis(hours));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds - TimeUnit.HOURS.toMillis(hours)
                - TimeUnit.MINUTES.toMillis(minutes));
        long millis = TimeUnit.MILLISECONDS.toMillis(milliseconds - TimeUnit.HOURS.toMillis(hours)
                - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds));
        return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, millis);
    }

    public static String formatDate(long millis, String format) {
        Date date = new Date(millis);
        // A new formatter on each call, using the default locale and time zone; an invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * A connecting network counts as not connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager)BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }
}
