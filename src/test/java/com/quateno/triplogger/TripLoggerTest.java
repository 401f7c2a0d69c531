/*
 * Drives trip logging end to end in the plugin app. Each test starts AwsReplacementServer, idles
 * the app and selects a car, then feeds location fixes to the trip handler and speed/fuel readings
 * to the trip manager. Helpers poll the database, the analytics log and the sync manager's syncing
 * flag while idling the app, so tests wait on stored rows, trip ends and finished syncs rather
 * than on fixed delays. Pushes and pulls are checked against the server's items, and deletions are
 * followed into the local trip database.
 */
package com.quateno.triplogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Location;

import com.google.gson.JsonObject;
import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.car.CarManager;
import com.quateno.car.model.Car;
import com.quateno.triplogger.database.TripLogDatabase;
import com.quateno.triplogger.datatype.trip.Trip;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.soltetec.fuelEconomy.PluginAppTest;
import org.soltetec.fuelEconomy.TorqueFuelEconomy;
import org.soltetec.stubs.AwsReplacementServer;

/** Trips as the app records, syncs and drops them, in PluginApp with its handler chain. */
@RunWith(RobolectricTestRunner.class)
public class TripLoggerTest {

    private AwsReplacementServer server;
    private Car car;

    @Before
    public void start() throws Exception {
        server = AwsReplacementServer.start();
        // no host app: the link connects with no car and polls nothing; the test hands the readings on
        PluginAppTest.idle(10);
        // The car that every recorded trip is expected to carry.
        car = PluginAppTest.selectCar(2, 1);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep plus an app idle, about five seconds, after which
        // the condition must hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            PluginAppTest.idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    static long rows(String table) {
        // Counts every row of the named table in the trip log database.
        return DatabaseUtils.queryNumEntries(TripLogDatabase.getInstance().database, table);
    }

    static long firstTripId() {
        try (Cursor trips = TripStore.getInstance().getTripsCursor()) {
            // Returns -1 when no trip is stored; try-with-resources closes the cursor either way.
            return trips.moveToFirst() ? trips.getLong(trips.getColumnIndex("_id")) : -1;
        }
    }

    /** The analytics hits that tell of a trip's end. */
    static long tripEnds() {
        // Counts log lines under that tag whose text contains END.
        return ShadowLog.getLogsForTag("GAv4").stream().filter(hit -> hit.msg.contains("END")).count();
    }

