/*
 * Drives SignInActivity, and the SignInFragment inside WelcomeIntro, against a replacement backend
 * and a connectivity probe server. The page first waits until its buttons are enabled. A click
 * then checks the probe and starts the Google sign-in activity for a result. An OK result saves
 * the account, name and photo URL, tells the app component and the user store, and finishes the
 * page. Failures show a snackbar and leave nothing saved.
 */
package com.quateno.backend.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.Keys;
import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.backend.ViewIds;
import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.TestApp;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.soltetec.stubs.ConnectivityProbeServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SignInActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ConnectivityProbeServer probe;

    @Before
    public void startServers() throws Exception {
        // Started fresh before each test, so every test has a backend whose credentials the
        // sign-in step can fetch.
        SyncManagerTestAccess.startBackend(context);
        probe = new ConnectivityProbeServer().start();
    }

    @After
    public void stopServers() {
        probe.stop();
        // Clears the account name that turns on silent sign-in, so it cannot leak into the next
        // test.
        System.clearProperty("fueleconomy.googleAccount");
    }

    /**
     * Polls up to 1500 times, sleeping 10 ms each time and then running what is queued on the main
     * looper so work posted from background threads lands. That is about 15 s of sleep before the
     * final assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Gives null while no snackbar is shown, so callers can wait for one to appear.
     */
    private static String snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void withNoAccountThePageWaitsAndLaterGoesBack() throws Exception {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        // The later button may not exist yet, so it is checked for null before isEnabled.
        await(() -> view(activity, ViewIds.bt_later) != null && view(activity, ViewIds.bt_later).isEnabled());
        assertNull(snackbar(activity));
        assertTrue(view(activity, ViewIds.sign_in_button).isEnabled());

        view(activity, ViewIds.bt_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Later only closes the page; no sign-in state is written.
        assertTrue(activity.isFinishing());
        assertFalse(SignInPreferences.isSignedIn(activity));
    }

    @Test
    public void aTurnedPageHasItsSignInClientManagedByTheNewScreen() throws Exception {
        org.robolectric.android.controller.ActivityController<org.soltetec.fuelEconomy.WelcomeIntro> page =
                Robolectric.buildActivity(org.soltetec.fuelEconomy.WelcomeIntro.class).setup();
        await(() -> view(page.get(), ViewIds.sign_in_button).isEnabled());
        // Recreating the activity stands for a turned screen; the loop then keeps the last
        // SignInFragment held by the new activity's fragment manager.
        page.recreate();
        SignInFragment kept = null;
        for (android.support.v4.app.Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            kept = fragment instanceof SignInFragment ? (SignInFragment) fragment : kept;
        }
        // The reflective read of managedBy must give the new activity, not the one destroyed by
        // the recreate.
        assertTrue(page.get() == org.soltetec.fuelEconomy.PluginAppTest.field(kept.apiClient, "managedBy"));
    }

    @Test
    public void signInWithGoogleRegistersTheAccountAndConfirms() throws Exception {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        await(() -> view(activity, ViewIds.sign_in_button).isEnabled());
        view(activity, ViewIds.sign_in_button).performClick();
        // The click checks connectivity in the background first, so the request for a result shows
        // up only after the looper has been idled.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN",
                shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());

        // The result carries the account name under AccountManager's key plus displayName and
        // photoUrl extras, which are what end up in SignInPreferences.
        Intent chosen = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "erin@example.com")
                .putExtra("displayName", "Erin").putExtra("photoUrl", "http://127.0.0.1/erin.png");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, chosen);
        await(activity::isFinishing);

        assertEquals("erin@example.com", SignInPreferences.getChosenAccount(activity));
        assertEquals("Erin", SignInPreferences.getName(activity));
        assertEquals("http://127.0.0.1/erin.png", SignInPreferences.getImageUrl(activity));
        assertEquals("erin@example.com", BaseApplication.getComponent().getEmail());
        assertEquals("Erin", BaseApplication.getComponent().getUserName());
        // hits after sign-in carry the user id
        String identity = BackendHolder.getSyncManager().getCredentialsProvider().getIdentityId();
        BackendHolder.getAnalyticsTracker().sendEvent("TRIP", "END");
        String lastHit = ShadowLog.getLogsForTag("GAv4").get(ShadowLog.getLogsForTag("GAv4").size() - 1).msg;
        assertTrue(lastHit, lastHit.contains("&uid=" + identity));
        assertEquals("erin@example.com", com.quateno.backend.user.UserDatabase.getInstance().getFirstUser().getEmail());
    }

    @Test
    public void aNamedAccountSignsInSilently() throws Exception {
        // With this property set, the activity signs in that account without starting the Google
        // sign-in activity.
        System.setProperty("fueleconomy.googleAccount", "finn@example.com");
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        await(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("finn@example.com", SignInPreferences.getChosenAccount(activity));
    }

    @Test
    public void errorsShowTheirCodeAndLeaveNothingSaved() throws Exception {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        await(() -> view(activity, ViewIds.sign_in_button).isEnabled());

        // A 503 from the probe counts as no connection: the connectivity error message shows and
        // no sign-in activity is started.
        probe.setStatus(503);
        view(activity, ViewIds.sign_in_button).performClick();
        await(() -> snackbar(activity) != null);
        assertEquals(activity.getString(Keys.sign_in_connectivity_error), snackbar(activity));

        probe.setStatus(200);
        view(activity, ViewIds.sign_in_button).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, new Intent());
        await(() -> snackbar(activity).contains("12501"));
        assertTrue(view(activity, ViewIds.sign_in_button).isEnabled());
        assertFalse(SignInPreferences.isSignedIn(activity));

        // the backend credentials past their time-out: the error shows and the buttons come back
        int timeout = com.quateno.baselibrary.fps.BackgroundRunner.defaultTimeout;
        // With a limit of 1 the credentials step runs out of time, so even an OK account result
        // ends in a snackbar with code 15 and no saved sign-in.
        com.quateno.baselibrary.fps.BackgroundRunner.defaultTimeout = 1;
        try {
            view(activity, ViewIds.sign_in_button).performClick();
            await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "gail@example.com"));
            await(() -> snackbar(activity).contains(" 15 "));
            assertTrue(view(activity, ViewIds.sign_in_button).isEnabled());
        } finally {
            com.quateno.baselibrary.fps.BackgroundRunner.defaultTimeout = timeout;
        }
        assertFalse(SignInPreferences.isSignedIn(activity));
    }
}
