package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services sign-in (its client talks to the Play services app, which this
 * host has not), with only the members the app calls. The status of a result: 0 success, 4 sign-in
 * required, 12501 cancelled.
 */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        // Only 0; Play services also counts negative codes.
        return statusCode == 0;
    }
}
