/*
 * Robolectric tests that drive the trip screens against the real trip database: they insert or
 * record trips, open TripsActivity, TripDetailActivity and StatisticsActivity, and check both what
 * the screens show and what they write back. Before each test a local geocoder server is started
 * and a car is selected through PluginAppTest.selectCar, so the screens and the recorder have a
 * current car; the server is stopped after the test. The main looper only moves when
 * PluginAppTest.idle advances it, and background work is waited on with TripLoggerTest.await, so
 * most assertions follow an idle step, an await or a sleep-and-idle loop.
 */
package com.quateno.triplogger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.backend.signin.SignInActivity;
import com.quateno.baselibrary.fps.FileUtils;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.triplogger.database.TripLogDatabase;
import com.quateno.triplogger.datatype.trip.AbstractTripData;
import com.quateno.triplogger.ui.statistics.StatisticsActivity;
import com.quateno.triplogger.ui.trips.TripDetailActivity;
import com.quateno.triplogger.ui.trips.TripsActivity;
import com.quateno.triplogger.ui.widget.LineChartView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.soltetec.fuelEconomy.PluginAppTest;
import org.soltetec.stubs.ConnectivityProbeServer;
import org.soltetec.stubs.DriveReplacementServer;
import org.soltetec.stubs.GeocoderReplacementServer;

