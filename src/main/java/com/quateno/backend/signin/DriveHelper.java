/*
 * Stores and reads files in the Google Drive app data folder for the account saved in
 * SignInPreferences. getDriveService builds an authorized client for that account, and
 * getOrCreateAppFolderId turns the "appfolder" alias into a real folder id, which it caches in
 * preferences. uploadFile writes a file into that folder, and downloadFileByTitle finds a file
 * there by title and streams it back. Both public methods do nothing Drive-related unless an
 * account has already been chosen; they then return null or false.
 */
package com.quateno.backend.signin;

import android.content.Context;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.ParentReference;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DriveHelper {

    /**
     * Returns null when no account is chosen. Otherwise it builds an OAuth2 credential limited to
     * the Drive app data scope, which retries with exponential backoff. The system property
     * fueleconomy.driveRootUrl can replace the API root URL, and the default root is used when it
     * is unset.
     */
    private static Drive getDriveService(Context context) {

        String accountName = SignInPreferences.getChosenAccount(context);
        if (accountName == null) return null;
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(
                        context, Arrays.asList("https://www.googleapis.com/auth/drive.appdata"))
                        .setBackOff(new ExponentialBackOff())
                        .setSelectedAccountName(accountName);
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        return new com.google.api.services.drive.Drive.Builder(
                transport, jsonFactory, credential)
                .setApplicationName("Drive API Android Quickstart")
                .setRootUrl(System.getProperty("fueleconomy.driveRootUrl", Drive.DEFAULT_ROOT_URL))
                .build();
    }

    /**
     * Returns null if there is no account, no file matches, or the download request fails;
     * otherwise the caller receives the open response stream and has to close it.
     */
    public static InputStream downloadFileByTitle(Context context, String title) {
        InputStream is = null;
        Drive drive = getDriveService(context);
        if (drive != null) {
            List<File> list = new ArrayList<>();
            String appFolderId = getOrCreateAppFolderId(context, drive);
            // Escape backslashes and quotes so the title stays a single query literal
            String escapedTitle = title == null ? null : title.replace("\\", "\\\\").replace("'", "\\'");
            try {
                Drive.Files.List listFiles = drive.files().list();
                // Matches files whose parent is the app folder and whose title equals the escaped
                // title; for example, a title of O'Neil is sent as 'O\'Neil'.
                listFiles.setQ("'" + appFolderId + "' in parents and title = '" + escapedTitle + "'");
                list = listFiles.execute().getItems();
            } catch (IOException e) {
                e.printStackTrace();
            }
            File file = null;
            if (list.size() == 1) {
                file = list.get(0);
            } else if (list.size() > 1) {
                // With several matches, the file with the latest creation time wins; because the
                // test is a strict greater-than, the first listed file is kept on a tie.
                long curr = Long.MIN_VALUE;
                for (File f :
                        list) {
                    if (f.getCreatedDate().getValue() > curr) {
                        curr = f.getCreatedDate().getValue();
                        file = f;
                    }
                }
            }
            // A file with a missing or empty download URL leaves the result null.
            if (file != null && file.getDownloadUrl() != null && file.getDownloadUrl().length() > 0) {
                try {
                    // The request is built from the Drive client's request factory, so it is sent
                    // with the same account credential.
                    HttpResponse resp =
                            drive.getRequestFactory().buildGetRequest(new GenericUrl(file.getDownloadUrl()))
                                    .execute();
                    is = resp.getContent();
                } catch (IOException e) {
                    // An error occurred.
                }
            }
        }

        return is;
    }

    /**
     * The first successful lookup stores the id in preferences, and later calls return the cached
     * value without a network request. If the lookup throws, nothing is cached and null is
     * returned, so the next call tries again.
     */
    private static String getOrCreateAppFolderId(Context context, Drive drive) {
        String appFolderId = SignInPreferences.getDriveAppFolderId(context);
        if (appFolderId == null) {
            File appFolder = null;
            try {
                appFolder = drive.files().get("appfolder").execute();
            } catch (IOException ignored) {
            }
            if (appFolder != null) {
                appFolderId = appFolder.getId();
                SignInPreferences.saveDriveAppFolderId(context, appFolderId);
            }
        }
        return appFolderId;
    }

    /**
     * Returns false without uploading when no account is chosen or the folder id is null or empty.
     * Errors from the insert call are not caught and reach the caller.
     */
    public static boolean uploadFile(Context context, java.io.File data, String title, String description, String mimeType) throws IOException {
        Drive drive = getDriveService(context);
        if (drive != null) {
            File file = new File();
            file.setTitle(title);
            file.setDescription(description);
            file.setMimeType(mimeType);

            String folderId = getOrCreateAppFolderId(context, drive);
            if (folderId != null && folderId.length() != 0) {
                // The app folder is set as the only parent, which places the file where
                // downloadFileByTitle searches for it.
                file.setParents(Arrays.asList(new ParentReference().setId(folderId)));
                FileContent mediaContent = new FileContent(mimeType, data);
                drive.files().insert(file, mediaContent).execute();
                return true;
            }
        }
        return false;
    }
}
