package com.quateno.backend.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/** Preference helper for GoogleSignIn. */
public class SignInPreferences {
    // The first scope gives access to the Drive app folder.
    public static final GoogleSignInOptions.Builder signInOptions
            = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
            .requestId()
            .requestEmail()
            .requestProfile();

    // oauth scopes to request
    public static final String authScopes;

    static {
        // Builds "oauth2:" followed by every requested scope, each with a trailing space. For
        // example, scopes a and b give "oauth2:a b ".
        StringBuilder sb = new StringBuilder();
        sb.append("oauth2:");
        for (Scope s : signInOptions.build().getScopeArray()) {
            sb.append(s.toString()).append(" ");
        }
        authScopes = sb.toString();
    }

    /**
     * The prefix comes first, then the account name. For example, "name_" and "x" give "name_x".
     */
    private static String prefixKey(String accountName, String prefix) {
        return prefix + accountName;
    }

    /* preference key for the chosen account */
    private static final String PREF_CHOSEN_ACCOUNT = "chosen_account";

    /* preference key for the name of the signed in user */
    private static final String PREF_NAME_NAME = "name_";

    /* preference key for the profile id of the signed in user */
    private static final String PREF_PROFILE_ID = "profile_id_";

    /* preference key for the image url of the signed in user */
    private static final String PREF_IMAGE_URL = "image_url_";

    /* preference key for the Drive app folder id */
    private static final String PREF_DRIVE_APP_FOLDER_ID = "drive_app_folder_id";

    /* preference key for the oauth2 token obtained using the chosen account */
    private static final String PREF_OAUTH2_TOKEN = "auth_token_";


    /**
     * The key is scoped to the accountName passed in, not to the currently chosen account.
     */
    public static void saveAuthToken(Context context, String accountName, String authToken) {
        getPreferences(context).edit().putString(prefixKey(accountName, PREF_OAUTH2_TOKEN), authToken).apply();
    }

    /**
     * A null or empty chosen account counts as signed out.
     */
    public static boolean isSignedIn(Context context) {
        return !TextUtils.isEmpty(getChosenAccount(context));
    }

    /**
     * Always returns true. apply() writes asynchronously, so the result does not confirm the
     * write.
     */
    public static boolean saveChosenAccount(final Context context, final String accountName) {
        getPreferences(context).edit().putString(PREF_CHOSEN_ACCOUNT, accountName).apply();
        return true;
    }

    public static String getChosenAccount(Context context) {
        return getPreferences(context).getString(PREF_CHOSEN_ACCOUNT, null);
    }

    /**
     * Stored under the currently chosen account. If no account is chosen, the key ends in "null".
     */
    public static void saveProfileId(Context context, String value) {
        getPreferences(context).edit().putString(prefixKey(getChosenAccount(context), PREF_PROFILE_ID), value).apply();
    }

    public static String getName(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Returns null when nobody is signed in, even if a value was stored earlier.
        return isSignedIn(context)
                ? prefs.getString(getAccountScopedKey(context, PREF_NAME_NAME), null)
                : null;
    }

    public static void saveName(Context context, String value) {
        getPreferences(context).edit().putString(prefixKey(getChosenAccount(context), PREF_NAME_NAME), value).apply();
    }

    public static String getImageUrl(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return isSignedIn(context)
                ? prefs.getString(prefixKey(getChosenAccount(context), PREF_IMAGE_URL), null)
                : null;
    }

    public static void saveImageUrl(Context context, String value) {
        getPreferences(context).edit().putString(prefixKey(getChosenAccount(context), PREF_IMAGE_URL), value).apply();
    }

    /**
     * Not scoped to an account, so every account shares one stored folder id.
     */
    public static String getDriveAppFolderId(Context context) {
        return getPreferences(context).getString(PREF_DRIVE_APP_FOLDER_ID, null);
    }

    /**
     * Always returns true, for the same reason as saveChosenAccount.
     */
    public static boolean saveDriveAppFolderId(Context context, String value) {
        getPreferences(context).edit().putString(PREF_DRIVE_APP_FOLDER_ID, value).apply();
        return true;
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Return a preference key name that is scoped to the currently logged in account */
    private static String getAccountScopedKey(Context context, String key) {
        return isSignedIn(context) ? prefixKey(getChosenAccount(context), key) : null;
    }
}
