/*
 * Checks the user store that the backend's sync service writes into. saveUser must create the
 * master user once and then find it again. The direct insert, find, update and delete calls of
 * UserDatabase are checked too. The @Before step starts the replacement backend so BackendHolder
 * has a sync service before each test.
 */
package com.quateno.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.quateno.backend.user.User;
import com.quateno.backend.user.UserDatabase;
import com.quateno.baselibrary.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserSyncHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        SyncManagerTest.startBackend(context, null);
    }

    private static User user(String email) {
        return SyncManagerTest.user(email);
    }

    @Test
    public void saveUserCreatesTheMasterUserOnceThenFindsItByEmail() throws Exception {
        // The nanoTime suffix keeps the address unique on every run.
        String email = "carol" + System.nanoTime() + "@example.com";
        // No user matches yet, so this save creates the master user, gives it a universal ID and
        // stores the second argument as its FePluginID.
        BackendHolder.getSyncService().saveUser("old-id", "identity-1", user(email));
        User master = UserDatabase.getInstance().getFirstUser();
        assertEquals(email, master.getEmail());
        assertNotNull(master.getUniversalID());
        assertEquals("identity-1", master.getFePluginID());

        // A second save with the same email, passing the previous identity as the first argument,
        // must update that row: there is still one row in all, now holding identity-2.
        BackendHolder.getSyncService().saveUser("identity-1", "identity-2", user(email));
        // The cursor is only used for its row count and is closed straight after.
        Cursor all = UserDatabase.getInstance().queryModifiedSince(-1);
        assertEquals(1, all.getCount());
        all.close();
        User again = UserDatabase.getInstance().findByUniversalId(master.getUniversalID());
        assertEquals("identity-2", again.getFePluginID());
    }

    @Test
    public void localUserStore() {
        UserDatabase users = UserDatabase.getInstance();
        // The store starts empty because every test gets a new application.
        assertNull(users.getFirstUser());
        User dan = user("dan@example.com");
        dan.setUniversalID("u-dan");
        // insertUser gives a positive row ID, while updateUser and deleteByUniversalId give the
        // number of rows touched, so each of those expects one.
        assertTrue(users.insertUser(dan) > 0);
        assertEquals("dan@example.com", users.findByUniversalId("u-dan").getEmail());
        dan.setDisplayName("Daniel");
        assertEquals(1, users.updateUser(dan));
        assertEquals("Daniel", users.getFirstUser().getDisplayName());
        assertNull(users.findByUniversalId("u-nobody"));
        assertEquals(1, users.deleteByUniversalId("u-dan"));
        assertNull(users.getFirstUser());
    }
}
