/*
 * Callbacks for a background task: onSuccess may throw ExecutionException to report failure;
 * onInterrupted, onFailure and onTimeout each receive the exception for their outcome, and
 * onComplete receives a Bundle.
 */
package com.quateno.baselibrary.fps;

import android.os.Bundle;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public interface BackgroundTaskCallback {
    /**
     * Runs on the task thread and fills the bundle. The other methods are posted to the looper of
     * the thread that called execute.
     */
    void onSuccess(Bundle bundle) throws ExecutionException ;
    void onInterrupted(InterruptedException e);
    void onFailure(ExecutionException e);
    void onTimeout(TimeoutException e);
    void onComplete(Bundle b);

}
