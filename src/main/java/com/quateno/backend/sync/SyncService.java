package com.quateno.backend.sync;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.quateno.backend.user.User;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Service to pull and synchronize data with server
 */
public interface SyncService {

    /**
     * Called when the sync process has finished
     */
    void onServiceError();

    /**
     *
     * Sync process connected to server and ready to push data
     *
     * @param lastTimestamp timestamp of last push attempt
     * @param serverTime time on server
     * @param mapper dynamo db mapper to store records
     * @throws IOException when stream operations happen
     */
    void pushRecords(long lastTimestamp, long serverTime, DynamoDBMapper mapper) throws IOException;

    /**
     * Identity of user is resolved from cognito api
     * @param identity user identity
     */
    void onIdentityResolved(String identity);

    /**
     * Declared to throw ExecutionException, so a failed save reaches whoever calls it; none of the
     * sync steps in SyncManager invoke this method, and they report only through SyncListener.
     */
    void saveUser(String oldId, final String newId, User user) throws ExecutionException;

    /**
     *
     * Sync process connected to server and ready to pull data
     *
     * @param lastTimestamp timestamp of last pull attempt
     * @param serverTime time on server
     * @param mapper dynamo db mapper to store records
     */
    void pullRecords(long lastTimestamp, long serverTime, DynamoDBMapper mapper);
}
