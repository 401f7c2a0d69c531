/*
 * Holds one process-wide SQLite helper over a single car profile table. open() creates it,
 * getInstance() returns it (null before open or after closeInstance), and closeInstance() releases
 * it. Each row has a status: 0 means not uploaded yet and 1 means marked for deletion.
 * markForDeletion sets a row to 1, and deletePendingCars later removes all status-1 rows for good.
 * getCarsModifiedSince and getCarsPendingUpload return raw cursors in creation order, and an
 * optional CarChangeListener is told of each mark and delete.
 */
package com.quateno.car.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quateno.backend.BackendHolder;
import com.quateno.baselibrary.database.DatabaseHelper;
import com.quateno.car.CarManager;
import com.quateno.car.model.Car;

public class CarProfileDatabase extends DatabaseHelper {

    /**
     * Single shared helper; null until open() runs and reset to null by closeInstance().
     */
    private static CarProfileDatabase instance = null;

    /**
     * Only one listener is held; setListener replaces it, and null turns notifications off.
     */
    private CarChangeListener listener;

    private CarProfileDatabase(Context context){
        // Schema version 2; onUpgrade only knows how to move from version 1 to 2.
        super(context, "CARPROFILES.db", 2);
    }

    public static void closeInstance(){
        if(instance != null){
            instance.closeDatabase();
            // Cleared after closing so that a later open() builds and opens a new helper.
            instance = null;
        }
    }

    public static void open(Context context){
        // Repeated calls do nothing while an instance exists, so a different context passed later
        // is ignored.
        if(instance == null) {
            instance = new CarProfileDatabase(context);
            instance.openDatabase();
        }
    }

