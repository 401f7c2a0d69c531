/*
 * Checks NavigationDrawerActivity through TestApp's HomeActivity and PrefFeedbackActivity. It
 * covers the drawer menu and profile header, moving to the feedback screen, and what back does on
 * the home screen versus elsewhere. It also covers the feedback screen's rate-us and contact-us
 * preferences. Profile data is set on the app component before the activity opens, and logouts are
 * read from TestApp's counter.
 */
package com.quateno.baselibrary.abed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.preference.Preference;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.ResourceIdConstants;
import com.quateno.baselibrary.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.soltetec.fuelEconomy.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NavigationDrawerActivityTest {

    @Test
    public void drawerMenuHeaderAndNavigation() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 4 PNG, so the loaded header image can be recognised by its width.
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the activity is built, so the header is filled from it.
        BaseApplication.getComponent().setProfile("Ann", photo.toURI().toString(), "ann@example.com");

        TestApp.HomeActivity activity = Robolectric.setupActivity(TestApp.HomeActivity.class);
        NavigationView nav = (NavigationView) activity.findViewById(IdResources.navigationView);
        Menu menu = nav.getMenu();
        // TestApp's drawer menu has seven items; the first is hidden and the home item is checked.
        assertEquals(7, menu.size());
        assertTrue(menu.findItem(R.id.nav_fuel_economy).isChecked());
        assertFalse(menu.getItem(0).isVisible());
        assertEquals("Ann", ((TextView) nav.getHeaderView(0).findViewById(IdResources.profile_name_text)).getText().toString());
        assertEquals("ann@example.com", ((TextView) nav.getHeaderView(0).findViewById(IdResources.profile_email_text)).getText().toString());
        ImageView profileImage = (ImageView) nav.getHeaderView(0).findViewById(IdResources.profile_image);
        // The profile image loads off the main thread. The loop polls up to 100 times, 20 ms each,
        // idling the main looper until a BitmapDrawable is set.
        for (int i = 0; i < 100 && !(profileImage.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, ((BitmapDrawable) profileImage.getDrawable()).getBitmap().getWidth());
        // variant 11: the licence manager sends nowhere on resume
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Selecting an item starts its activity only after a delay, so the looper is advanced 250
        // ms before the started intent is read.
        activity.onNavigationItemSelected(menu.findItem(IdResources.nav_feedback));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(PrefFeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        int before = TestApp.logouts;
        // Back on the home screen runs the logout callback exactly once and finishes.
        activity.onBackPressed();
        assertEquals(before + 1, TestApp.logouts);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backElsewhereGoesUpToTheParent() {
        int logoutsBefore = TestApp.logouts;
        PrefFeedbackActivity activity = Robolectric.setupActivity(PrefFeedbackActivity.class);
        activity.onBackPressed();
        // NavUtils goes up to the parent the manifest names, and back finishes the screen
        assertEquals("org.soltetec.fuelEconomy.PluginActivity",
                activity.getParentActivityIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Unlike on the home screen, no logout may follow here.
        assertEquals(0, TestApp.logouts - logoutsBefore);
    }

    @Test
    public void feedbackScreenHostsItsPreferencesAndActsOnThem() {
        // Storage is marked mounted before the feedback screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PrefFeedbackActivity activity = Robolectric.setupActivity(PrefFeedbackActivity.class);
        Toolbar toolbar = (Toolbar) activity.findViewById(IdResources.actionbar);
        assertEquals(activity.getString(ResourceIdConstants.nav_feedback), toolbar.getTitle().toString());

        PreferenceScreenFragment fragment = (PreferenceScreenFragment)
                activity.getSupportFragmentManager().findFragmentById(IdResources.main_contentt);
        Preference rateUs = fragment.findPreference(activity.getString(ResourceIdConstants.pref_rate_us));
        // The click listeners are called directly instead of clicking the preference views.
        rateUs.getOnPreferenceClickListener().onPreferenceClick(rateUs);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppInfo.getStoreUrl(), store.getDataString());

        Preference contactUs = fragment.findPreference(activity.getString(ResourceIdConstants.pref_contact_us));
        contactUs.getOnPreferenceClickListener().onPreferenceClick(contactUs);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Contact us starts a chooser, and the email inside it is a SEND_MULTIPLE addressed to the
        // support address.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(email);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals(AppInfo.getSupportEmail(), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
