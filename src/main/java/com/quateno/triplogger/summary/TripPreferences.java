/*
 * Syncs local trips and their sum-count summaries with DynamoDB through DynamoDBMapper, and
 * uploads trip images through DriveHelper. Each SyncService call does its own work first and then
 * passes the same arguments to an optional delegate, so services can be chained. Pushing sends
 * rows changed after the last sync and writes the saved objects back into the local database.
 * Pulling scans for items this user modified after the last sync, then deletes or upserts them
 * locally. When the identity changes, the last-modified-by value of local rows is rewritten and
 * both sync timestamps are reset.
 */
package com.quateno.triplogger.summary;

import android.content.Context;
import android.database.Cursor;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.quateno.backend.signin.DriveHelper;
import com.quateno.backend.signin.SignInPreferences;
import com.quateno.backend.sync.SyncService;
import com.quateno.backend.user.User;
import com.quateno.baselibrary.fps.FileUtils;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.datatype.SumCount;
import com.quateno.triplogger.datatype.trip.Trip;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Class for synchronizing trip
 */
public class TripPreferences implements SyncService {
    /**
     * Next service in the chain. It may be null, and each overridden method checks it before
     * forwarding, only after doing its own work.
     */
    SyncService delegate;

    /**
     * Constructor given sync to invoke at the end of the current sync
     * @param delegate sync to invoke at the end of the current sync
     */
    public TripPreferences(SyncService delegate) {
        this.delegate = delegate;
    }

