package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Stand-in for Google Play services' recoverable auth error, which the Google API client's account
 * credential catches; the stand-in never throws it.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
