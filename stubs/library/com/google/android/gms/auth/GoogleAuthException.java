package com.google.android.gms.auth;

/** Stand-in for Google Play services sign-in (its client talks to the Play services app, which this host
 * has not), with only the members the app calls. A token could not be had for the account. */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
