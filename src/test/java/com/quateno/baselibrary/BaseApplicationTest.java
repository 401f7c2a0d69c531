/*
 * Checks what BaseApplication does as TestApp starts, what initialize and release then change, and
 * that the app theme follows the stored pref_theme choice.
 */
package com.quateno.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;

import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.abed.PrefFeedbackActivity;
import com.quateno.baselibrary.activation.LicenseManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseApplicationTest {

    @Test
    public void startInitializeAndRelease() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        // TestApp's label gives variant 11.
        assertEquals(11, AppInfo.getAppVariant());
        assertNotNull(BaseApplication.getComponent());
        assertNotNull(BaseApplication.getTypefaces()[0]);
        assertNotNull(BaseApplication.getTypefaces()[1]);
        assertNotNull(LicenseManager.getInstance());
        // Start-up must already have created the file named by the TAGINS string in the files
        // directory.
        assertTrue(new File(app.getFilesDir(), app.getString(ResourceIdConstants.TAGINS)).exists());

        // initialize builds the client and broadcasts the inter-app intent; the loop below
        // searches every broadcast sent for one whose ext extra is "fe".
        BaseApplication.initialize();
        assertNotNull(BaseApplication.getClient());
        boolean announced = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            announced |= app.getString(ResourceIdConstants.intent_inter_app_comm).equals(sent.getAction())
                    && "fe".equals(sent.getStringExtra("ext"));
        }
        assertTrue(announced);

        BaseApplication.release();
        // release clears the LicenseManager singleton, so getInstance gives null afterwards.
        assertNull(LicenseManager.getInstance());
    }

    @Test
    public void themeFollowsTheStoredChoiceElseTheAppDefault() {
        // With no stored choice, the default theme's primary colour is expected.
        assertEquals(0xFF1565C0, primaryColorOf(Robolectric.setupActivity(PrefFeedbackActivity.class)));

        // commit writes at once, so the next activity built reads "Dark" and gets the other
        // colour.
        BaseApplication.getDefaultPreferences().edit()
                .putString(BaseApplication.loadString(ResourceIdConstants.pref_theme), "Dark").commit();
        assertEquals(0xFF37474F, primaryColorOf(Robolectric.setupActivity(PrefFeedbackActivity.class)));
    }

    private static int primaryColorOf(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a colour reference is followed, so data holds the colour value
        // itself.
        activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
