/*
 * Starts a bare FragmentActivity under Robolectric, shows TermsDialogFragment in it, and checks
 * what its WebView was loaded with.
 */
package com.quateno.appintro.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.quateno.appintro.AppResourceIds;
import com.quateno.appintro.ViewIds;
import com.quateno.baselibrary.ResourceIdConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The build's resources reach Robolectric: the app's label, and the terms dialog's own layout and text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TermsDialogFragmentTest {

    @Test
    public void termsDialogShowsTheTermsTextInItsWebView() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Fails when the application label from the manifest and the named string resource
        // disagree.
        assertEquals(activity.getString(ResourceIdConstants.app_name_fe_plugin),
                activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());

        TermsDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "terms");
        // show only commits a transaction, so pending transactions are run and the main looper
        // idled before the lookup; otherwise findFragmentByTag could still return null.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        TermsDialogFragment shown =
                (TermsDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("terms");
        WebView webView = (WebView) shown.getView().findViewById(ViewIds.webView);
        assertNotNull(webView);
        // Reads the data of the last loadDataWithBaseURL call the shadow recorded, so the dialog
        // has to load the text through that method.
        assertEquals(activity.getString(AppResourceIds.terms_text),
                shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
