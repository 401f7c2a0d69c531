/*
 * Keeps user profile rows in one SQLite table, car_profile_table, in USERPROFILES.db, behind a
 * process-wide singleton that only initialize creates and opens. Rows are matched in two ways: by
 * the local autoincrement _id and by universal_id. The sync handler treats a universal_id update
 * that changes 0 rows as the signal to insert instead. Every query and update method except
 * deleteByUniversalId is synchronized on the instance, so concurrent callers take turns on the
 * shared database handle.
 */
package com.quateno.backend.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quateno.backend.BackendHolder;
import com.quateno.baselibrary.database.DatabaseHelper;

public class UserDatabase extends DatabaseHelper {

    /**
     * Stays null until initialize runs, so getInstance returns null before then.
     */
    private static UserDatabase instance = null;

    private UserDatabase(Context context) {
        super(context, "USERPROFILES" + ".db", 1);
    }

    public static UserDatabase getInstance() {
        return instance;
    }

    /**
     * Only the first call builds and opens the database; later calls, even with another context,
     * change nothing.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new UserDatabase(context);
            instance.openDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // insertUser, updateUser and updateUserById pass User.getContentValue() straight to
        // SQLite, so every key it produces has to be one of these columns.
        final String SQL_CREATE_SEQUENCE_TABLE = "CREATE TABLE " + "car_profile_table" + "( "
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", "
                + "universal_id" + " TEXT" + ", "
                + "fuel_economy_uid" + " TEXT" + ", "
                + "dashboard_uid" + " TEXT" + ", "
                + "diagnostics_uid" + " TEXT" + ", "
                + "expense_uid" + " TEXT" + ", "
                + "mileage_tracker_uid" + " TEXT" + ", "
                + "fe_plugin_uid" + " TEXT" + ", "
                + "account_name" + " TEXT" + ", "
                + "display_name" + " TEXT" + ", "
                + "image_url" + " TEXT" + ", "
                + "timestamp_created" + " INTEGER" + ", "
                + "status" + " INTEGER" + ", "
                + "last_modified" + " INTEGER" + ", "
                + "last_modified_by" + " TEXT"
                + ");";

        db.execSQL(SQL_CREATE_SEQUENCE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Stamps every row whose last_modified_by equals the old value with the new owner and a fresh
     * nextTimestamp. This lets those rows match queryModifiedSince on a later push. It returns the
     * number of rows changed; the sync handler passes "" as the old value.
     */
    public synchronized int updateLastModifiedBy(String oldLastModifiedBy, String newLastModifiedBy) {

        long lastModified = BackendHolder.getSyncManager().nextTimestamp();
        String selection = "last_modified_by" + " = ? ";
        String[] selectionArgs = {oldLastModifiedBy};

        ContentValues values = new ContentValues();
        values.put("last_modified", lastModified);
        values.put("last_modified_by", newLastModifiedBy);
        return database.update("car_profile_table", values, selection, selectionArgs);
    }

    /**
     * SQLiteDatabase.insert returns the new row id or -1 on failure, so the local id is copied
     * into the user only on success.
     */
    public synchronized long insertUser(User user) {
        long result = database.insert("car_profile_table", null, user.getContentValue());
        if (result > 0)
            user.setUserID(result);

        return result;
    }

    /**
     * Always resets status to 0. Only a server timestamp above 1000 becomes the creation time;
     * otherwise the device clock is used. For example, passing 0 gives timestamp_created =
     * currentTimeMillis, but last_modified is still stored as 0.
     */
    public synchronized long insertUserWithTimestamp(User user, long serverTimestamp, String lastModifiedBy) {

        user.setStatus(0);
        if (serverTimestamp > 1000)
            user.setTimestampCreated(serverTimestamp);
        else
            user.setTimestampCreated(System.currentTimeMillis());
        user.setLastModified(serverTimestamp);
        user.setLastModifiedBy(lastModifiedBy);

        long result = database.insert("car_profile_table", null, user.getContentValue());
        if (result > 0)
            user.setUserID(result);

        return result;
    }

