package com.google.android.gms.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Google Play services sign-in (its client talks to the Play services app, which this
 * host has not), with only the members the app calls. getToken gives the account's ID token for the
 * scope (the server client), which the Cognito identity replacement accepts as a login; with no
 * account it fails.
 */
public final class GoogleAuthUtil {
    public static String getToken(Context context, String account, String scope, Bundle extras)
            throws java.io.IOException, GoogleAuthException {
        if (account == null || account.isEmpty()) {
            throw new GoogleAuthException("no account");
        }
        return "id-token:" + account + ":" + scope;
    }

    /** The form the Google API client's account credential calls. */
    public static String getToken(Context context, String account, String scope)
            throws java.io.IOException, GoogleAuthException {
        return getToken(context, account, scope, null);
    }

    /** Tokens here never expire, so there is nothing to drop. */
    public static void invalidateToken(Context context, String token) {
    }

    private GoogleAuthUtil() {
    }
}
