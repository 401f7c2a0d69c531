/*
 * Acts as one link in a chain of SyncService handlers: each callback does its profile work and
 * then forwards to next, when one was given. A push uploads local rows changed since the last sync
 * through the DynamoDB mapper, then purges local rows with status 1. A pull scans remote records
 * last modified by the current user after the last sync and merges them into the local table.
 * saveUser finds remote profiles by email and hands the resolved universal id, not the given one,
 * down the chain.
 */
package com.quateno.backend.user;

import android.database.Cursor;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.quateno.backend.BackendHolder;
import com.quateno.backend.sync.SyncService;
import com.quateno.baselibrary.abed.AppInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class UserSyncHandler implements SyncService {

    /**
     * May be null, which makes this handler the end of the chain.
     */
    SyncService next;

    public UserSyncHandler(SyncService next) {
        this.next = next;
    }
    @Override
    public void onIdentityResolved(String newUserId) {
        // Rows whose last_modified_by is the empty string are reassigned to the new id and
        // restamped, which makes them candidates for the next upload.
        BackendHolder.getUserDatabase().updateLastModifiedBy("", newUserId);
        BackendHolder.getSyncManager().resetPullTimestamp();
        BackendHolder.getSyncManager().resetPushTimestamp();
        if (next != null)
            next.onIdentityResolved(newUserId);

    }

    @Override
    public void pushRecords(long lastSync, long serverTime, DynamoDBMapper mapper) throws IOException {
        // Uploading runs before the purge, so status-1 rows changed since lastSync reach the
        // remote table before their local copies are deleted.
        uploadLocalUsers(lastSync, mapper);
        BackendHolder.getUserDatabase().deleteSyncedUsers();
        if (next != null)
            next.pushRecords(lastSync, serverTime, mapper);
    }

    @Override
    public void pullRecords(long lastSync, long serverTime, DynamoDBMapper mapper) {
        downloadRemoteUsers(lastSync, mapper);
        if (next != null)
            next.pullRecords(lastSync, serverTime, mapper);
    }

    @Override
    public void saveUser(String oldID, String newID, User user) throws ExecutionException {
        DynamoDBMapper mapper = BackendHolder.getSyncManager().getMapper();
        String masterUID = resolveUniversalId(user, newID, mapper);

        // A null, empty or whitespace-only id aborts with an ExecutionException wrapping a new
        // IOException. In that case the timestamps are not reset and later handlers are not
        // called.
        if (masterUID == null || masterUID.isEmpty() || masterUID.trim().isEmpty())
            throw new ExecutionException("INVALID MASTER UID", new IOException());
        BackendHolder.getSyncManager().resetPullTimestamp();
        BackendHolder.getSyncManager().resetPushTimestamp();

        if (next != null)
            next.saveUser(oldID, masterUID, user);
    }

    /**
     * Scans the remote table for records whose account_name equals the user's email. A remote copy
     * with status 1 only removes its local counterpart. Each other match receives the new id and
     * is updated locally by universal_id, or inserted with its universal id as last_modified_by
     * when no local row changed. The method returns the universal id of the user it ends on, which
     * can be null.
     */
    private String resolveUniversalId(User user, String newUid, DynamoDBMapper mapper) {

        boolean hasMatches = false;
        Map<String, String> nameMap = new HashMap<>();
        nameMap.put("#a", "account_name");
        Map<String, AttributeValue> valueMap = new HashMap<>();
        valueMap.put(":val1", new AttributeValue().withS(user.getEmail()));

        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression()
                .withExpressionAttributeNames(nameMap)
                .withExpressionAttributeValues(valueMap)
                .withFilterExpression("(#a = :val1)");

        List<User> scanResult = mapper.scan(User.class, scanExpression);
        for (User mastercopy : scanResult) {
            if (mastercopy.getStatus() == 1) {
                BackendHolder.getUserDatabase().deleteByUniversalId(mastercopy.getUniversalID());
                continue;
            }
            // Store the new id in the field that belongs to the running app variant
            if (AppInfo.getAppVariant() == 12)
                mastercopy.setFuelEconomyID(newUid);
            else if (AppInfo.getAppVariant() == 13)
                mastercopy.setDashboardID(newUid);
            else if (AppInfo.getAppVariant() == 14)
                mastercopy.setDiagnosticsID(newUid);
            else if (AppInfo.getAppVariant() == 15)
                mastercopy.setExpenseID(newUid);
            else if (AppInfo.getAppVariant() == 11)
                mastercopy.setFePluginID(newUid);
            int result = BackendHolder.getUserDatabase().updateUser(mastercopy);
            if (result <= 0)
                BackendHolder.getUserDatabase().insertUserWithTimestamp(mastercopy,
                        BackendHolder.getSyncManager().nextTimestamp(), mastercopy.getUniversalID());
            // With several live matches, the last one scanned decides the returned id.
            user = mastercopy;
            hasMatches = true;
        }
        // Also taken when every match had status 1, so the caller's user is saved remotely and
        // inserted locally.
        if (!hasMatches) {
            if (AppInfo.getAppVariant() == 12)
                user.setFuelEconomyID(newUid);
            else if (AppInfo.getAppVariant() == 13)
                user.setDashboardID(newUid);
            else if (AppInfo.getAppVariant() == 14)
                user.setDiagnosticsID(newUid);
            else if (AppInfo.getAppVariant() == 15)
                user.setExpenseID(newUid);
            else if (AppInfo.getAppVariant() == 11)
                user.setFePluginID(newUid);
            mapper.save(user);

            BackendHolder.getUserDatabase().insertUserWithTimestamp(user,
                    BackendHolder.getSyncManager().nextTimestamp(), user.getUniversalID());
        }
        return user.getUniversalID();
    }

    @Override
    public void onServiceError() {
        if (next != null)
            next.onServiceError();
    }

    /**
     * Saves each local row modified after lastSync. A blank universal id is replaced with null
     * before a plain save. The row is then written back by _id, because universal_id cannot locate
     * it. Rows that already have an id are saved with UPDATE_SKIP_NULL_ATTRIBUTES, so null local
     * fields leave the remote attributes untouched.
     */
    private void uploadLocalUsers(long lastSync, DynamoDBMapper mapper) {

        Cursor cursor = BackendHolder.getUserDatabase().queryModifiedSince(lastSync);
        try {
            if (cursor.moveToFirst()) {
                // A single User is reused; init overwrites it from each cursor row.
                User user = new User();
                do {
                    user.init(cursor);
                    if (user.getUniversalID() == null || user.getUniversalID().isEmpty()
                            || user.getUniversalID().trim().isEmpty()) {
                        if (user.getUniversalID() != null)
                            user.setUniversalID(null);
                        mapper.save(user);
                        BackendHolder.getUserDatabase().updateUserById(user);
                    } else
                        mapper.save(user, new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE_SKIP_NULL_ATTRIBUTES));
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when a save throws.
            cursor.close();
        }
    }

    /**
     * Pulls only records written by the current user id with last_modified above lastSync. For
     * example, with lastSync 500, a record stamped 600 is applied and one stamped 500 is skipped.
     * Status 1 removes the local copy; otherwise an update by universal_id that changes no row
     * falls back to an insert.
     */
    private void downloadRemoteUsers(long lastSync, DynamoDBMapper mapper) {

        Map<String, String> nameMap;
        Map<String, AttributeValue> valueMap = new HashMap<>();

        nameMap = new HashMap<>();
        nameMap.put("#a", "last_modified_by");
        nameMap.put("#b", "last_modified");

        valueMap.put(":val1", new AttributeValue().withS(BackendHolder.getSyncManager().getUserId()));
        // The cutoff is sent as a numeric attribute, so the comparison with last_modified is
        // numeric rather than textual.
        valueMap.put(":val2", new AttributeValue().withN(String.valueOf(lastSync)));

        DynamoDBScanExpression scanExp = new DynamoDBScanExpression()
                .withExpressionAttributeNames(nameMap)
                .withExpressionAttributeValues(valueMap)
                .withFilterExpression("(#a = :val1) AND (#b > :val2)");


        List<User> scanResult = mapper.scan(User.class, scanExp);
        for (User user : scanResult) {
            if (user.getStatus() == 1)
                BackendHolder.getUserDatabase().deleteByUniversalId(user.getUniversalID());
            else {
                int result = BackendHolder.getUserDatabase().updateUser(user);
                if (result <= 0)
                    BackendHolder.getUserDatabase().insertUser(user);
            }
        }
    }
}
