/*
 * Checks that building an AnalyticsTracker puts its own crash handler in front of the default
 * uncaught-exception handler. A crash is logged as an exception hit under the GAv4 tag and then
 * passed to the handler that was there before. Events from the same tracker come out with "En - "
 * before both category and action.
 */
package com.quateno.backend.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quateno.baselibrary.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AnalyticsTrackerTest {

    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    private static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        // The newest hit is the last message logged under the tag.
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void crashIsReportedThenHandedOnAndEventsArePrefixed() {
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before the tracker is built, so the tracker's handler wraps this recorder and
        // passes crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        AnalyticsTracker tracker = new AnalyticsTracker();

        IllegalStateException crash = new IllegalStateException("engine stalled");
        // Calls whichever handler is now the default, which is the tracker's.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), handedOn);
        String report = lastHit();
        assertTrue(report, report.contains("&t=exception") && report.contains("IllegalStateException: engine stalled (@")
                && report.contains("AnalyticsTrackerTest"));

        tracker.sendEvent("CAR", "DELETED");
        assertTrue(lastHit(), lastHit().contains("&ec=En - CAR") && lastHit().contains("&ea=En - DELETED"));
    }
}
