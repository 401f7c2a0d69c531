package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services sign-in (its client talks to the Play services app, which this
 * host has not), with only the members the app calls. A result that is either ready now or handed
 * to its callback when ready.
 */
public class OptionalPendingResult<R> {
    private R result;
    private ResultCallback<R> callback;

    public synchronized boolean isDone() {
        return result != null;
    }

    public synchronized R get() {
        // Gives null while pending, where Play services throws IllegalStateException.
        return result;
    }

    public synchronized void setResultCallback(ResultCallback<R> callback) {
        this.callback = callback;
        if (result != null) {
            callback.onResult(result);
        }
    }

    /** Completes the pending result, telling the callback if one is set. */
    public void setResult(R value) {
        ResultCallback<R> waiting;
        synchronized (this) {
            result = value;
            waiting = callback;
        }
        if (waiting != null) {
            waiting.onResult(value);
        }
    }
}