    /**
     * Push trips
     * @param lastSyncTS last synchronization time
     * @param client database to store the data
     * @throws IOException
     */
    private void pushTrips(long lastSyncTS, final DynamoDBMapper client) throws IOException {
        // Only rows changed after lastSyncTS are pushed. The cursor is closed however the push
        // ends.
        Cursor cursor = TripLogger.getTripStore().getDatabase().getTripsModifiedAfter(lastSyncTS);
        try {
            if (cursor.moveToFirst()) {
                final Trip trip = new Trip();
                do {
                        // A single Trip object is re-filled for every row, so each save and local
                        // update must finish before the next row is read.
                        trip.init(cursor);
                        // Save the trip
                        if (trip.getUniversalID() != null && !trip.getUniversalID().isEmpty() && !trip.getUniversalID().trim().isEmpty()) {
                            // With a non-blank universal ID, the trip is saved with
                            // UPDATE_SKIP_NULL_ATTRIBUTES, which leaves remote attributes
                            // unchanged wherever the local value is null.
                            DynamoDBMapperConfig config = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE_SKIP_NULL_ATTRIBUTES);
                            client.save(trip, config);
                        }
                        else {
                            // A blank ID, such as spaces only, is set to null before the plain
                            // save. The trip is then written back locally twice: first the full
                            // row, then its universal ID as the save left it.
                            if (trip.getUniversalID() != null && (trip.getUniversalID().isEmpty() || trip.getUniversalID().trim().isEmpty())) {
                                trip.setUniversalID(null);
                            }
                            client.save(trip);
                            TripLogger.getTripStore().getDatabase().updateTrip(trip);
                            // Update the local database
                            TripLogger.getTripStore().getDatabase().updateTripUniversalId(trip);
                        }

                        // Upload the trip image
                        if (trip.getImagePath() != null && !trip.getImagePath().trim().isEmpty()) {
                            // Images are uploaded only while signed in. The local file is found
                            // from the stored path, which also serves as the remote name, with
                            // type image/png.
                            Context context = TripLogger.getContext();
                            if (SignInPreferences.isSignedIn(context)) {
                                DriveHelper.uploadFile(context, new File(FileUtils.getExternalFilePath(context, trip.getImagePath())), trip.getImagePath(), "", "image/png");
                            }
                        }

                        // Upload the speed chart image
                        if (trip.getSpeedChartImagePath() != null && !trip.getSpeedChartImagePath().trim().isEmpty()) {
                            Context context = TripLogger.getContext();
                            if (SignInPreferences.isSignedIn(context)) {
                                DriveHelper.uploadFile(context, new File(FileUtils.getExternalFilePath(context, trip.getSpeedChartImagePath())), trip.getSpeedChartImagePath(), "", "image/png");
                            }
                        }
                }
                while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
    }


    /**
     * Push sum counts
     * @param lastSyncTS last synchronization time
     * @param client database to store the data
     */
    private void pushSumCounts(long lastSyncTS, final DynamoDBMapper client) {
        // As in pushTrips, only sum counts modified after lastSyncTS are read, and the finally
        // block closes the cursor even when a save throws.
        Cursor cursor = TripLogger.getTripStore().getDatabase().getSumCountsModifiedAfter(lastSyncTS);
        try {
            if (cursor.moveToFirst()) {
                final SumCount sumCount = new SumCount();
                do {
                    sumCount.init(cursor);
                    // Save the sum count
                    if (sumCount.getUniversalID() != null && !sumCount.getUniversalID().isEmpty() && !sumCount.getUniversalID().trim().isEmpty()) {
                        DynamoDBMapperConfig config = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE_SKIP_NULL_ATTRIBUTES);
                        client.save(sumCount, config);
                    }
                    else {
                        // In this branch any non-null ID is blank, so it is cleared before the
                        // plain save, and the saved object is then written back through
                        // updateSumCount.
                        if (sumCount.getUniversalID() != null) {
                            sumCount.setUniversalID(null);
                        }
                        client.save(sumCount);
                        TripLogger.getTripStore().getDatabase().updateSumCount(sumCount);
                        }
                }
                while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
    }


    /**
     * Pull trips
     * @param lastSyncTS last synchronization time
     * @param client database to store the data
     */
    private void pullTrips(long lastSyncTS, DynamoDBMapper client) {
        // The filter keeps items whose last_modified_by contains this user's ID and whose
        // last_modified is strictly greater than lastSyncTS. The #a and #b placeholders name those
        // attributes, while :val1, a string, and :val2, a number, supply the values.
        Map<String, String> attributeNames = new HashMap<>();
        attributeNames.put("#a", "last_modified_by");
        attributeNames.put("#b", "last_modified");
        Map<String, AttributeValue> eav = new HashMap<>();
        eav.put(":val1", new AttributeValue().withS(TripLogger.getSyncManager().getUserId()));
        eav.put(":val2", new AttributeValue().withN(String.valueOf(lastSyncTS)));
        String filterExpression = "(contains (#a, :val1)) AND (#b > :val2)";
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
        scanExpression.withExpressionAttributeNames(attributeNames);
        scanExpression.withExpressionAttributeValues(eav);
        scanExpression.withFilterExpression(filterExpression);
        // A DynamoDB scan reads the table and filters after reading, and the mapper's result list
        // loads further pages as the loop iterates it.
        List<Trip> trips = client.scan(Trip.class, scanExpression);
        for (Trip trip : trips) {
            // Status 1 removes the local trip. Any other status is an upsert: update by universal
            // ID, and insert when no row was updated.
            if (trip.getStatus() == 1) {
                TripLogger.getTripStore().getDatabase().removeTripByUniversalId(trip.getUniversalID());
            }
            else {
                if (TripLogger.getTripStore().getDatabase().updateTripByUniversalId(trip) <= 0) {
                    TripLogger.getTripStore().getDatabase().addTrip(trip);
                }
            }
        }
    }


    /**
     * Pull sum counts
     * @param lastSyncTS last synchronization time
     * @param client database to store the data
     */
    private void pullSumCounts(long lastSyncTS, DynamoDBMapper client) {
        Map<String, String> attributeNames = new HashMap<>();
        attributeNames.put("#a", "last_modified_by");
        attributeNames.put("#b", "last_modified");
        Map<String, AttributeValue> eav = new HashMap<>();
        eav.put(":val1", new AttributeValue().withS(TripLogger.getSyncManager().getUserId()));
        eav.put(":val2", new AttributeValue().withN(String.valueOf(lastSyncTS)));
        String filterExpression = "(contains (#a, :val1)) AND (#b > :val2)";
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
        scanExpression.withExpressionAttributeNames(attributeNames);
        scanExpression.withExpressionAttributeValues(eav);
        scanExpression.withFilterExpression(filterExpression);

        List<SumCount> sumCounts = client.scan(SumCount.class, scanExpression);
        for (SumCount sumCount : sumCounts) {
            if (sumCount.getStatus() == 1) {
                TripLogger.getTripStore().getDatabase().deleteSumCountByUniversalId(sumCount.getUniversalID());
            }
            else {
                // The remote item links to its trip by universal ID, and the local trip ID is
                // looked up from it; when the trip is not stored locally, the received trip ID is
                // kept.
                Trip trip = TripLogger.getTripStore().getDatabase().findTripByUniversalId(sumCount.getTripUniversalID());
                if (trip != null) {
                    sumCount.setTripID(trip.getID());
                }
                if (TripLogger.getTripStore().getDatabase().updateSumCountByUniversalId(sumCount) <= 0) {
                    TripLogger.getTripStore().getDatabase().insertSumCount(sumCount);
                }
            }
        }
    }


    @Override
    public void onServiceError() {
        // This service does no work of its own on an error and only forwards it.
        if (delegate != null) {
            delegate.onServiceError();
        }
    }


    @Override
    public void pushRecords(long lastSyncTS, long currentSyncTS, DynamoDBMapper client) throws IOException {
        // Trips and then sum counts are pushed before trips pending delete are removed locally,
        // and the delegate then pushes with the same timestamps.
        pushTrips(lastSyncTS, client);
        pushSumCounts(lastSyncTS, client);
        TripLogger.getTripStore().getDatabase().deleteTripsPendingDelete();

        if (delegate != null) {
            delegate.pushRecords(lastSyncTS, currentSyncTS, client);
        }
    }


    @Override
    public void onIdentityResolved(String privateUserId) {
        // Trips, sum counts and name values whose last-modified-by is empty all get the private
        // user ID as their new owner.
        TripLogger.getTripStore().getDatabase().updateTripLastModifiedBy("", privateUserId);
        TripLogger.getTripStore().getDatabase().updateSumCountLastModifiedBy("", privateUserId);
        TripLogger.getTripStore().getDatabase().updateNameValueLastModifiedBy("", privateUserId);

        // Both sync timestamps are reset after the owner rewrite and before the delegate runs, so
        // the next push and pull start from the reset point instead of the last sync time.
        TripLogger.getSyncManager().resetPullTimestamp();
        TripLogger.getSyncManager().resetPushTimestamp();

        if (delegate != null) {
            delegate.onIdentityResolved(privateUserId);
        }
    }


    @Override
    public void saveUser(String userId, String privateUserId, User user) throws ExecutionException {
        // Same steps as onIdentityResolved, except that rows owned by userId, not empty ones, are
        // moved to privateUserId.
        TripLogger.getTripStore().getDatabase().updateTripLastModifiedBy(userId, privateUserId);
        TripLogger.getTripStore().getDatabase().updateSumCountLastModifiedBy(userId, privateUserId);
        TripLogger.getTripStore().getDatabase().updateNameValueLastModifiedBy(userId, privateUserId);

        TripLogger.getSyncManager().resetPullTimestamp();
        TripLogger.getSyncManager().resetPushTimestamp();

        if (delegate != null) {
            delegate.saveUser(userId, privateUserId, user);
        }
    }

    @Override
    public void pullRecords(long lastSyncTS, long currentSyncTS, DynamoDBMapper client) {
        // Trips are pulled before sum counts, so pullSumCounts can find trips inserted by this
        // same pull when it maps trip universal IDs to local IDs.
        pullTrips(lastSyncTS, client);
        pullSumCounts(lastSyncTS, client);

        if (delegate != null) {
            delegate.pullRecords(lastSyncTS, currentSyncTS, client);
        }
    }
}