    public static CarProfileDatabase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String DATABASE_CREATE = "CREATE TABLE car_profile_table( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "model_id INTEGER, " +
                "year INTEGER, " +
                "vin TEXT, " +
                "card_serial TEXT, " +
                "status INTEGER, " +
                "last_modified INTEGER, " +
                "last_modified_by TEXT, " +
                "timestamp_created INTEGER, " +
                "universal_id TEXT, " +
                "plate_number TEXT, " +
                "tank_capacity INTEGER, " +
                "extra BOLB, " +
                "image_path TEXT, " +
                "make_id INTEGER, " +
                "fuel_economy_method_id INTEGER, " +
                "engine_turbo_id INTEGER, " +
                "fuel_type_id INTEGER, " +
                "engine_displacement INTEGER, " +
                "volumetric_efficiency INTEGER, " +
                "torque_profile_name TEXT, " +
                "obd_vin TEXT, " +
                "weight INTEGER);";
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 tables lack the weight column; existing rows get 0 for it, while new installs
        // get the column straight from onCreate.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(
                    "ALTER TABLE car_profile_table" +
                            " ADD COLUMN weight INTEGER DEFAULT  0 ");
        }
    }

    /**
     * Soft-deletes one row: it reloads the row, sets status 1 and the modification stamp, writes
     * it back through updateCar and notifies the listener, all in one transaction. Since _id is
     * the primary key, the loop runs at most once. If the id is absent it returns 0 and sends no
     * analytics event.
     */
    public synchronized int markForDeletion(long id, long timeMark, String uname){
        int aff = 0;
        try {
            database.beginTransaction();
            Cursor c = database.query("car_profile_table", null, "_id= ?", new String[]{String.valueOf(id)}, null, null, null, null);
            if (c.moveToFirst()) {
                Car ca = new Car();
                do {
                    ca.init(c);
                    // status 1: marked for deletion
                    ca.setStatus(1);
                    ca.setLastModified(timeMark);
                    ca.setLastModifiedBy(uname);
                    aff += updateCar(ca);
                    if(listener != null){
                        listener.onCarMarked(ca.getCarID());
                    }
                } while (c.moveToNext());
                BackendHolder.getAnalyticsTracker().sendEvent("CAR", "DELETED");
            }
            // Marks the transaction for commit; if anything above throws, the finally block ends
            // it without this mark and the changes are rolled back.
            database.setTransactionSuccessful();
        }finally {
            if(database.inTransaction()) {
                database.endTransaction();
            }
        }
        return aff;
    }

    /**
     * Moves the attribution of every row last modified by one member to another member, stamping
     * each such row with a fresh backend timestamp. Returns the number of rows changed.
     */
    public synchronized int reassignLastModifiedBy(String fromMeberUid, String toMemberUid){
        long now = CarManager.getBackendManager().nextTimestamp();
        String[] whereArgs = {fromMeberUid};
        ContentValues values = new ContentValues();
        values.put("last_modified", now);
        values.put("last_modified_by", toMemberUid);
        return database.update("car_profile_table", values, "last_modified_by = ? ", whereArgs);
    }

    /**
     * Inserts the car as given, without touching its status or timestamps. SQLite insert returns
     * -1 on failure, so the id is copied back only when it is positive.
     */
    public synchronized long insertCar(Car car){
        long id = database.insert("car_profile_table", null, car.getContentValue());
        if (id > 0) {
            car.setCarID(id);
        }
        return id;
    }

    /**
     * Adds a locally created car; its created and modified stamps get the same value, and status 0
     * queues it for getCarsPendingUpload.
     */
    public synchronized long insertNewCar(Car car, long timeStamp,String lastModifiedByName){
        // status 0: not uploaded yet
        car.setStatus(0);
        car.setTimestampCreated(timeStamp);
        car.setLastModified(timeStamp);
        car.setLastModifiedBy(lastModifiedByName);

        long id = database.insert("car_profile_table", null, car.getContentValue());
        if(id > 0){
            car.setCarID(id);
        }
        return id;
    }

    /**
     * Returns null when no row has this id.
     */
    public synchronized Car findCarById(long carId){
        Car car = null;
        String[] whereArgs = {String.valueOf(carId)};
        Cursor cursor = database.query("car_profile_table", null,  "_id = ? ", whereArgs, null, null, null, null);
        if(cursor.moveToFirst()){
            car = new Car();
            car.init(cursor);
        }
        cursor.close();
        return car;
    }

    public synchronized Car findCarByUniversalId(String universalId){
        Car car = null;
        String[] whereArgs = {universalId};
        Cursor cursor = database.query("car_profile_table", null,  "universal_id = ? ", whereArgs, null, null, null, null);
        if(cursor.moveToFirst()){
            car = new Car();
            car.init(cursor);
        }
        cursor.close();
        return car;
    }

    public void setListener(CarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites every row whose universal_id matches with the car's current content values and
     * returns the count.
     */
    public synchronized int updateCarByUniversalId(Car car) {
        String[] whereArgs = {car.getUniversalID()};
        return database.update("car_profile_table", car.getContentValue(), "universal_id = ? ", whereArgs);
    }

    public int deleteCarByUniversalId(String carUniversalId){
        // A universal id with no row gives deleteCar a null car, so this returns 0.
        return deleteCar(findCarByUniversalId(carUniversalId));
    }

    /**
     * Rows modified strictly after the given time, oldest created first; the caller owns the
     * cursor and must close it.
     */
    public synchronized Cursor getCarsModifiedSince(long since){
        String[] whereArgs = {String.valueOf(since)};
        return database.query("car_profile_table", null, "last_modified > ? ",	whereArgs, null, null, "timestamp_created ASC" , null);
    }

    public synchronized int updateCar(Car car) {
        String[] whereArgs = {String.valueOf(car.getCarID())};
        return database.update("car_profile_table", car.getContentValue(),"_id = ? ", whereArgs);
    }

    /**
     * Rows with status 0, oldest created first; the caller must close the cursor.
     */
    public synchronized Cursor getCarsPendingUpload(){
        String[] whereArgs = {String.valueOf(0)};
        return database.query("car_profile_table", null, "status = ?", whereArgs, null, null, "timestamp_created ASC" , null);
    }

    /**
     * Hard-deletes the row by its _id. The listener is told even when no row matched. When called
     * from deletePendingCars, this transaction nests inside that method's outer one.
     */
    public synchronized int deleteCar(Car car) {
        int aff = 0;
        if(car != null) {
            try {
                database.beginTransaction();
                    aff += database.delete("car_profile_table", "_id= ?",	new String[]{String.valueOf(car.getCarID())});
                    if(listener != null){
                        listener.onCarDeleted(car.getCarID());
                    }
                database.setTransactionSuccessful();
            }finally {
                if(database.inTransaction()) {
                    database.endTransaction();
                }
            }
        }
        return aff;
    }


    /**
     * Physically removes every row marked with status 1, one at a time through deleteCar so each
     * removal reaches the listener. Returns the total number of rows deleted.
     */
    public synchronized int deletePendingCars(){
        int aff = 0;
        try {
            database.beginTransaction();
            Cursor c = database.query("car_profile_table", null, "status= ?", new String[]{String.valueOf(1)}, null, null, null, null);
            if (c.moveToFirst()) {
                Car ca = new Car();
                do {
                    ca.init(c);
                    aff += deleteCar(ca);
                } while (c.moveToNext());
            }
            database.setTransactionSuccessful();
        }finally {
            if(database.inTransaction()) {
                database.endTransaction();
            }
        }
        return aff;
    }
}
