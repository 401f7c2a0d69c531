/*
 * Drives the real SyncManager, reached through BackendHolder, against an AwsReplacementServer.
 * Each test gets a fresh server and backend from @Before. sync() starts one run, polls the main
 * looper until a SyncListener reports, and returns what it heard first, while record and
 * changeOnTheServer inspect the local dataset and the server's stored copy. The tests cover a
 * signed-out run, a push that fails, and a signed-in run with a settings conflict, and check the
 * sync timestamps kept in the default shared preferences.
 */
package com.quateno.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.amazonaws.mobileconnectors.cognito.Record;
import com.quateno.backend.signin.SignInPreferences;
import com.quateno.backend.sync.SyncListener;
import com.quateno.backend.sync.SyncManager;
import com.quateno.backend.user.User;
import com.quateno.backend.user.UserDatabase;
import com.quateno.backend.user.UserSyncHandler;
import com.quateno.baselibrary.TestApp;
import com.quateno.resources.CarStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.soltetec.stubs.AwsReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SyncManagerTest {

    /**
     * The test reads the LAST_PUSH, LAST_PULL and LAST_SERVER timestamps from these default
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Set anew before every test, so write counts and stored items start from that test's server.
     */
    private AwsReplacementServer server;

    /** The backend as the app starts it, the user handler first, against the replacement server. */
    static AwsReplacementServer startBackend(Context context, com.quateno.backend.sync.SyncService next) throws Exception {
        // The server is started before the backend comes up, and BackendHolder.init runs last,
        // after the user database and the car store exist.
        AwsReplacementServer server = AwsReplacementServer.start();
        UserDatabase.initialize(context);
        CarStore.getInstance(context);
        BackendHolder.init(new UserSyncHandler(next));
        return server;
    }

    @Before
    public void startBackend() throws Exception {
        // No next service, so the user handler is the only one in the chain.
        server = startBackend(context, null);
    }

    /** A listener that writes down what it hears. */
    private static SyncListener into(List<String> heard) {
        return new SyncListener() {
            @Override
            public void onSyncSucceeded() {
                heard.add("succeeded");
            }

            @Override
            public void onSyncFailed() {
                heard.add("failed");
            }
        };
    }

    /** Runs the main looper for up to 15 s, until heard has something. */
    private static void await(List<String> heard) throws InterruptedException {
        // Each pass sleeps 10 ms and then idles the main looper so callbacks posted there are
        // delivered. The loop ends as soon as anything is heard, and otherwise after 1500 passes.
        for (int i = 0; i < 1500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs one sync and gives what the listener heard first. */
    static String sync() throws InterruptedException {
        List<String> heard = new ArrayList<>();
        BackendHolder.getSyncManager().startSync(into(heard));
        await(heard);
        // Returns "nothing" when the wait ran out, which keeps a timeout apart from a reported
        // failure.
        return heard.isEmpty() ? "nothing" : heard.get(0);
    }

    private static Record record(String key) {
        // Linear scan over every record of the sync manager's dataset; the result is null when no
        // record has the key.
        for (Record record : BackendHolder.getSyncManager().getDataset().getAllRecords()) {
            if (record.getKey().equals(key)) {
                return record;
            }
        }
        return null;
    }

    /** Another device of the same user sets key to value in its settings dataset. */
    private void changeOnTheServer(String key, String value) throws Exception {
        // The server keys datasets by a string that ends in identity plus "/Settings", so only
        // this identity's settings dataset is changed.
        String identity = BackendHolder.getSyncManager().getCredentialsProvider().getIdentityId();
        for (java.util.Map.Entry<String, ?> entry
                : ((java.util.Map<String, ?>) org.soltetec.fuelEconomy.PluginAppTest.field(server, "datasets")).entrySet()) {
            if (entry.getKey().endsWith(identity + "/Settings")) {
                // The dataset's count is raised by one, and the record gets the same count, so the
                // server's copy reads as newer than the one the device last synced.
                java.lang.reflect.Field count = entry.getValue().getClass().getDeclaredField("syncCount");
                count.setAccessible(true);
                count.setLong(entry.getValue(), count.getLong(entry.getValue()) + 1);
                com.google.gson.JsonObject record = ((java.util.Map<String, com.google.gson.JsonObject>)
                        org.soltetec.fuelEconomy.PluginAppTest.field(entry.getValue(), "records")).get(key);
                record.addProperty("Value", value);
                record.addProperty("SyncCount", count.getLong(entry.getValue()));
            }
        }
    }

    static User user(String email) {
        User user = new User();
        user.setEmail(email);
        user.setDisplayName(email.split("@")[0]);
        return user;
    }

    @Test
    public void syncRunClaimsPushesAndPurgesOnceSignedOut() throws Exception {
        UserDatabase users = UserDatabase.getInstance();
        users.insertUserWithTimestamp(user("ann@example.com"), 5, "");
        User gone = user("old@example.com");
        // Stored with a non-empty third argument and then given status 1; after the run only one
        // row remains.
        users.insertUserWithTimestamp(gone, 5, "x");
        gone.setStatus(1);
        users.updateUserById(gone);
        // An empty user id before any run marks the signed-out start.
        assertEquals("", BackendHolder.getSyncManager().getUserId());
        // Counted before the run so that only this test's server writes are measured.
        int writesBefore = server.writes();

        assertEquals("succeeded", sync());
        SyncManager core = BackendHolder.getSyncManager();
        assertTrue(core.isConnected());
        String identity = core.getCredentialsProvider().getIdentityId();
        assertEquals(identity, core.getUserId());
        long serverTime = prefs.getLong(context.getString(Keys.LAST_SERVER_TIMESTAMP), 0);
        // The stored server time has to lie within 60 s of the local clock, and the push timestamp
        // has to equal it.
        assertTrue(Math.abs(System.currentTimeMillis() - serverTime) < 60000);
        assertEquals(serverTime, prefs.getLong(context.getString(Keys.LAST_PUSH_TIMESTAMP), 0));
        // nextTimestamp counts up from the server time: with a server time T, it gives T+1 and
        // then T+2.
        assertEquals(serverTime + 1, core.nextTimestamp());
        assertEquals(serverTime + 2, core.nextTimestamp());

        User ann = users.getFirstUser();
        assertEquals("ann@example.com", ann.getEmail());
        assertEquals(identity, ann.getLastModifiedBy());
        assertNotNull(ann.getUniversalID());
        // -1 as the lower bound takes in every row, so a count of 1 means only ann is left.
        android.database.Cursor left = users.queryModifiedSince(-1);
        assertEquals(1, left.getCount());
        left.close();
        // The first run makes exactly two server writes, and the scan that follows finds ann's
        // universal id among the uploaded Users items.
        assertEquals(writesBefore + 2, server.writes());
        boolean uploaded = false;
        for (com.google.gson.JsonObject item : server.items("Users")) {
            uploaded |= item.getAsJsonObject("universal_id").get("S").getAsString().equals(ann.getUniversalID());
        }
        assertTrue(uploaded);

        assertEquals("succeeded", sync());
        // A second run with no local change adds no writes.
        assertEquals(writesBefore + 2, server.writes());

        // once connected, a second start while a run is going is turned away at once
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        core.startSync(into(first));
        core.startSync(into(second));
        // Checked before any looper idle, so the refusal is delivered synchronously inside
        // startSync.
        assertEquals(List.of("failed"), second);
        await(first);
        assertEquals(List.of("succeeded"), first);
    }

    @Test
    public void aPushThatFailsEndsTheRunAndKeepsItsLowerBound() throws Exception {
        // Swaps the manager's private service field for a handler whose pushRecords always throws,
        // leaving the rest of the run as it is.
        java.lang.reflect.Field service = SyncManager.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(BackendHolder.getSyncManager(), new UserSyncHandler(null) {
            @Override
            public void pushRecords(long lastSync, long serverTime, com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper mapper)
                    throws java.io.IOException {
                throw new java.io.IOException("upload failed");
            }
        });
        List<String> heard = new ArrayList<>();
        BackendHolder.getSyncManager().startSync(into(heard));
        await(heard);
        // the run would go on to pull and report success
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), heard);
        // The push lower bound stays 0, the default, because a failed push never stores one.
        assertEquals(0, prefs.getLong(context.getString(Keys.LAST_PUSH_TIMESTAMP), 0));
    }

    @Test
    public void signedInRunSyncsTheSettingsAndPullsTheUsersOwnRecords() throws Exception {
        User ann = user("ann@example.com");
        ann.setUniversalID("u-ann");
        // With this account chosen, getUserId has to give the stored user's universal id.
        UserDatabase.getInstance().insertUserWithTimestamp(ann, 5, "u-ann");
        SignInPreferences.saveChosenAccount(context, "ann@example.com");
        assertEquals("u-ann", BackendHolder.getSyncManager().getUserId());
        User bob = user("bob@example.com");
        // nanoTime makes the id unique, so the pulled row cannot match an earlier one.
        bob.setUniversalID("u-bob-" + System.nanoTime());
        // Marked as last modified by ann's id and saved straight through the mapper, so it exists
        // only on the server until the run pulls it.
        bob.setLastModifiedBy("u-ann");
        bob.setLastModified(100);
        BackendHolder.getSyncManager().getMapper().save(bob);

        assertEquals("succeeded", sync());
        assertEquals("bob@example.com", UserDatabase.getInstance().findByUniversalId(bob.getUniversalID()).getEmail());
        // a unit chosen after a signed-in run reaches the settings dataset on the next run
        String economyKey = context.getString(com.quateno.resources.PreferenceKeys.pref_fuel_economy_key);
        prefs.edit().putString(economyKey, context.getString(com.quateno.resources.PreferenceKeys.Economy_MPG)).commit();
        Record chosen = record(economyKey);
        // A preference change alone marks the dataset record modified, before any run.
        assertTrue(chosen.isModified());
        assertEquals("succeeded", sync());
        chosen = record(economyKey);
        assertEquals(context.getString(com.quateno.resources.PreferenceKeys.Economy_MPG), chosen.getValue());
        // After the run the record carries the value, has a sync count above zero, and is no
        // longer marked modified.
        assertTrue(chosen.getSyncCount() > 0 && !chosen.isModified());
        // a unit changed both here and on another device: the server's choice wins and the run
        // goes on to succeed
        String kmL = context.getString(com.quateno.resources.PreferenceKeys.Economy_KML);
        // The server copy now has a higher count, and then a different local value is set, so both
        // sides have changed.
        changeOnTheServer(economyKey, kmL);
        prefs.edit().putString(economyKey, context.getString(com.quateno.resources.PreferenceKeys.Economy_MPGI)).commit();
        assertEquals("succeeded", sync());
        // The server's value ends up in the local preferences.
        assertEquals(kmL, prefs.getString(economyKey, ""));
        assertTrue(prefs.getLong(context.getString(Keys.LAST_PULL_TIMESTAMP), 0) > 0);
        BackendHolder.getSyncManager().resetPullTimestamp();
        BackendHolder.getSyncManager().resetPushTimestamp();
        // Reading with -1 as the default tells a stored 0 from a missing key, so both resets have
        // to write 0.
        assertEquals(0, prefs.getLong(context.getString(Keys.LAST_PULL_TIMESTAMP), -1));
        assertEquals(0, prefs.getLong(context.getString(Keys.LAST_PUSH_TIMESTAMP), -1));
    }
}