    /** Whether the sync that a trip's end starts still runs. */
    static boolean syncing() {
        try {
            // Reads the sync manager's private syncing field through a reflection helper; any
            // failure becomes an unchecked exception so the method can sit inside a
            // BooleanSupplier.
            return (Boolean) PluginAppTest.field(TripLogger.getSyncManager(), "syncing");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Readings every 200 ms for the given seconds, as the poller hands them on, heading north-east. */
    static void drive(int seconds, Location from) {
        // seconds × 5 readings at 200 ms each, so 12 s gives 60. Each fix is 0.0001° further in
        // both latitude and longitude than the last, and each is followed by a reading of 0.5
        // speed and 5 fuel.
        for (int i = 0; i < seconds * 5; i++) {
            PluginAppTest.idle(200);
            // A copy of the start fix, so from keeps its position.
            Location fix = new Location(from);
            fix.setLatitude(from.getLatitude() + i * 0.0001);
            fix.setLongitude(from.getLongitude() + i * 0.0001);
            TorqueFuelEconomy.getTripHandler().onLocationChanged(fix);
            TripLogger.getTripManager().onLocationUpdate(0.5f, 5f);
        }
    }

    /** A trip driven from the Eiffel tower and ended, with its rows stored. */
    static long recordTrip() throws InterruptedException {
        Location fix = new Location("gps");
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        TripLogger.getTripManager().onLocationUpdate(0.5f, 5f);
        TorqueFuelEconomy.getTripHandler().onLocationChanged(fix);
        drive(12, fix);
        TripLogger.getTripManager().endTrip();
        // Waits until sums exist, the trip has an end timestamp and the sync started by the end
        // has finished, so callers see a settled trip with no sync still running.
        await(() -> rows("sum_count_table") > 0 && firstTripId() != -1
                && TripLogDatabase.getInstance().findTripById(firstTripId()).getEndTimestamp() > 0
                && !syncing());
        return firstTripId();
    }

    @Test
    public void readingsRecordATripThatEndsAfterFiveQuietMinutes() throws Exception {
        TripLogger.getTripManager().onLocationUpdate(0.5f, 5f);
        await(() -> firstTripId() != -1);
        long id = firstTripId();
        assertEquals(100.0, TripLogDatabase.getInstance().findTripById(id).getBeginLatitude(), 0);

        // a first fix within the first minute replaces the "no fix" start
        Location fix = new Location("gps");
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        TorqueFuelEconomy.getTripHandler().onLocationChanged(fix);
        drive(12, fix);
        await(() -> rows("sum_count_table") > 0 && rows("name_value_table") >= 4);
        // four values (position, altitude, speed) about every 2 s
        assertTrue(rows("name_value_table") >= 16 && rows("name_value_table") <= 28);
        Trip saved = TripLogDatabase.getInstance().findTripById(id);
        assertEquals(48.8584, saved.getBeginLatitude(), 1e-9);
        assertEquals(car.getCarID(), saved.getCarID());

        // no readings: the trip ends at the check after five quiet minutes, and says so
        PluginAppTest.idle(5 * 60 * 1000);
        assertEquals(0, tripEnds());
        PluginAppTest.idle(5 * 60 * 1000);
        assertEquals(1, tripEnds());

        // A new reading after the end starts a second trip row instead of reopening the first.
        TripLogger.getTripManager().onLocationUpdate(0.5f, 5f);
        await(() -> rows("trip_table") == 2);
        TripLogger.getTripManager().endTrip();
        // An explicit endTrip logs an end as well.
        assertEquals(2, tripEnds());
        // the sync that the first end started runs out here, not in the next test's app
        await(() -> !syncing());
    }

    @Test
    public void syncPushesTripsAndTheirSumsAndCounts() throws Exception {
        long id = recordTrip();
        assertEquals("succeeded", SyncManagerTestAccess.sync());
        String universalId = TripLogDatabase.getInstance().findTripById(id).getUniversalID();
        boolean found = false;
        for (JsonObject item : server.items("Trips")) {
            // Server items keep attributes in typed form, with the string value under S; |= keeps
            // found true once any item matches.
            found |= item.getAsJsonObject("universal_id").get("S").getAsString().equals(universalId);
        }
        assertTrue(found);
        assertTrue(server.items("TripsSumsCounts").size() > 0);
    }

    @Test
    public void aCarsDeletionReachesItsTrips() throws Exception {
        long id = recordTrip();
        // Marking the car for deletion flags its trips with status 1; deleting the car then
        // removes the trip row.
        CarManager.getCarDataManager().markForDeletion(car.getCarID(), 20, "");
        assertEquals(1, TripLogDatabase.getInstance().findTripById(id).getStatus());
        CarManager.getCarDataManager().deleteCar(car);
        assertNull(TripLogDatabase.getInstance().findTripById(id));
    }

    @Test
    public void syncPullsTheSignedInUsersTripsAndTheirDeletion() throws Exception {
        com.quateno.backend.user.User ann = new com.quateno.backend.user.User();
        ann.setEmail("ann@example.com");
        // nanoTime makes the user and trip ids distinct on each run.
        String annId = "u-ann-" + System.nanoTime();
        ann.setUniversalID(annId);
        com.quateno.backend.user.UserDatabase.getInstance().insertUserWithTimestamp(ann, 5, annId);
        // The user is stored and saved as the chosen account, so the pull is expected to fetch
        // trips last modified by that user.
        com.quateno.backend.signin.SignInPreferences.saveChosenAccount(TripLogger.getContext(), "ann@example.com");
        Trip remote = new Trip();
        remote.setUniversalID("trip-" + System.nanoTime());
        remote.setBeginLocationName("Pariser Platz, Germany");
        remote.setBeginTimestamp(1000);
        remote.setEndTimestamp(2000);
        remote.setLastModifiedBy(annId);
        remote.setLastModified(System.currentTimeMillis());
        com.quateno.backend.BackendHolder.getSyncManager().getMapper().save(remote);

        assertEquals("succeeded", SyncManagerTestAccess.sync());
        Trip pulled = TripLogDatabase.getInstance().findTripByUniversalId(remote.getUniversalID());
        assertEquals("Pariser Platz, Germany", pulled.getBeginLocationName());

        // deleted on another device: the next pull drops it here
        Thread.sleep(5);
        // Status 1 marks the trip deleted, and the pull is expected to drop the local copy.
        remote.setStatus(1);
        remote.setLastModified(System.currentTimeMillis());
        com.quateno.backend.BackendHolder.getSyncManager().getMapper().save(remote);
        assertEquals("succeeded", SyncManagerTestAccess.sync());
        assertNull(TripLogDatabase.getInstance().findTripByUniversalId(remote.getUniversalID()));

    }
}
