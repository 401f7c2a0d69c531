/*
 * Robolectric tests of the first start: PluginActivity looks at the onboarding preferences and the
 * current car and forwards to the first step not done, and each Welcome screen records its step
 * and returns to PluginActivity. A connectivity probe server runs for each test, and the account
 * system property is cleared afterwards so one test's account cannot leak into the next. The
 * helpers open a screen and let its posted work run, click and idle, and read where a finishing
 * screen sent the user.
 */
package org.soltetec.fuelEconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quateno.appintro.terms.TermsDialogFragment;
import com.quateno.backend.signin.SignInPreferences;
import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.fps.OnboardingPrefs;
import com.quateno.car.CarManager;
import com.quateno.car.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.soltetec.stubs.ConnectivityProbeServer;

/** The first start: the gate in PluginActivity and the four Welcome screens. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Started before and stopped after each test.
     */
    private ConnectivityProbeServer probe;

    @Before
    public void servers() throws Exception {
        probe = new ConnectivityProbeServer().start();
    }

    @After
    public void stop() {
        probe.stop();
        // The sign-in test sets this property; clearing it keeps later tests from signing in with
        // that account.
        System.clearProperty("fueleconomy.googleAccount");
    }

    /** Where the main screen sends the user, or null when it stays. */
    private static String gate() {
        // Only onCreate runs, since the gate decides there; no later lifecycle step is needed.
        PluginActivity main = Robolectric.buildActivity(PluginActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen finishes exactly when it starts another one, so it never both stays and
        // forwards.
        assertEquals(next != null, main.isFinishing());
        return next == null ? null : next.getComponent().getClassName();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs the whole start-up lifecycle, and the 100 ms idle lets work the screen posted
        // meanwhile run.
        T activity = Robolectric.buildActivity(screen).setup().get();
        PluginAppTest.idle(100);
        return activity;
    }

    private static String nextOf(Activity activity) {
        // A screen that moves on must also finish; only then is the started activity read.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        PluginAppTest.idle(100);
    }

    @Test
    public void theGateSendsToTheFirstStepNotDone() {
        // With fresh preferences the terms come first; each step marked done moves the gate one
        // screen on, and once a car is selected it stays on the main screen.
        assertEquals(WelcomeTerms.class.getName(), gate());
        OnboardingPrefs.setTermsAccepted(true);
        assertEquals(WelcomeIntro.class.getName(), gate());
        OnboardingPrefs.setIntroSeen(true);
        assertEquals(WelcomeCarSetup.class.getName(), gate());
        PluginAppTest.selectCar(2, 1);
        assertNull(gate());
    }

    @Test
    public void termsShowTheirTextAndDoneAcceptsThem() {
        WelcomeTerms terms = open(WelcomeTerms.class);
        assertEquals(terms.getString(R.string.welcome_terms_title),
                ((TextView) terms.findViewById(R.id.title)).getText().toString());
        // Opening the terms only shows their dialog fragment; acceptance is stored by done, as the
        // two assertions around it show.
        click(terms, R.id.bt_terms);
        assertTrue(((FragmentActivity) terms).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof TermsDialogFragment));
        assertFalse(OnboardingPrefs.isTermsAccepted());
        click(terms, com.quateno.appintro.ViewIds.done);
        assertTrue(OnboardingPrefs.isTermsAccepted());
        assertEquals(PluginActivity.class.getName(), nextOf(terms));
    }

    @Test
    public void theSignInPageStoresTheAccountOrMovesOn() throws Exception {
        ActivityController<WelcomeIntro> first = Robolectric.buildActivity(WelcomeIntro.class).setup();
        WelcomeIntro later = first.get();
        PluginAppTest.idle(100);
        // Later leaves without an account, and the next screen is the units page.
        click(later, com.quateno.backend.ViewIds.bt_later);
        assertEquals(WelcomeUnits.class.getName(), nextOf(later));
        assertNull(SignInPreferences.getChosenAccount(later));
        // gone, as a finished page is, so its own silent sign-in can't take the account named next
        first.pause().stop().destroy();

        // The account the page signs in with is read from this property, as the assertion on
        // getEmail at the end shows.
        System.setProperty("fueleconomy.googleAccount", "finn@example.com");
        WelcomeIntro signedIn = open(WelcomeIntro.class);
        // Up to 500 rounds of 10 ms sleep and 10 ms idle, about five seconds, stopping as soon as
        // the page finishes.
        for (int i = 0; i < 500 && !signedIn.isFinishing(); i++) {
            Thread.sleep(10);
            PluginAppTest.idle(10);
        }
        assertEquals(WelcomeUnits.class.getName(), nextOf(signedIn));
        assertEquals("finn@example.com", BaseApplication.getComponent().getEmail());
    }

    @Test
    public void unitsThenTheFirstCarLeadToTheMainScreen() throws Exception {
        OnboardingPrefs.setTermsAccepted(true);
        // turned, the page keeps the one slide it restores
        org.robolectric.android.controller.ActivityController<WelcomeUnits> turned =
                Robolectric.buildActivity(WelcomeUnits.class).setup();
        // recreate tears the activity down and builds it again from saved state, as a turn of the
        // device does; the slides list must then hold one restored fragment, not a second copy.
        turned.recreate();
        java.util.List<?> slides = (java.util.List<?>) PluginAppTest.field(turned.get(), "slides");
        assertEquals(1, slides.size());
        assertTrue(((android.support.v4.app.Fragment) slides.get(0)).isAdded());
        turned.pause().stop().destroy();
        // A fresh page, since the recreated one was just destroyed.
        WelcomeUnits units = open(WelcomeUnits.class);
        assertEquals("Units", ((TextView) units.findViewById(R.id.entry_title)).getText().toString());
        click(units, com.quateno.appintro.ViewIds.done);
        // Done on the units page marks the intro as seen, which is what moves the gate on to the
        // car setup.
        assertTrue(OnboardingPrefs.isIntroSeen());
        assertEquals(PluginActivity.class.getName(), nextOf(units));

        WelcomeCarSetup setup = open(WelcomeCarSetup.class);
        android.support.v4.view.ViewPager pager = setup.findViewById(com.quateno.appintro.ViewIds.view_pager);
        ((Spinner) setup.findViewById(ViewIds.sp_manufacturer)).setSelection(17, false);
        click(setup, com.quateno.appintro.ViewIds.next);
        // the model is required: the page stays and says so
        assertEquals(0, pager.getCurrentItem());
        android.app.Dialog errors = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((TextView) errors.findViewById(android.R.id.message)).getText().toString()
                .contains(setup.getString(com.quateno.car.CacheTags.car_model_error)));
        // Dismissed so the next pages are not left under an open dialog.
        errors.dismiss();

        ((EditText) setup.findViewById(ViewIds.actv_model)).setText("Corolla");
        ((EditText) setup.findViewById(ViewIds.et_prod_year)).setText("2015");
        click(setup, com.quateno.appintro.ViewIds.next);
        // With a model and a year the pager moves to page 1.
        assertEquals(1, pager.getCurrentItem());
        ((Spinner) setup.findViewById(ViewIds.sp_fe_method)).setSelection(2, false);
        ((Spinner) setup.findViewById(ViewIds.sp_engine_type)).setSelection(2, false);
        click(setup, com.quateno.appintro.ViewIds.next);
        ((Spinner) setup.findViewById(ViewIds.sp_fuel_type)).setSelection(1, false);
        ((EditText) setup.findViewById(ViewIds.et_ed)).setText("1.6");
        ((EditText) setup.findViewById(ViewIds.et_tank_capacity)).setText("50");
        ((EditText) setup.findViewById(ViewIds.et_weight)).setText("1300");
        click(setup, com.quateno.appintro.ViewIds.next);
        // After the fuel fields are filled the pager reaches page 3, the last one here.
        assertEquals(3, pager.getCurrentItem());
        ((EditText) setup.findViewById(ViewIds.et_plate)).setText("AB-123");
        // Done saves the car and makes it current; the values typed above are read back from
        // CarManager.
        click(setup, com.quateno.appintro.ViewIds.done);

        assertEquals(PluginActivity.class.getName(), nextOf(setup));
        assertEquals("AB-123", CarManager.getCurrentCar().getPlateNumber());
        assertEquals(2015, CarManager.getCurrentCar().getYear());
        assertEquals(1.6, CarManager.getCurrentCar().getEngineDisplacement(), 1e-9);
        // With the car saved, the gate now keeps the user on the main screen.
        assertNull(gate());
    }
}
