package com.quateno.triplogger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.triplogger.database.TripLogDatabase;
import com.quateno.triplogger.datatype.NameValue;
import com.quateno.triplogger.datatype.SumCount;
import com.quateno.triplogger.datatype.trip.AbstractTripData;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Trip Data Store
 */
public class TripStore {

    protected static TripStore instance = null;

    protected TripLogDatabase database = null;
    protected Class             entityClass = null;
    protected ExecutorService   executor = null;

    /**
     * Help clean up after instance is no longer needed
     */
    public static void destroy() {

        if (instance != null) {

            TripLogDatabase.release();

            // shutdownNow interrupts the running task and drops queued ones. Clearing the instance
            // lets a later initialize build a new store with a new executor. Until then
            // getInstance returns null.
            instance.executor.shutdownNow();
            instance = null;
        }
    } // destroy

    public static void initialize(Context context) {

        // Later calls are ignored, including their context.
        if (instance == null) {

            TripLogDatabase.open(context);
            instance = new TripStore();
        }
    } //initialize

    public static TripStore getInstance() {

        return instance;
    }

    private TripStore() {

        // Requires TripLogDatabase.open to have run, which initialize does just before
        // constructing the store.
        database = TripLogDatabase.getInstance();

        // all database work runs in order on a single thread
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Store measurements for a given trip
     * @param sumCounts Measurements
     */
    private void insertSumCounts(SumCount[] sumCounts) {

        // Empty input is rejected before any entry is written.
        if (sumCounts.length == 0) {
            throw new IllegalArgumentException(BaseApplication.getInstance().getString(StringIds.measurements_not_enough));
        }

        for (SumCount entry : sumCounts) {

            database.upsertSumCount(entry.getTripID(),
                                    entry.getKey(),
                                    entry.getSum(),
                                    entry.getCount(),
                                    entry.getTripUniversalID());
        }
    } //insertSumCounts

    /**
     * Store measurements for a given trip
     * @param sumCounts Measurements
     */
    private void replaceSumCounts(SumCount[] sumCounts) {

        if (sumCounts.length == 0) {
            throw new IllegalArgumentException(BaseApplication.getInstance().getString(StringIds.measurements_not_enough));
        }

        for (SumCount entry : sumCounts) {

            database.upsertSumCount(entry.getTripID(),
                                    entry.getKey(),
                                    entry.getSum(),
                                    entry.getCount(),
                                    entry.getTripUniversalID());
        }
    } //replaceSumCounts

    /**
     * Get a cursor containing the measurements of a trip pending sync
     * @param tripId Trip ID
     * @return Cursor to measurements
     */
    public Cursor getTripCursor(long tripId) {

        // Runs directly on the calling thread, not through the executor.
        return database.getSumCountsPendingSync(tripId);
    } //getTripCursor


    /**
     * Insert a new trip row from the begin values of the trip and store the new row ID on the trip
     * @param tripData Trip Data
     */
    public void insertTrip(final AbstractTripData tripData) {

        Future<Long> future;

        try {

            future = executor.submit(new Callable<Long>() {

                @Override
                public Long call() {
                    // Only the begin latitude, longitude and timestamp come from the trip. Every
                    // other value starts as an empty string, zero or null until later updates fill
                    // it in.
                    return database.insertTrip(tripData.getTrip().getBeginLatitude(),
                                                    tripData.getTrip().getBeginLongitude(),
                                                    "",
                                                    0.0,
                                                    0.0,
                                                    "",
                                                    tripData.getTrip().getBeginTimestamp(),
                                                    0L,
                                                    0.0,
                                                    null,
                                                    0.0,
                                                    0L);
                }
            });

            // get() blocks the caller until the queued insert finishes. If the insert fails or the
            // wait is interrupted, setID is never called and the trip keeps whatever ID it had.
            tripData.getTrip().setID(future.get());

        } catch (InterruptedException | ExecutionException e) {
            // storage failures are ignored
        }

    } //insertTrip

    public void setEntityClass(Class entityClass) {

        this.entityClass = entityClass;
    }



    /**
     * Store NameValue items for a given trip
     * @param values Measurements
     */
    public void insertNameValues(final NameValue[] values) {

        // An empty array is rejected before anything is queued, which also keeps values[0] valid
        // below.
        if (values.length == 0) {
            throw new IllegalArgumentException(BaseApplication.getInstance().getString(StringIds.measurements_not_enough));
        }

        // The content values are built on the calling thread; only the database write is queued on
        // the executor.
        final ContentValues[] contentValues = new ContentValues[values.length];

        for(int i = 0; i < values.length; i++) {

            contentValues[i] = new ContentValues();
            contentValues[i].put("key", values[i].getKey());
            contentValues[i].put("value", values[i].getValue());
            contentValues[i].put("trip_universal_id", values[i].getTripUniversalID());
        }

        try {

            executor.submit(new Runnable() {
                @Override
                public void run() {

                    // Every row is stored under the trip ID of the first item, and the trip IDs of
                    // the other items are never read. All items passed together must belong to one
                    // trip.
                    database.insertNameValues(values[0].getTripID(), contentValues);
                }
            }).get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    } //insertNameValues

    /**
     * Update one column of a trip on the executor thread and wait for the result
     * @param id Database ID of item to update
     * @param columnName Which field from the item to update
     * @param value Value to set on the item
     * @return boolean indicates if the update was executed successfully, false on failure
     */
    public boolean updateValue(final long id,
                                 final String columnName,
                                 final Object value) {

        try {

            Future<Boolean> successStatus = executor.submit(new Callable<Boolean>() {

                @Override
                public Boolean call() {
                    return database.updateTripColumn(id, columnName, value);
                }
            });
            // Blocks until the queued update finishes. An interruption or a failure inside the
            // task ends in false.
            return successStatus.get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return false;
    } //updateValue


    /**
     * Merge the current trip with the prior trip in the database
     * @param tripData Current Trip
     * @param lastTripData Prior Trip
     * @return Result reported by the database
     */
    public boolean isSameTrip(final AbstractTripData tripData,
                                  final AbstractTripData lastTripData) {
        // Runs directly on the calling thread rather than through the executor, so it is not
        // ordered with queued work.
        return database.mergeTrips(tripData, lastTripData);
    } //isSameTrip

    /**
     * Get a cursor over the name/value items of a trip pending sync
     * @param id Trip ID
     * @return Cursor over trip data, or null on failure
     */
    public Cursor getCursorById(final long id) {

        try {

            Future<Cursor> cursor = executor.submit(new Callable<Cursor>() {

                @Override
                public Cursor call() {
                    return database.getNameValuesPendingSync(id);
                }
            });
            // The cursor is opened on the executor thread and handed back open, and the caller is
            // responsible for closing it. Null means the query failed or the wait was interrupted.
            return cursor.get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    } //getCursorById

    /**
     * Update the columns of the trip row and store its measurements on the executor thread,
     * waiting until the work is done.
     *
     * @param tripData  data object containing the values to store
     */
    public void updateTripBegin(final AbstractTripData tripData) {

        // A null trip is rejected on the calling thread before any work is queued. This reuses the
        // measurements message.
        if (tripData == null) {
            throw new IllegalArgumentException(BaseApplication.getInstance().getString(StringIds.measurements_not_enough));
        }

        try {

            executor.submit(new Runnable() {
                @Override
                public void run() {

                    // Each column is written by its own call, thirteen in all. They cover the begin
                    // values, the end values, the category and the car, even though the method name
                    // mentions only the begin.
                    database.updateTripColumn(tripData.getTrip().getID(),
                            "begin_location_name",
                            tripData.getTrip().getBeginLocationName());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "begin_latitude",
                            tripData.getTrip().getBeginLatitude());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "begin_longitude",
                            tripData.getTrip().getBeginLongitude());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "begin_time",
                            tripData.getTrip().getBeginTimestamp());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "end_location_name",
                            tripData.getTrip().getEndLocationName());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "end_latitude",
                            tripData.getTrip().getEndLatitude());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "end_longitude",
                            tripData.getTrip().getEndLongitude());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "end_time",
                            tripData.getTrip().getEndTimestamp());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "distance_from_location_service",
                            tripData.getTrip().getDistanceFromLocation());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "display_value",
                            tripData.getTrip().getDisplayValue());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "category",
                            tripData.getTrip().getCategory());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "car_id",
                            tripData.getTrip().getCarID());

                    database.updateTripColumn(tripData.getTrip().getID(),
                            "car_universal_id",
                            tripData.getTrip().getCarUniversalID());


                    // Runs on the executor thread after every column update above. An empty
                    // measurement array therefore throws only here, after the columns are written.
                    // The exception reaches the caller as an ExecutionException and is dropped, so
                    // the column updates stay in place.
                    insertSumCounts(tripData.sumCounts);
                }
            }).get();

        } catch (InterruptedException | ExecutionException e) {
            // storage failures are ignored
        }

    } //updateTripBegin

    public Object createEntity() {

        Object entity = null;
        try {
            // Requires setEntityClass to have been called first. newInstance needs an accessible
            // no-argument constructor, and the result is null when instantiation fails.
            entity = entityClass.newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return entity;
    }

    /**
     * Update the end values of the trip row and store its measurements on the executor thread,
     * waiting until the work is done.
     *
     * @param tripData  data object containing the values to store
     */
    public void updateTripEnd(final AbstractTripData tripData) {

        if (tripData == null) {
            throw new IllegalArgumentException(BaseApplication.getInstance().getString(StringIds.measurements_not_enough));
        }

        try {

            executor.submit(new Runnable() {
                @Override
                public void run() {

                    ContentValues tripContentValues = new ContentValues();

                    tripContentValues.put("end_location_name", tripData.getTrip().getEndLocationName());
                    tripContentValues.put("end_latitude", tripData.getTrip().getEndLatitude());
                    tripContentValues.put("end_longitude", tripData.getTrip().getEndLongitude());
                    tripContentValues.put("end_time", tripData.getTrip().getEndTimestamp());
                    tripContentValues.put("distance_from_location_service", tripData.getTrip().getDistanceFromLocation());
                    tripContentValues.put("display_value", tripData.getTrip().getDisplayValue());
                    // The cast selects the byte[] overload, so an explicit null for the image
                    // column goes into the same single update.
                    tripContentValues.put("image", (byte[])null);

                    // Unlike updateTripBegin, the end values are sent together in one call.
                    database.updateTripValues(tripData.getTrip().getID(), tripContentValues);

                    // Runs after the row update in the same task. With an empty measurement array
                    // the end values are already stored when the exception is thrown, and the
                    // caller never sees it.
                    replaceSumCounts(tripData.sumCounts);
                }
            }).get();

        } catch (InterruptedException | ExecutionException e) {
            // storage failures are ignored
        }
    } //updateTripEnd

    public Cursor getTripsCursor() {

        // Runs directly on the calling thread, not through the executor.
        return database.getUnsyncedTrips();
    }

    public TripLogDatabase getDatabase() {

        return database;
    }
}