/** The trips list, a trip's detail and the statistics, on trips the recorder stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripScreensTest {

    /**
     * Serves addresses from places.csv; its asked() count lets the list test prove that a place is
     * looked up only once.
     */
    private GeocoderReplacementServer geocoder;

    @Before
    public void start() throws Exception {
        // Started before anything is opened so the list's address lookup can reach it; the 10 ms
        // idle then runs work already posted to the main looper before the car is selected.
        geocoder = new GeocoderReplacementServer(Paths.get("stubs/hosts/places.csv")).start();
        PluginAppTest.idle(10);
        // Method 2 and fuel type 1 are the same pair several PluginAppTest tests use; the selected
        // car becomes the current one for every screen opened below.
        PluginAppTest.selectCar(2, 1);
    }

    @After
    public void stop() {
        // Runs after every test, a failing one too, because JUnit always calls @After methods.
        geocoder.stop();
    }

    /**
     * Scans every row of the store's trips cursor and loads the row whose _id matches into a fresh
     * entity; with no matching id the entity comes back as createEntity made it, not null. The
     * result is what the detail screen receives in its "trip" extra.
     */
    private static AbstractTripData stored(long id) {
        AbstractTripData trip = (AbstractTripData) TripStore.getInstance().createEntity();
        try (Cursor cursor = TripStore.getInstance().getTripsCursor()) {
            while (cursor.moveToNext()) {
                if (cursor.getLong(cursor.getColumnIndex("_id")) == id) {
                    trip.load(cursor);
                }
            }
        }
        return trip;
    }

    /**
     * Measures and lays out the view at a fixed 720 by 1200 pixels so the RecyclerView has a size
     * and binds the rows that getChildAt reads; it is called again after the data changes so those
     * children match the current rows.
     */
    static void layout(View rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1200);
    }

    /** A drag to the left; the buttons it uncovers are laid out before the finger goes on. */
    private static void swipeLeft(RecyclerView rows, View surface) {
        // All four events share one down time; their event times step 0, 30, 50 and 100 ms while x
        // goes 600, 500, 200, 200 at a fixed y of 40, a 400-pixel drag to the left.
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, 500, 40, 0));
        PluginAppTest.idle(50);
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 40, 0));
        // The up event lands where the last move ended, which closes the gesture without a further
        // move.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 40, 0));
    }

    @Test
    public void theListShowsTripsWithTheirPlaceOpensAndRemovesThem() throws Exception {
        // Opened before any trip is inserted, so this screen can only show the empty message card.
        TripsActivity empty = Robolectric.setupActivity(TripsActivity.class);
        PluginAppTest.idle(100);
        assertEquals(View.VISIBLE, empty.findViewById(ViewIds.message_card).getVisibility());
        // pull to refresh: a sync, then the list is loaded again and the spinner stops
        android.support.v4.widget.SwipeRefreshLayout pull = empty.findViewById(ViewIds.swipe_refresh_layout);
        // onRefresh is called directly instead of through a pull gesture, so the spinner is
        // switched on by hand; the await then proves the activity itself turns it off.
        pull.setRefreshing(true);
        empty.onRefresh();
        TripLoggerTest.await(() -> !pull.isRefreshing());
        // The sync brings no trips in, so the message card is still shown.
        assertEquals(View.VISIBLE, empty.findViewById(ViewIds.message_card).getVisibility());

        long now = System.currentTimeMillis();
        // Its begin point has coordinates but no name, which gives the list a place to look up;
        // the times run from 600000 ms to 400000 ms before now.
        long first = TripLogDatabase.getInstance().insertTrip(48.8584, 2.2945, "", 48.87, 2.31, "",
                now - 600000, now - 400000, 3.2, null, 0.4, 0);
        // Ends exactly at now and covers 1.8 of distance; merged into the first trip, that trip's
        // end_time becomes now and its distance 3.2 + 1.8 = 5.0, which the merge assertions check.
        long second = TripLogDatabase.getInstance().insertTrip(48.87, 2.31, "Pariser Platz, Germany", 48.88, 2.33, "",
                now - 300000, now, 1.8, null, 0.2, 0);
        // A second TripsActivity is set up so the list loads the two trips just inserted; the
        // empty screen is left as it is.
        TripsActivity list = Robolectric.setupActivity(TripsActivity.class);
        PluginAppTest.idle(100);
        RecyclerView rows = list.findViewById(ViewIds.recyclerView);
        layout(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(ViewIds.message_card).getVisibility());
        // the empty start address is looked up and stored
        TripLoggerTest.await(() -> "Avenue Gustave Eiffel, France".equals(
                TripLogDatabase.getInstance().findTripById(first).getBeginLocationName()));
        // and the row is redrawn with it, the place asked for once
        for (int i = 0; i < 50; i++) {
            // Each of the 50 rounds sleeps 10 ms of real time for background threads and then
            // advances the main looper by 20 ms, about half a second real and one second
            // simulated, for the row to be bound again.
            Thread.sleep(10);
            PluginAppTest.idle(20);
        }
        // Row 0 holds the first trip, as the name asserted on it shows; the later merge relies on
        // the second trip being the row below it.
        View row = rows.getChildAt(0);
        assertEquals("Avenue Gustave Eiffel, France",
                ((android.widget.TextView) row.findViewById(ViewIds.txt_location)).getText().toString());
        // The row was bound over many idle rounds, yet exactly one request reached the server, so
        // the stored name is reused instead of being looked up again.
        assertEquals(1, geocoder.asked());

        // Clicking the row's surface opens the detail for a result with request code 1, passing
        // the trip itself as the serializable "trip" extra.
        row.findViewById(ViewIds.surface_view).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TripDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.requestCode);
        assertEquals(first, ((AbstractTripData) opened.intent.getSerializableExtra("trip")).getTrip().getID());

        // the detail's reply that something changed reloads the list
        TripLogDatabase.getInstance().insertTrip(52.5163, 13.3777, "Pariser Platz, Germany", 52.52, 13.4, "",
                now + 60000, now + 120000, 2.0, null, 0.3, 0);
        // The reply is RESULT_OK with "c21" set to true; the third trip inserted just before can
        // only appear through a reload, so the count reaching 3 proves the list reloaded.
        shadowOf(list).receiveResult(opened.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("c21", true));
        TripLoggerTest.await(() -> rows.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            PluginAppTest.idle(20);
        }

        // merge joins the second trip into the one above it; a counter both have keeps its ids
        TripLogDatabase.getInstance().upsertSumCount(first, "overall_fuel_tripsummary", 1, 2, "trip-first");
        TripLogDatabase.getInstance().upsertSumCount(second, "overall_fuel_tripsummary", 3, 4, "trip-second");
        // Every sum_count row's universal_id becomes 'sc-' plus its trip's universal id, so the
        // first trip's row reads sc-trip-first and its survival after the merge can be checked.
        TripLogDatabase.getInstance().database.execSQL("UPDATE sum_count_table SET universal_id = 'sc-' || trip_universal_id");
        layout(rows);
        // Index 1 is the second trip, the one under the first.
        View below = rows.getChildAt(1);
        swipeLeft(rows, below.findViewById(ViewIds.surface_view));
        // The swipe uncovers bottom_view, which holds the merge and remove buttons clicked here
        // and further down.
        assertEquals(View.VISIBLE, below.findViewById(ViewIds.bottom_view).getVisibility());
        below.findViewById(ViewIds.merge).performClick();
        // read without the database's lock, which the merge's transaction also takes
        TripLoggerTest.await(() -> DatabaseUtils.longForQuery(TripLogDatabase.getInstance().database,
                "SELECT end_time FROM trip_table WHERE _id = ?", new String[]{String.valueOf(first)}) == now);
        assertEquals("5.0", DatabaseUtils.stringForQuery(TripLogDatabase.getInstance().database,
                "SELECT distance_from_location_service FROM trip_table WHERE _id = ?", new String[]{String.valueOf(first)}));
        // One row for the first trip keeps that trip's own ids, with sum 4.0 after the merge;
        // stringForQuery fails if no row matches.
        assertEquals("sc-trip-first trip-first 4.0", DatabaseUtils.stringForQuery(TripLogDatabase.getInstance().database,
                "SELECT universal_id || ' ' || trip_universal_id || ' ' || sum FROM sum_count_table WHERE trip = ?",
                new String[]{String.valueOf(first)}));
        // The merged trip is gone from the list, so three rows become two.
        TripLoggerTest.await(() -> rows.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            PluginAppTest.idle(20);
        }

        // After the merge, row 0 is still the first trip, now extended, and it is the one removed.
        row = rows.getChildAt(0);
        swipeLeft(rows, row.findViewById(ViewIds.surface_view));
        row.findViewById(ViewIds.remove).performClick();
        // marked deleted, then pushed and dropped here
        TripLoggerTest.await(() -> TripLogDatabase.getInstance().findTripById(first) == null
                || TripLogDatabase.getInstance().findTripById(first).getStatus() == 1);
    }

    /** A trip's detail, once it has saved the trip's route image. */
    private static TripDetailActivity detail(long id) throws InterruptedException {
        // Passes the stored trip in the "trip" extra and takes the activity only as far as resume;
        // the await after it holds until the trip's image path is stored and non-empty, so callers
        // can read the saved image file.
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class,
                new android.content.Intent().putExtra("trip", stored(id)))
                // not made visible: its scroll handler re-posts a title each frame, which a paused
                // looper would run for ever
                .create().start().postCreate(null).resume().get();
        TripLoggerTest.await(() -> TripLogDatabase.getInstance().findTripById(id).getImagePath() != null
                && !TripLogDatabase.getInstance().findTripById(id).getImagePath().isEmpty());
        return detail;
    }

    @Test
    public void aTripsDetailShowsItsCardsAndSavesItsRoute() throws Exception {
        // Records a trip through the recorder and returns its id, the id the detail and the sample
        // query use.
        long id = TripLoggerTest.recordTrip();
        TripDetailActivity detail = detail(id);
        // Collects the text of every TextView under the window, one per line, so each card title
        // can be searched in one string.
        String shown = PluginAppTest.texts(detail.getWindow().getDecorView());
        for (int title : new int[]{StringIds.trip_display_card_distance_from_location,
                StringIds.trip_display_card_fuel_consumed, StringIds.trip_display_card_fuel_wasted,
                StringIds.trip_display_card_fuel_economy, StringIds.trip_display_card_co2}) {
            // The whole screen text is the failure message, so a missing title shows what was on
            // screen instead.
            assertTrue(shown, shown.contains(detail.getString(title)));
        }
        assertNotNull(detail.findViewById(ViewIds.detail_chart));
        // the route on the map, from its begin to its end
        assertEquals(2, ((java.util.List<?>) PluginAppTest.field(PluginAppTest.field(detail, "map"), "markers")).size());
        // the speed chart has a point for every stored sample, the last one too
        long samples = DatabaseUtils.longForQuery(TripLogDatabase.getInstance().database,
                "SELECT COUNT(DISTINCT time) FROM name_value_table WHERE trip = ?", new String[]{String.valueOf(id)});
        // COUNT(DISTINCT time) counts each sample time once even when several values share it, and
        // chartedPoints adds up the points of every chart, so equality means every stored time,
        // the last included, became one point.
        assertEquals(samples, chartedPoints(detail.getWindow().getDecorView()));
    }

    /** The points of the charts under view that have any. */
    private static int chartedPoints(View view) throws Exception {
        // A chart adds the length of its values array and is not searched further; a ViewGroup
        // adds up its children, and any other view adds 0.
        if (view instanceof LineChartView) {
            return ((float[]) PluginAppTest.field(view, "values")).length;
        }
        int points = 0;
        // The instanceof test in the loop condition keeps the cast from running on a view that is
        // not a ViewGroup.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            points += chartedPoints(((android.view.ViewGroup) view).getChildAt(i));
        }
        return points;
    }

    @Test
    public void theDetailChartScalesEachDataSetAndDrawsEveryRange() throws Exception {
        // Built directly with no attributes and laid out at 400 by 200, so no activity is needed.
        LineChartView chart = new LineChartView(org.robolectric.RuntimeEnvironment.getApplication(), null);
        chart.layout(0, 0, 400, 200);
        // The largest value, 0.5, becomes a maxValue of 5, so small data is scaled up before it is
        // drawn.
        chart.setChartData(new float[]{0.1f, 0.5f});
        assertEquals(5f, (float) PluginAppTest.field(chart, "maxValue"), 1e-4f);
        // a new data set is scaled afresh, not by the earlier one's factor
        chart.setChartData(new float[]{10, 50});
        // With 10 and 50 the maxValue is 50, not 500, so the factor used on the earlier set is not
        // applied again.
        assertEquals(50f, (float) PluginAppTest.field(chart, "maxValue"), 1e-4f);
        // data that starts at zero is drawn too
        shadowOf(chart).clearWasInvalidated();
        // The invalidated flag was cleared just before, so wasInvalidated can only be true because
        // of this call.
        chart.setChartData(new float[]{0, 5});
        assertTrue(shadowOf(chart).wasInvalidated());
        // a range of 14.5 has no step with 4 to 7 grid lines, and is still drawn
        chart.setChartData(new float[]{1, 15.5f});
        // Drawing runs on another thread and get waits at most 10 seconds, so a draw that never
        // finishes ends the test with a TimeoutException instead of hanging it.
        java.util.concurrent.Future<?> drawn = java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 200,
                        android.graphics.Bitmap.Config.ARGB_8888))));
        drawn.get(10, java.util.concurrent.TimeUnit.SECONDS);
        // a gap in a series stays a gap in the line chart's list too
        com.quateno.triplogger.datatype.trip.SampleSeries series = new com.quateno.triplogger.datatype.trip.SampleSeries("speed", "", 0);
        // The null sits at index 1 between two values, so toFloatList must give NaN there and keep
        // 3 at index 2.
        series.values = new java.util.ArrayList<>(java.util.Arrays.asList(1.0, null, 3.0));
        assertTrue(Float.isNaN(series.toFloatList().get(1)));
        assertEquals(3f, series.toFloatList().get(2), 0);
    }

    @Test
    public void aSignedInUsersTripImagesGoToDriveAndComeBackOnAnotherInstall() throws Exception {
        // Both servers are stopped in the finally block, so a failed step does not leave them
        // running for later tests.
        DriveReplacementServer drive = new DriveReplacementServer().start();
        ConnectivityProbeServer probe = new ConnectivityProbeServer().start();
        try {
            long id = TripLoggerTest.recordTrip();
            // then signed in from the app's page with the account chosen in Google's chooser
            SignInActivity page = Robolectric.setupActivity(SignInActivity.class);
            View signIn = page.findViewById(com.quateno.backend.ViewIds.sign_in_button);
            // The button becomes enabled only after the page has finished its own start-up work.
            TripLoggerTest.await(signIn::isEnabled);
            signIn.performClick();
            // Waits until the click has started the account chooser, whose result is delivered by
            // hand next.
            TripLoggerTest.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "gail@example.com"));
            // The page finishes once it has taken the chosen account.
            TripLoggerTest.await(page::isFinishing);

            // Opening the detail saves the route image; its stored path is resolved to a file in
            // the app's external storage.
            detail(id);
            File route = new File(FileUtils.getExternalFilePath(TripLogger.getContext(),
                    TripLogDatabase.getInstance().findTripById(id).getImagePath()));
            // These bytes are kept so the restored file can be compared to them byte for byte.
            byte[] image = Files.readAllBytes(route.toPath());
            // This first sync, with the user signed in, is the one that pushes the image.
            assertEquals("succeeded", SyncManagerTestAccess.sync());

            // another install of the same account: no trip and no image yet, nothing pulled
            TripLogDatabase.getInstance().database.delete("trip_table", "_id = ?", new String[]{String.valueOf(id)});
            // Deleting the file must succeed, otherwise the later read could find the old file and
            // not a restored one.
            assertTrue(route.delete());
            // Without this reset the sync would only ask for changes since its last pull, and the
            // deleted trip and image would not come back.
            TripLogger.getSyncManager().resetPullTimestamp();
            assertEquals("succeeded", SyncManagerTestAccess.sync());
            assertArrayEquals(image, Files.readAllBytes(route.toPath()));
        } finally {
            probe.stop();
            drive.stop();
        }
    }

    @Test
    public void statisticsShowBothTabsAndResetTheLongTermCounters() throws Exception {
        // One sample of 5 is added so the reset has something to clear.
        VehicleCache.getInstance().getTripSettings().getDrivingFuel().addSample(5f);
        StatisticsActivity stats = Robolectric.setupActivity(StatisticsActivity.class);
        PluginAppTest.idle(100);
        String shown = PluginAppTest.texts(stats.getWindow().getDecorView());
        assertTrue(shown, shown.contains(stats.getString(StringIds.tab_title_trip)));
        assertTrue(shown, shown.contains(stats.getString(StringIds.tab_title_overall)));

        // The reset item asks first; only the positive button of the newest dialog performs the
        // reset.
        stats.onOptionsItemSelected(new RoboMenuItem(ViewIds.action_stats_reset));
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PluginAppTest.idle(100);
        // After the reset the driving-fuel counter holds no samples.
        assertEquals(0, VehicleCache.getInstance().getTripSettings().getDrivingFuel().getSampleCount());
    }
}
