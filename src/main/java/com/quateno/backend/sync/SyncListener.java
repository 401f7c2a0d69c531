/*
 * Callback pair through which SyncManager reports a sync run's final outcome.
 */
package com.quateno.backend.sync;

public interface SyncListener {

    void onSyncSucceeded();
    void onSyncFailed();

}
