package com.google.android.gms.common.api;

/** Stand-in for Google Play services sign-in (its client talks to the Play services app, which this host
 * has not), with only the members the app calls. */
public interface ResultCallback<R> {
    void onResult(R result);
}
