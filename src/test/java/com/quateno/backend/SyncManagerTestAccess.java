package com.quateno.backend;

import android.content.Context;

import org.soltetec.stubs.AwsReplacementServer;

/** Starts the backend for the tests of other packages. */
public class SyncManagerTestAccess {
    public static AwsReplacementServer startBackend(Context context) throws Exception {
        return SyncManagerTest.startBackend(context);
    }
}