    /**
     * The comparison is strict, so a row whose last_modified equals the cutoff is not returned.
     * Rows come oldest-created first, and the caller owns and must close the cursor.
     */
    public synchronized Cursor queryModifiedSince(long lastModified) {

        String selection = "last_modified" + " > ? ";
        String[] selectionArgs = {String.valueOf(lastModified)};

        return database.query("car_profile_table", null, selection, selectionArgs, null,
                null, "timestamp_created" + " ASC", null);
    }

    /**
     * Returns only the first matching row, or null when none matches; the cursor is closed either
     * way.
     */
    public synchronized User findByUniversalId(String universalId) {

        String selection = "universal_id" + " = ? ";
        String[] selectionArgs = {universalId};

        User user = null;
        Cursor cursor = database.query("car_profile_table", null, selection, selectionArgs, null, null, null, null);
        if (cursor.moveToFirst()) {
            user = new User();
            user.init(cursor);
        }
        cursor.close();
        return user;
    }

    /**
     * Matches on universal_id and returns the number of rows changed, so 0 means there is no local
     * copy yet.
     */
    public synchronized int updateUser(User user) {

        String selection = "universal_id" + " = ? ";
        String[] selectionArgs = {user.getUniversalID()};

        return database.update("car_profile_table", user.getContentValue(), selection, selectionArgs);
    }

    /**
     * Not synchronized itself, so the lookup and the delete are two separately locked calls. When
     * no row matches, deleteUser gets null and 0 is returned.
     */
    public int deleteByUniversalId(String universalId) {
        return deleteUser(this.findByUniversalId(universalId));
    }

    /**
     * The query has no ORDER BY, so "first" is whatever row SQLite yields first.
     */
    public synchronized User getFirstUser() {

        User user = null;
        Cursor cursor = database.rawQuery("select * from " + "car_profile_table", null);
        if (cursor.moveToFirst()) {
            user = new User();
            user.init(cursor);
        }
        cursor.close();
        return user;
    }

    /**
     * Deletes every row with status 1 and returns how many went. One User object is refilled for
     * each row, and each deleteUser call runs as a nested transaction that commits only when this
     * outer one ends.
     */
    public synchronized int deleteSyncedUsers() {

        int result = 0;
        Cursor cursor = null;
        try {
            database.beginTransaction();
            cursor = database.query("car_profile_table", null, "status" + "= ?",
                    new String[]{String.valueOf(1)}, null, null, null, null);
            if (cursor.moveToFirst()) {
                User user = new User();
                do {
                    user.init(cursor);
                    result += this.deleteUser(user);
                } while (cursor.moveToNext());
            }
            database.setTransactionSuccessful();
        } finally {
            if (cursor != null)
                cursor.close();
            // Ends the transaction only if one is open; if setTransactionSuccessful was never
            // reached, the deletions roll back.
            if (database.inTransaction())
                database.endTransaction();
        }
        return result;
    }

    /**
     * Matches on the local _id, which still identifies a row whose universal_id is blank.
     */
    public synchronized int updateUserById(User user) {

        String selection = "_id" + " = ? ";
        String[] selectionArgs = {String.valueOf(user.getUserID())};

        return database.update("car_profile_table", user.getContentValue(), selection, selectionArgs);
    }

    /**
     * A null user deletes nothing and returns 0.
     */
    public synchronized int deleteUser(User user) {

        int result = 0;
        if (user != null) {
            try {
                database.beginTransaction();
                result += database.delete("car_profile_table", "_id" + "= ?",
                        new String[]{String.valueOf(user.getUserID())});
                database.setTransactionSuccessful();
            } finally {
                if (database.inTransaction())
                    database.endTransaction();
            }
        }
        return result;
    }
}
