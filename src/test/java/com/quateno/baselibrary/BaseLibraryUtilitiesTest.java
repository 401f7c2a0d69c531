/*
 * Covers the base library's helpers one at a time. These are the log manager writing and sharing
 * zipped logs, the app variant read from the label, and the frame-rate monitor's buckets. The
 * onboarding flags, the connectivity check against a probe server, and a background task that runs
 * past its time-out are covered too. Asynchronous results are waited for with await, which idles
 * the main looper between polls.
 */
package com.quateno.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.quateno.baselibrary.fps.BackgroundRunner;
import com.quateno.baselibrary.fps.ConnectionCallback;
import com.quateno.baselibrary.fps.NetworkUtils;
import com.quateno.baselibrary.fps.OnboardingPrefs;
import com.quateno.baselibrary.fps.BackgroundTaskCallback;
import com.quateno.baselibrary.logs.LogManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.soltetec.stubs.ConnectivityProbeServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseLibraryUtilitiesTest {

    /**
     * Up to 300 polls of 10 ms, about 3 s of sleep, each followed by running the main looper's
     * queue so callbacks posted to it fire.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void logsAreAppendedAndSharedZipped() throws Exception {
        // Storage is marked mounted before anything is logged or shared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        LogManager.getInstance().logDebug("engine started");
        // The write is asynchronous: first wait for one file whose name starts with "d-", then for
        // that file to have content.
        await(() -> filesDir.list((dir, name) -> name.startsWith("d-")).length == 1);
        File log = filesDir.listFiles((dir, name) -> name.startsWith("d-"))[0];
        await(() -> log.length() > 0);

        Activity activity = Robolectric.setupActivity(Activity.class);
        LogManager.getInstance().shareLogs(activity, "support@example.com");
        // shareLogs starts a chooser, and the email intent sits inside it as EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> attachments = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, attachments.size());
        // the shared copy is the zip without its first two bytes
        byte[] packed = Files.readAllBytes(new File(attachments.get(0).getPath()).toPath());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Putting back the two bytes P and K, the zip signature, lets ZipInputStream read the
        // copy.
        zip.write('P');
        zip.write('K');
        zip.write(packed);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
            in.getNextEntry();
            String text = new String(in.readAllBytes());
            // The single entry holds one line: digits, a comma and the logged text.
            assertTrue(text, text.matches("\\d+,engine started\n"));
        }
    }

    @Test
    public void theBulldozerLabelIsVariant15() {
        android.content.pm.ApplicationInfo info = BaseApplication.getInstance().getApplicationInfo();
        int label = info.labelRes;
        // getAppVariant reads the application's label resource, so swapping labelRes switches the
        // variant. finally restores it because the ApplicationInfo is shared with the rest of the
        // app.
        info.labelRes = ResourceIdConstants.app_name_bulldozer;
        try {
            assertEquals(15, com.quateno.baselibrary.abed.AppInfo.getAppVariant());
        } finally {
            info.labelRes = label;
        }
    }

    @Test
    public void eachGroupsFirstWindowPublishesEveryClosedWindow() throws Exception {
        com.quateno.baselibrary.fps.monitor.FpsMonitor monitor = new com.quateno.baselibrary.fps.monitor.FpsMonitor();
        // A first frame with value 10, then a wait of over two seconds, so the next frame arrives
        // after the earlier window has closed.
        monitor.addFrame(10, null);
        Thread.sleep(2100);
        // The second frame must return true. Buckets 0, 5 and 11 then all hold 10, the first
        // frame's value, not the new 20.
        assertTrue(monitor.addFrame(20, null));
        assertEquals(10f, monitor.getBucketFps()[0], 0);
        assertEquals(10f, monitor.getBucketFps()[5], 0);
        assertEquals(10f, monitor.getBucketFps()[11], 0);
    }

    @Test
    public void onboardingFlagsAreStored() {
        // Both flags start false, and setting one leaves the other unchanged.
        assertFalse(OnboardingPrefs.isTermsAccepted());
        assertFalse(OnboardingPrefs.isIntroSeen());
        OnboardingPrefs.setTermsAccepted(true);
        assertTrue(OnboardingPrefs.isTermsAccepted());
        assertFalse(OnboardingPrefs.isIntroSeen());
        OnboardingPrefs.setIntroSeen(true);
        assertTrue(OnboardingPrefs.isIntroSeen());
    }

    @Test
    public void connectivityIsAnOkAnswerFromTheProbe() throws Exception {
        ConnectivityProbeServer probe = new ConnectivityProbeServer().start();
        try {
            List<String> results = new ArrayList<>();
            ConnectionCallback callback = new ConnectionCallback() {
                @Override
                public void onConnected() {
                    results.add("connected");
                }

                @Override
                public void onNotConnected() {
                    results.add("not connected");
                }
            };
            // The probe answers 200 by default, which counts as connected. The callback is called
            // once per check, so the result count tells when each check is done.
            NetworkUtils.checkConnectivity(RuntimeEnvironment.getApplication(), callback);
            await(() -> results.size() == 1);
            // A 503 status makes the next check report not connected.
            probe.setStatus(503);
            NetworkUtils.checkConnectivity(RuntimeEnvironment.getApplication(), callback);
            await(() -> results.size() == 2);
            assertEquals(List.of("connected", "not connected"), results);
        } finally {
            probe.stop();
        }
    }

    @Test
    public void backgroundTaskPastItsTimeOutReportsTheTimeOut() throws Exception {
        List<String> results = new ArrayList<>();
        // The task's onSuccess sleeps 1000, far past the 50 given to execute. The callback must
        // therefore report timeout and nothing else: no complete, failure or interruption.
        BackgroundRunner.createShutdownOnDone().execute(50, new BackgroundTaskCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }

            @Override
            public void onInterrupted(InterruptedException e) {
                results.add("interrupted");
            }

            @Override
            public void onFailure(ExecutionException e) {
                results.add("failure");
            }

            @Override
            public void onTimeout(TimeoutException e) {
                results.add("timeout");
            }

            @Override
            public void onComplete(Bundle b) {
                results.add("complete");
            }
        });
        await(() -> !results.isEmpty());
        assertEquals(List.of("timeout"), results);
    }
}
