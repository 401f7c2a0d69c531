/*
 * Checks DriveHelper's upload and download against a local replacement Drive server. With no
 * chosen account, both calls fail: download gives null and upload gives false. Once an account is
 * registered with AccountManager and saved as the chosen one, files are stored under their titles
 * and read back by title. The server is stopped in finally so a failed assertion does not leave it
 * running.
 */
package com.quateno.backend.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.quateno.baselibrary.TestApp;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.soltetec.stubs.DriveReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DriveHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void filesGoToTheAppFolderAndComeBackByTitle() throws Exception {
        DriveReplacementServer drive = new DriveReplacementServer().start();
        try {
            File route = File.createTempFile("route", ".png");
            Files.write(route.toPath(), "first route".getBytes(StandardCharsets.UTF_8));
            assertNull(DriveHelper.downloadFileByTitle(context, "PNG_1.png"));
            assertFalse(DriveHelper.uploadFile(context, route, "PNG_1.png", "route", "image/png"));

            // Both steps are needed: the account must exist in the device's account list and also
            // be saved as the sign-in choice.
            shadowOf(AccountManager.get(context)).addAccount(new Account("gina@example.com", "com.google"));
            SignInPreferences.saveChosenAccount(context, "gina@example.com");
            assertTrue(DriveHelper.uploadFile(context, route, "PNG_1.png", "route", "image/png"));
            // The file is rewritten before the second upload. Reading PNG_1 back as "first route"
            // shows the content is taken at upload time and the titles don't mix.
            Files.write(route.toPath(), "other route".getBytes(StandardCharsets.UTF_8));
            assertTrue(DriveHelper.uploadFile(context, route, "PNG_2.png", "route", "image/png"));

            try (InputStream in = DriveHelper.downloadFileByTitle(context, "PNG_1.png")) {
                assertEquals("first route", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A title never uploaded gives null rather than an error.
            assertNull(DriveHelper.downloadFileByTitle(context, "PNG_3.png"));
        } finally {
            drive.stop();
        }
    }
}
