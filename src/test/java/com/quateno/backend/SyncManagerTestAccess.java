/*
 * Forwards to SyncManagerTest's static helpers so tests in other packages can start the
 * replacement AWS backend and run one sync.
 */
package com.quateno.backend;

import android.content.Context;

import org.soltetec.stubs.AwsReplacementServer;

/** Starts the backend for the tests of other packages. */
public class SyncManagerTestAccess {
    /**
     * Passes null as the next SyncService, the same as the two-argument form called with null.
     */
    public static AwsReplacementServer startBackend(Context context) throws Exception {
        return SyncManagerTest.startBackend(context, null);
    }

    public static AwsReplacementServer startBackend(Context context, com.quateno.backend.sync.SyncService next) throws Exception {
        return SyncManagerTest.startBackend(context, next);
    }

    /** Runs one sync and gives what the listener heard. */
    public static String sync() throws InterruptedException {
        return SyncManagerTest.sync();
    }
}
