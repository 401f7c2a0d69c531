/*
 * A sync stage for cars that does its own work first and then forwards each call to an optional
 * next SyncService. A push uploads local car rows changed since the last push to DynamoDB, then
 * has the database delete pending cars. A pull scans for remote cars changed since the last pull
 * and merges them into the local database, selecting one if none is selected. Identity changes
 * reassign the last-modified owner of local rows and reset both sync timestamps through the
 * backend manager.
 */
package com.quateno.car;

import android.database.Cursor;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedScanList;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.quateno.backend.sync.SyncService;
import com.quateno.backend.user.User;
import com.quateno.car.model.Car;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class CarSyncer implements SyncService {

    /**
     * The next stage in the chain. When it is null, every callback stops after this class's own
     * work.
     */
    SyncService delegate;

    public CarSyncer(SyncService delegate) {
        this.delegate = delegate;
    }

    /**
     * Walks every row changed since lastPushTime, reusing one Car object that is refilled from
     * each cursor row.
     */
    private void uploadCars(long lastPushTime, DynamoDBMapper sync) {
        Cursor cursor = CarManager.getCarDataManager().getCarsModifiedSince(lastPushTime);
        try {
            if (cursor.moveToFirst()) {
                Car car = new Car();
                do {
                    car.init(cursor);
                    // Null, empty and whitespace-only IDs all take this branch. For example, an ID
                    // of "  " is set to null before the save, while an ID that is already null is
                    // left as is. After the save the car is written back to its local row with
                    // updateCar.
                    if (car.getUniversalID() == null || car.getUniversalID().isEmpty() || car.getUniversalID().trim().isEmpty()) {
                        if (car.getUniversalID() != null)
                            car.setUniversalID(null);
                        sync.save(car);
                        CarManager.getCarDataManager().updateCar(car);
                    } else {
                        // For cars that have an ID, UPDATE_SKIP_NULL_ATTRIBUTES makes null fields
                        // on this object leave the matching remote attributes untouched instead of
                        // removing them.
                        sync.save(car, new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE_SKIP_NULL_ATTRIBUTES));
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when a save throws.
            cursor.close();
        }
    }

    /**
     * Scans the table with a filter. last_modified_by must contain the current user ID, and
     * last_modified must be greater than lastPullTime. Attribute names go through the #a and #b
     * placeholders and values through :val1 and :val2.
     */
    private void downloadCars(long lastPullTime, DynamoDBMapper sync) {
        Map<String,String> eav = new HashMap<>();
        eav.put("#a", "last_modified_by");
        eav.put("#b", "last_modified");

        Map<String, AttributeValue> eav_val = new HashMap<>();
        eav_val.put(":val1", new AttributeValue().withS(CarManager.getBackendManager().getUserId()));
        eav_val.put(":val2", new AttributeValue().withN(String.valueOf(lastPullTime)));

        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression()
                .withExpressionAttributeNames(eav)
                .withExpressionAttributeValues(eav_val)
                .withFilterExpression("(contains (#a, :val1)) AND (#b > :val2)");

        // The paginated list loads further pages lazily as the loop advances, so network calls can
        // happen during iteration.
        PaginatedScanList<Car> pendingRecords = sync.scan(Car.class, scanExpression);
        boolean changesFound = false;
        Car topCar = null;
        for (Car car : pendingRecords) {
            // status 1 marks a car deleted remotely
            if (car.getStatus() == 1) {
                CarManager.getCarDataManager().deleteCarByUniversalId(car.getUniversalID());
            } else {
                // Tries an update by universal ID first. A result of zero or less means no local
                // row matched, so the car is inserted instead.
                if (CarManager.getCarDataManager().updateCarByUniversalId(car) <= 0) {
                    CarManager.getCarDataManager().insertCar(car);
                }
                if (!changesFound)
                    topCar = car;
                changesFound = true;
            }
        }

        // Only added or updated cars count. If none is selected locally, the first of them in scan
        // order becomes the selection.
        if (changesFound && CarManager.getCurrentCar() == null) {
            CarManager.getCurrentCarHolder().setCar(topCar);
        }
    }

    @Override
    public void onServiceError() {
        if (delegate != null)
            delegate.onServiceError();
    }

    @Override
    public void pushRecords(long lastPushTime, long pushTimeGmt, DynamoDBMapper sync) throws IOException {
        uploadCars(lastPushTime, sync);
        // Runs only after the upload loop has finished without throwing, and before the delegate
        // is called.
        CarManager.getCarDataManager().deletePendingCars();
        if (delegate != null)
            delegate.pushRecords(lastPushTime, pushTimeGmt, sync);
    }

    @Override
    public void onIdentityResolved(String userId) {
        // Passes an empty previous ID, where saveUser passes prevId. Both timestamps are then
        // reset before the delegate is told.
        CarManager.getCarDataManager().reassignLastModifiedBy("", userId);
        CarManager.getBackendManager().resetPullTimestamp();
        CarManager.getBackendManager().resetPushTimestamp();
        if (delegate != null)
            delegate.onIdentityResolved(userId);
    }

    @Override
    public void saveUser(String prevId, String newId, User user) throws ExecutionException {
        // The same steps as onIdentityResolved, but rows are reassigned from prevId, and the user
        // object is passed on to the delegate.
        CarManager.getCarDataManager().reassignLastModifiedBy(prevId, newId);
        CarManager.getBackendManager().resetPullTimestamp();
        CarManager.getBackendManager().resetPushTimestamp();
        if (delegate != null)
            delegate.saveUser(prevId, newId, user);
    }

    @Override
    public void pullRecords(long lastPullTime, long pullTimeGmt, DynamoDBMapper sync) {
        downloadCars(lastPullTime, sync);
        if (delegate != null)
            delegate.pullRecords(lastPullTime, pullTimeGmt, sync);
    }
}
