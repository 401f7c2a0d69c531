/*
 * Runs CarSyncer against the stub server in both directions. Push uploads local changes stamped
 * with the signed-in identity and removes cars marked for deletion once they are synced. Pull
 * fetches only cars last modified by the chosen account's user and selects one when none is
 * current. It also removes local cars whose remote copy is newer and has status 1. The server
 * handle kept from start lets the push test read the stored Cars items.
 */
package com.quateno.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.quateno.backend.BackendHolder;
import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.backend.signin.SignInPreferences;
import com.quateno.backend.user.User;
import com.quateno.backend.user.UserDatabase;
import com.quateno.baselibrary.TestApp;
import com.quateno.car.model.Car;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.soltetec.stubs.AwsReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CarSyncerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AwsReplacementServer server;

    @Before
    public void start() throws Exception {
        server = SyncManagerTestAccess.startBackend(context, new CarSyncer(null));
        CarManager.init(null, null);
    }

    @Test
    public void pushUploadsChangedCarsThenPurgesDeletedOnes() throws Exception {
        Car kept = CarModuleTest.newCar(18, 2015, "AB-123");
        Car gone = CarModuleTest.newCar(6, 2009, "CD-456");
        // Marking for deletion keeps the row locally until the sync; the final assertion shows it
        // is gone after the push.
        CarManager.getCarDataManager().markForDeletion(gone.getCarID(), 11, "");

        assertEquals("succeeded", SyncManagerTestAccess.sync());
        String identity = BackendHolder.getSyncManager().getCredentialsProvider().getIdentityId();
        Car uploaded = CarManager.getCarDataManager().findCarById(kept.getCarID());
        assertEquals(identity, uploaded.getLastModifiedBy());
        assertNotNull(uploaded.getUniversalID());
        boolean found = false;
        for (JsonObject item : server.items("Cars")) {
            // Items are read in the stub's typed attribute form, with each string value under "S".
            // A match needs both the universal id and the plate in the same item.
            found |= item.getAsJsonObject("universal_id").get("S").getAsString().equals(uploaded.getUniversalID())
                    && item.getAsJsonObject("plate_number").get("S").getAsString().equals("AB-123");
        }
        assertTrue(found);
        assertNull(CarManager.getCarDataManager().findCarById(gone.getCarID()));
    }

    @Test
    public void pullBringsTheUsersCarsAndPicksOne() throws Exception {
        User ann = new User();
        ann.setEmail("ann@example.com");
        // nanoTime suffixes give every id in this test a fresh value.
        String annId = "u-ann-" + System.nanoTime();
        ann.setUniversalID(annId);
        // The user row and the saved account together tie the chosen account to annId, and the
        // pull then picks remote cars by their lastModifiedBy.
        UserDatabase.getInstance().insertUserWithTimestamp(ann, 5, annId);
        SignInPreferences.saveChosenAccount(context, "ann@example.com");
        // removed on another device before the car below was added there
        Car removed = new Car();
        removed.setUniversalID("car-removed-" + System.nanoTime());
        removed.setStatus(1);
        removed.setLastModifiedBy(annId);
        removed.setLastModified(100);
        BackendHolder.getSyncManager().getMapper().save(removed);
        Car remote = new Car();
        remote.setUniversalID("car-" + System.nanoTime());
        remote.setMakeID(20);
        remote.setYear(2018);
        remote.setPlateNumber("REMOTE-1");
        remote.setLastModifiedBy(annId);
        remote.setLastModified(100);
        BackendHolder.getSyncManager().getMapper().save(remote);
        Car someoneElses = new Car();
        someoneElses.setUniversalID("car-other-" + System.nanoTime());
        someoneElses.setLastModifiedBy("u-bob");
        someoneElses.setLastModified(100);
        BackendHolder.getSyncManager().getMapper().save(someoneElses);
        assertNull(CarManager.getCurrentCar());

        assertEquals("succeeded", SyncManagerTestAccess.sync());
        Car pulled = CarManager.getCarDataManager().findCarByUniversalId(remote.getUniversalID());
        assertEquals("REMOTE-1", pulled.getPlateNumber());
        assertNull(CarManager.getCarDataManager().findCarByUniversalId(someoneElses.getUniversalID()));
        // No car was current before the sync, so the pulled car becomes current.
        assertEquals(remote.getUniversalID(), CarManager.getCurrentCar().getUniversalID());

        remote.setStatus(1);
        // A timestamp a minute ahead makes the remote deletion newer than the local copy, so the
        // next sync removes the car. Asking for cars modified since -1 then returns an empty
        // cursor, meaning no local car remains.
        remote.setLastModified(System.currentTimeMillis() + 60000);
        BackendHolder.getSyncManager().getMapper().save(remote);
        assertEquals("succeeded", SyncManagerTestAccess.sync());
        Cursor left = CarManager.getCarDataManager().getCarsModifiedSince(-1);
        assertEquals(0, left.getCount());
        left.close();
    }
}
