/*
 * Keeps trips in a local SQLite database alongside two child tables, name-value records and
 * per-key sum/count records, each child row tied to its trip by the trip's local _id and also
 * carrying a trip_universal_id. One shared instance is built by open(), reached through
 * getInstance() and dropped by release(), so open() must run before any other call. Many writes
 * stamp last_modified from the sync manager's nextTimestamp() and last_modified_by with its user
 * id, and set status 0, the value the pending-sync queries select. markForSync() sets status 1,
 * and deleteTripsPendingDelete() later removes status-1 trips with their children. Trip images are
 * files in the app's external files directory: addTrip() downloads them before inserting, and
 * removeTripById() and removeTripByUniversalId() delete them before the row.
 */
package com.quateno.triplogger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quateno.backend.signin.DriveHelper;
import com.quateno.baselibrary.database.DatabaseHelper;
import com.quateno.baselibrary.fps.FileUtils;
import com.quateno.baselibrary.fps.NetworkUtils;
import com.quateno.car.database.CarProfileDatabase;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.datatype.NameValue;
import com.quateno.triplogger.datatype.SumCount;
import com.quateno.triplogger.datatype.trip.AbstractTripData;
import com.quateno.triplogger.datatype.trip.Trip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TripLogDatabase extends DatabaseHelper {

	/**
	 * Private so that instances come only from open(); each construction registers a fresh car
	 * listener on the car profile database.
	 */
	private TripLogDatabase(Context context) {
		// Passes the database file name and schema version 2; raising the version is what makes
		// onUpgrade run on existing installs.
		super(context, "EDTRIPLOG.db", 2);
		// A car marked deleted, or deleted, reaches its trips.
		CarProfileDatabase.getInstance().setListener(new TripCarChangeListener(this));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both an image BLOB and an image_path file name exist; begin_time and end_time are NOT
		// NULL, so every insert must supply them or it fails.
		db.execSQL("CREATE TABLE trip_table( "
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," 
						+ " begin_latitude REAL,"
						+ " begin_longitude REAL, "
						+ "begin_location_name TEXT,"
						+ " end_latitude REAL,"
						+ " end_longitude REAL, " 
						+ "end_location_name TEXT,"
						+ " begin_time INTEGER NOT NULL,"
						+ " end_time INTEGER NOT NULL, "
						+ "distance_from_location_service REAL, "
						+ "image BLOB, " 
						+ "display_value REAL,"
						+ " category INTEGER, "
						+ "universal_id TEXT,"
						+ " last_modified INTEGER,"
						+ " last_modified_by TEXT,"
						+ " status INTEGER, "
						+ "car_universal_id TEXT, "
						+ "car_id INTEGER, "
						+ "image_path TEXT, "
						+ "speed_chart_image_path TEXT" + ");");
		// The trip column holds the parent's local _id. The schema puts no uniqueness on (trip,
		// key), so upsertSumCount and mergeTrips keep one row per key themselves.
		db.execSQL("CREATE TABLE sum_count_table( "
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " trip INTEGER NOT NULL, " 
						+ "key TEXT NOT NULL, "
						+ "count REAL, "
						+ "sum REAL,"
						+ " universal_id TEXT,"
						+ " trip_universal_id TEXT, "
						+ "last_modified INTEGER, "
						+ "last_modified_by TEXT, "
						+ "status INTEGER" + ");");
		// time, key and value are NOT NULL; insertNameValues fills time and trip itself, so
		// callers supply only key and value.
		db.execSQL("CREATE TABLE name_value_table( "
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " trip INTEGER NOT NULL,"
						+ " time INTEGER NOT NULL, "
						+ "key TEXT NOT NULL, "
						+ "value TEXT NOT NULL, "
						+ "universal_id TEXT,"
						+ " trip_universal_id TEXT,"
						+ " last_modified INTEGER,"
						+ " last_modified_by TEXT,"
						+ " status INTEGER" 
						+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the 1 to 2 step is handled; any other version pair leaves the schema untouched.
		// Existing rows get status 0 from the defaults, so after upgrading they show up in the
		// status-0 pending-sync queries.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL("ALTER TABLE name_value_table ADD COLUMN universal_id TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE name_value_table ADD COLUMN trip_universal_id TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE name_value_table ADD COLUMN last_modified INTEGER DEFAULT  0 ");
			db.execSQL("ALTER TABLE name_value_table ADD COLUMN last_modified_by TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE name_value_table ADD COLUMN status INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE sum_count_table ADD COLUMN universal_id TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE sum_count_table ADD COLUMN trip_universal_id TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE sum_count_table ADD COLUMN last_modified INTEGER DEFAULT  0 ");
			db.execSQL("ALTER TABLE sum_count_table ADD COLUMN last_modified_by TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE sum_count_table ADD COLUMN status INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN universal_id TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN last_modified INTEGER DEFAULT  0 ");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN last_modified_by TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN status INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN car_universal_id TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN car_id INTEGER DEFAULT  0 ");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN image_path TEXT DEFAULT  '' ");
			db.execSQL("ALTER TABLE trip_table ADD COLUMN speed_chart_image_path TEXT DEFAULT  '' ");
		}
	}

	/**
	 * Null until open() and again after release(); not guarded by any lock.
	 */
	private static TripLogDatabase instance = null;

	/**
	 * Closing and nulling lets a later open() build a new helper, which also registers a new car
	 * listener.
	 */
	public static void release() {
		if (instance != null) {
			instance.closeDatabase();
			instance = null;
		}
	}

	/**
	 * A second call while an instance exists does nothing, so the first Context passed is the one
	 * kept.
	 */
	public static void open(Context context) {
		if (instance == null) {
			instance = new TripLogDatabase(context);
			instance.openDatabase();
		}
	}

	/**
	 * Returns null before open() or after release(), so callers that skip open() fail on first
	 * use.
	 */
	public static TripLogDatabase getInstance() {
		return instance;
	}

	/**
	 * Copies the trip's images from the backend to the external files directory.
	 * 
	 * @return true if copying succeeded
	 */
	synchronized private boolean copyImages(Trip trip) {
		// Both images go through the same steps; a name that resolves outside the external files
		// directory, or a download that returns no stream, is skipped without failing. An
		// IOException ends the whole copy, so if the map image fails the speed chart is not tried,
		// and false is returned.
		try {

			String filePath = null;
			File file = null;
			InputStream input = null;
			
			// Trip map image
			if (trip.getImagePath() != null && !trip.getImagePath().trim().isEmpty()) {
				filePath = trip.getImagePath();
				file = resolveExternalFile(TripLogger.getContext(), filePath);
				if (file != null) {
					// The stored path string is used both as the download title and as the local
					// file name.
					input = DriveHelper.downloadFileByTitle(TripLogger.getContext(), filePath);
					if (input != null) {
						NetworkUtils.copyStreamToFile(input, file);
					}
				}
			}
			
			// Trip speed chart image
			if (trip.getSpeedChartImagePath() != null && !trip.getSpeedChartImagePath().trim().isEmpty()) {
				filePath = trip.getSpeedChartImagePath();
				file = resolveExternalFile(TripLogger.getContext(), filePath);
				if (file != null) {
					input = DriveHelper.downloadFileByTitle(TripLogger.getContext(), filePath);
					if (input != null) {
						NetworkUtils.copyStreamToFile(input, file);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Resolves the given name inside the external files directory.
	 * 
	 * @return the file, or null if the name points outside that directory
	 */
	private static File resolveExternalFile(Context context, String name) throws IOException {
		// getExternalFilesDir can return null when shared storage is not available; the name is
		// then resolved against the process working directory, and so is the base.
		File base = context.getExternalFilesDir(null);
		File file = new File(base, name);
		String basePath = (base != null ? base : new File("")).getCanonicalPath();
		// Canonical paths resolve ".." and symlinks. Appending the separator rejects sibling
		// folders sharing a prefix and the base itself: with base /x/files, "../files2/a.png"
		// gives /x/files2/a.png, which fails the check, so null is returned.
		if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
			return null;
		}
		return file;
	}
	
	/**
	 * Deletes the trip's image files, then the trip itself if both were deleted
	 * or the trip has no image.
	 */
	synchronized private int removeTripIfImagesGone(Trip trip) {
		// A null trip, as when the lookup found no row, leads to no file or row deletion.
		if (trip != null) {
			// Only the map path decides the branch. The && short-circuits, so the chart file is
			// deleted only after the map file was, and the row goes only if both deletions report
			// true; otherwise the trip stays.
			if (trip.getImagePath() != null && !trip.getImagePath().trim().isEmpty()) {
				String mapImagePath = FileUtils.getExternalFilePath(TripLogger.getContext(), trip.getImagePath());
				String chartImagePath = FileUtils.getExternalFilePath(TripLogger.getContext(), trip.getSpeedChartImagePath());
				
				if (FileUtils.deleteFile(mapImagePath) && FileUtils.deleteFile(chartImagePath)) deleteTrip(trip.getID());
			} else {
				deleteTrip(trip.getID());
			}
		}
		return 0;
	}

	/**
	 * Deletes the trip with the given id.
	 * 
	 * @param id
	 *            , the id of the trip.
	 * @return The number of rows affected.
	 */
	final int deleteTrip(long id) {
		int result = 0;
		// Negative ids are rejected before any transaction starts.
		if (id < 0) {
			throw new IllegalArgumentException(
					"trip id may not the less then 0.");
		}
		// The trip and its children go in one transaction; the result adds rows from all three
		// tables, so a trip with 3 name values and 2 sum counts returns 6. Children are matched by
		// the local trip column only.
		try {
			database.beginTransaction();
			result += database.delete("trip_table", "_id= ?",
					new String[] { String.valueOf(id) });
			result += database.delete("name_value_table", "trip= ?",
					new String[] { String.valueOf(id) });
			result += database.delete("sum_count_table", "trip= ?",
					new String[] { String.valueOf(id) });
			database.setTransactionSuccessful();
		} finally {
			// Ending without setTransactionSuccessful rolls back; when called inside another
			// transaction, as from deleteTripsPendingDelete, this inner end joins the outer one.
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}
		return result;
	}
	
	/**
	 * Routes through removeTripIfImagesGone so the image files are deleted before the row.
	 */
	public int removeTripById(long tripId) {
		Trip trip = findTripById(tripId);
		return removeTripIfImagesGone(trip);
	}

	/**
	 * @return the number of rows updated
	 */
	synchronized public int updateTrip(Trip trip) {
		// Matches by local _id with whatever the entity's getContentValue() supplies; returns 0
		// when no row has that id.
		long id = trip.getID();
		String[] args = { String.valueOf(id) };
		return database.update("trip_table", trip.getContentValue(), "_id = ? ", args);
	}

	synchronized public Trip findTripById(long id) {
		String[] args = { String.valueOf(id) };
		// _id is the primary key, so at most one row matches; null is returned when none does.
		Cursor cursor = database.query("trip_table", null, "_id = ? ", args,
				null, null, null, null);
		Trip trip = null;
		if (cursor.moveToFirst()) {
			trip = new Trip();
			trip.init(cursor);
		}
		return trip;
	}

	/**
	 * Only the first trip found with this universal id is removed, since universal_id carries no
	 * uniqueness in the schema.
	 */
	public int removeTripByUniversalId(String universalId) {
		Trip trip = findTripByUniversalId(universalId);
		return removeTripIfImagesGone(trip);
	}
	
	/**
	 * Renames the author on every trip row written by currentName, giving all of them the one
	 * timestamp fetched here.
	 */
	synchronized public int updateTripLastModifiedBy(String currentName, String newName) {
		long lastModified = TripLogger.getSyncManager().nextTimestamp();
		String whereClause = "last_modified_by = ? ";
		String[] args = { currentName };
		ContentValues values = new ContentValues();
		values.put("last_modified", lastModified);
		values.put("last_modified_by", newName);
		return database.update("trip_table", values, whereClause, args);
	}
	
	/**
	 * Same renaming as for trips, applied to name-value rows.
	 */
	synchronized public int updateNameValueLastModifiedBy(String currentName, String newName) {
		long lastModified = TripLogger.getSyncManager().nextTimestamp();
		String whereClause = "last_modified_by = ? ";
		String[] args = { currentName };
		ContentValues values = new ContentValues();
		values.put("last_modified", lastModified);
		values.put("last_modified_by", newName);
		return database.update("name_value_table", values, whereClause, args);
	}
	
	/**
	 * Same renaming as for trips, applied to sum-count rows.
	 */
	synchronized public int updateSumCountLastModifiedBy(String currentName, String newName) {
		long lastModified = TripLogger.getSyncManager().nextTimestamp();
		String whereClause = "last_modified_by = ? ";
		String[] args = { currentName };
		ContentValues values = new ContentValues();
		values.put("last_modified", lastModified);
		values.put("last_modified_by", newName);
		return database.update("sum_count_table", values, whereClause, args);
	}
	
	/**
	 * Sets status 1 on the trip and, as chosen by the flags, on its name values and sum counts,
	 * all in one transaction; the result sums rows updated. The query is by _id, so the outer loop
	 * runs at most once. Called from mergeTrips, its transaction nests inside the merge's.
	 */
	synchronized public int markForSync(long tripId, boolean syncTrip, boolean syncNameValues, boolean syncSumCounts) {
		int result = 0;
		try {
			database.beginTransaction();
			Cursor cursor = database.query("trip_table", null, "_id= ?",
					new String[] { String.valueOf(tripId) }, null, null, null,
					null);
			if (cursor.moveToFirst()) {
				// The entity comes from the trip store's factory and is cast, so that factory must
				// produce an AbstractTripData.
				AbstractTripData trip = (AbstractTripData) TripStore.getInstance().createEntity();
				do {
					trip.load(cursor);
					// Marks the trip
					if (syncTrip) {
						trip.getTrip().setStatus(1);
						// Each row gets its own nextTimestamp() call, so rows marked in one call
						// can carry different timestamps.
						trip.getTrip().setLastModified(TripLogger.getSyncManager().nextTimestamp());
						trip.getTrip().setLastModifiedBy(TripLogger.getSyncManager().getUserId());
						result += updateTrip(trip.getTrip());
					}

					// Marks the trip's name values
					if (syncNameValues) {
						Cursor valueCursor = database.query("name_value_table", null,
								"trip = ? ",
								new String[] { String.valueOf(trip.getTrip().getID()) }, null, null, null,
								null);
						// One NameValue object is reused across rows; init overwrites its fields
						// each pass before the update by its _id.
						if (valueCursor.moveToFirst()) {
							NameValue value = new NameValue();
							do {
								value.init(valueCursor);
								value.setStatus(1);
								value.setLastModified(TripLogger.getSyncManager().nextTimestamp());
								value.setLastModifiedBy(TripLogger.getSyncManager().getUserId());
								result += updateNameValue(value);
							} while (valueCursor.moveToNext());
						}
					}

					// Marks the trip's sum counts
					if (syncSumCounts) {
						Cursor countCursor = database.query("sum_count_table", null,
								"trip = ? ",
								new String[] { String.valueOf(trip.getTrip().getID()) }, null, null, null,
								null);
						if (countCursor.moveToFirst()) {
							SumCount sumCount = new SumCount();
							do {
								sumCount.init(countCursor);
								sumCount.setStatus(1);
								sumCount.setLastModified(TripLogger.getSyncManager().nextTimestamp());
								sumCount.setLastModifiedBy(TripLogger.getSyncManager().getUserId());
								result += updateSumCount(sumCount);
							} while (countCursor.moveToNext());
						}
					}
				} while (cursor.moveToNext());
			}
			database.setTransactionSuccessful();
		} finally {
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}
		return result;
	}

	/**
	 * Matches by local _id; all columns come from the entity's getContentValue().
	 */
	synchronized public int updateNameValue(NameValue value) {
		long id = value.getID();
		String[] args = { String.valueOf(id) };
		return database.update("name_value_table", value.getContentValue(), "_id = ? ", args);
	}

	/**
	 * Deletes only the first row found with this universal id, by its _id, and returns 0 when none
	 * matches.
	 */
	public int deleteSumCountByUniversalId(String universalId) {
		SumCount sumCount = findSumCountByUniversalId(universalId);
		return sumCount == null ? 0 : database.delete("sum_count_table", "_id = ? ", new String[]{String.valueOf(sumCount.getID())});
	}

	/**
	 * Matches by local _id; all columns come from the entity's getContentValue().
	 */
	synchronized public int updateSumCount(SumCount sumCount) {
		long id = sumCount.getID();
		String[] args = { String.valueOf(id) };
		return database.update("sum_count_table", sumCount.getContentValue(), "_id = ? ", args);
	}

	/**
	 * Inserts a trip with the given properties.
	 * 
	 * @return The id of the new trip, or -1 if an error occurred.
	 */
	public long insertTrip(double beginLatitude, double beginLongitude,
			String beginLocationName, double endLatitude, double endLongitude,
			String endLocationName, long startTime, long endTime,
			double distance, byte[] image, double value, long category) {
		// No universal id, car or image paths are set here, and status 0 puts the new row among
		// getUnsyncedTrips results; SQLiteDatabase.insert returns -1 on failure.
		ContentValues contentValue = new ContentValues();
		contentValue.put("begin_latitude", beginLatitude);
		contentValue.put("begin_longitude", beginLongitude);
		contentValue.put("begin_location_name", beginLocationName);
		contentValue.put("end_latitude", endLatitude);
		contentValue.put("end_longitude", endLongitude);
		contentValue.put("end_location_name", endLocationName);
		contentValue.put("begin_time", startTime);
		contentValue.put("end_time", endTime);
		contentValue.put("distance_from_location_service", distance);
		contentValue.put("category", category);
		contentValue.put("display_value", value);
		contentValue.put("image", image);
		contentValue.put("last_modified", TripLogger.getSyncManager().nextTimestamp());
		contentValue.put("last_modified_by", TripLogger.getSyncManager().getUserId());
		contentValue.put("status", 0);
		return database.insert("trip_table", null, contentValue);
	}

	/**
	 * Inserts name values with the given trip id.
	 * 
	 * @param tripId
	 *            , Associate trip's id
	 * @param values
	 *            , NameValue, its entity class
	 * @return The number of valued that are successfully inserted.
	 */
	public long insertNameValues(long tripId, ContentValues[] values) {
		// Fills time, trip and sync fields into the caller's ContentValues objects themselves.
		// Failed inserts are not counted but do not roll back the others: 3 values with one
		// failure return 2. An empty array commits an empty transaction and returns 0.
		long nameValueNumber = 0;

		if (tripId < 0) {
			throw new IllegalArgumentException(
					"trip id may not the less then 0.");
		}

		// Taken once, so every value in one call shares the same time while each gets its own
		// last_modified.
		Long time = System.currentTimeMillis();

		database.beginTransaction();
		try {
			for (ContentValues value : values) {
				value.put("time", time);
				value.put("trip", tripId);
				value.put("last_modified", TripLogger.getSyncManager().nextTimestamp());
				value.put("last_modified_by", TripLogger.getSyncManager().getUserId());
				value.put("status", 0);
				long id = database.insert("name_value_table", null, value);
				if (id >= 0) {
					nameValueNumber++;
				}
			}
			database.setTransactionSuccessful();
		} finally {
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}

		return nameValueNumber;
	}
	
	/**
	 * The entity's id is set only on success; on failure the -1 is returned and the entity keeps
	 * its old id.
	 */
	synchronized public long insertSumCount(SumCount sumCount) {
		long id = database.insert("sum_count_table", null, sumCount.getContentValue());
		if (id > 0) sumCount.setID(id);
		return id;
	}
	
	/**
	 * copyImages runs first and its result is not checked, so the row is inserted even when an
	 * image could not be fetched; on success the new id is written back into the entity.
	 */
	synchronized public long addTrip(Trip trip) {
		
		copyImages(trip);
		long id = database.insert("trip_table", null, trip.getContentValue());
		if (id > 0) {
			trip.setID(id);
		}
		return id;
	}
	
	/**
	 * Returns the first matching row, or null when none matches.
	 */
	synchronized public Trip findTripByUniversalId(String universalId) {
		String[] args = { universalId };
		Cursor cursor = database.query("trip_table", null, "universal_id = ? ", args, null, null, null, null);
		
		Trip trip = null;
		if (cursor.moveToFirst()) {
			trip = new Trip();
			trip.init(cursor);
		}
		
		return trip;
	}
	
	/**
	 * Returns the first matching row, or null when none matches.
	 */
	synchronized public SumCount findSumCountByUniversalId(String universalId) {
		String[] args = { universalId };
		Cursor cursor = database.query("sum_count_table", null, "universal_id = ? ", args, null, null, null, null);
		
		SumCount sumCount = null;
		if (cursor.moveToFirst()) {
			sumCount = new SumCount();
			sumCount.init(cursor);
		}
		
		return sumCount;
	}
	
	/**
	 * Updates every row sharing the trip's universal id, not just one.
	 */
	synchronized public int updateTripByUniversalId(Trip trip) {
		String[] args = { trip.getUniversalID() };
		return database.update("trip_table", trip.getContentValue(), "universal_id = ? ", args);
	}
	
	/**
	 * Updates every row sharing the sum count's universal id.
	 */
	synchronized public int updateSumCountByUniversalId(SumCount sumCount) {
		String[] args = { sumCount.getUniversalID() };
		return database.update("sum_count_table", sumCount.getContentValue(), "universal_id = ? ", args);
	}

	/**
	 * Each status-1 trip is deleted with its children through deleteTrip, whose own transaction
	 * nests in this one; the result totals rows from all three tables. Image files are not removed
	 * on this path.
	 */
	synchronized public int deleteTripsPendingDelete() {
		int result = 0;
		try {
			database.beginTransaction();
			Cursor cursor = database.query("trip_table", null, "status= ?",
					new String[] { String.valueOf(1) }, null, null, null,
					null);
			if (cursor.moveToFirst()) {
				Trip trip = new Trip();
				do {
					trip.init(cursor);
					result += deleteTrip(trip.getID());
				} while (cursor.moveToNext());
			}
			database.setTransactionSuccessful();
		} finally {
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}
		return result;

	}

	/**
	 * Writes the sync fields into the caller's ContentValues, overriding any given, and resets
	 * status to 0. Returns false only when no row matched.
	 */
	public boolean updateTripValues(long tripId, ContentValues contentValues) {
		boolean result = true;
		if (tripId < 0) {
			throw new IllegalArgumentException(
					"trip id may not the less then 0.");
		}
		contentValues.put("last_modified", TripLogger.getSyncManager().nextTimestamp());
		contentValues.put("last_modified_by", TripLogger.getSyncManager().getUserId());
		contentValues.put("status", 0);
		String[] args = { Long.toString(tripId) };
		int updateVal = database.update("trip_table", contentValues, "_id = ? ", args);
		if (updateVal <= 0) {
			result = false;
		}
		return result;
	}

	/**
	 * A null columnName throws from trim(). Only Long, Double, Integer, Float, String and byte[]
	 * values are stored; an empty String or byte array returns false without writing. Any other
	 * value, null included, leaves the column unset, so only the sync fields are written.
	 */
	public boolean updateTripColumn(long tripId, String columnName, Object value) {
		if (tripId < 0) {
			throw new IllegalArgumentException(
					"trip id may not the less then 0.");
		}
		if (columnName.trim().length() == 0) {
			throw new IllegalArgumentException("column name may not be empty.");
		}
		ContentValues contentValues = new ContentValues();
		if (value instanceof Long) {
			contentValues.put(columnName, (Long) value);
		} else if (value instanceof Double) {
			contentValues.put(columnName, (Double) value);
		} else if (value instanceof Integer) {
			contentValues.put(columnName, (Integer) value);
		} else if (value instanceof Float) {
			contentValues.put(columnName, (Float) value);
		} else if (value instanceof String) {
			if (((String) value).length() == 0) {
				return false;
			}
			contentValues.put(columnName, (String) value);
		} else if (value instanceof byte[]) {
			if (value == null || ((byte[]) value).length == 0) {
				return false;
			}
			contentValues.put(columnName, (byte[]) value);
		}

		return updateTripValues(tripId, contentValues);
	}

	/**
	 * Merge two trip.
	 * 
	 * @param trip1
	 *            ,To be merged trip, this one will be kept.
	 * @param trip2
	 *            ,To be merged trip, this one will be deprecated.
	 * @return Always true.
	 */
	public boolean mergeTrips(AbstractTripData trip1, AbstractTripData trip2) {
		// trip1 gets trip2's end point and end time, the two distances summed (1200 plus 800 gives
		// 2000), display_value from trip1.distanceTo(trip2), and an empty image_path. trip2 is
		// then set to status 1; every step runs in one transaction, and markForSync's nested
		// transactions join it.
		if (trip1 == null || trip2 == null) {
			throw new IllegalArgumentException(
					"Source and destination trip could not be null!");
		}

		try {
			database.beginTransaction();

			// Merge trip information
			ContentValues contentValues = new ContentValues();
			contentValues.put("end_latitude", trip2.getTrip().getEndLatitude());
			contentValues.put("end_longitude", trip2.getTrip().getEndLongitude());
			contentValues.put("end_location_name", trip2.getTrip().getEndLocationName());
			contentValues.put("end_time", trip2.getTrip().getEndTimestamp());
			contentValues.put("distance_from_location_service",
					trip1.getTrip().getDistanceFromLocation()
							+ trip2.getTrip().getDistanceFromLocation());
			contentValues.put("display_value", trip1.distanceTo(trip2));
			// An empty image_path makes removeTripIfImagesGone skip file deletion and copyImages
			// skip the map image; the speed chart path is left as it was.
			contentValues.put("image_path", "");
			contentValues.put("last_modified", TripLogger.getSyncManager().nextTimestamp());
			contentValues.put("last_modified_by", TripLogger.getSyncManager().getUserId());
			contentValues.put("status", 0);
			// updateTripValues stamps its own last_modified, user id and status 0 over the values
			// put above.
			updateTripValues(trip1.getTrip().getID(), contentValues);
			
			// Marks for delete
			markForSync(trip2.getTrip().getID(), Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);

			// Merge name values
			contentValues = new ContentValues();
			// Moves all of trip2's name values to trip1 with status 0; their trip_universal_id is
			// not changed.
			contentValues.put("trip", trip1.getTrip().getID());
			contentValues.put("last_modified", TripLogger.getSyncManager().nextTimestamp());
			contentValues.put("last_modified_by", TripLogger.getSyncManager().getUserId());
			contentValues.put("status", 0);
			String[] args = { Long.toString(trip2.getTrip().getID()) };
			database.update("name_value_table", contentValues, "trip = ? ", args);


			//Merge sum counts
			String sql = "REPLACE INTO sum_count_table " +
					"(_id,trip,key,count,sum,last_modified,last_modified_by,status,universal_id,trip_universal_id) " +
					"SELECT former._id , former.trip , former.key , " +
					"(later.count + former.count) , (later.sum + former.sum) , " +
					"? , ? , 0 , former.universal_id , former.trip_universal_id" +
					" FROM sum_count_table AS later " +
					" JOIN sum_count_table AS former " +
					" ON later.trip = " + String.valueOf(trip2.getTrip().getID())  + 
					" AND former.trip = " + String.valueOf(trip1.getTrip().getID()) +
					" WHERE former.key = later.key";
			// For keys both trips have, trip1's row keeps its _id and takes the added totals:
			// trip1 "k" count 10 sum 500 and trip2 "k" count 5 sum 300 give count 15 sum 800.
			// trip2's row for that key stays on trip2.
			database.execSQL(sql, new Object[] {
					TripLogger.getSyncManager().nextTimestamp(),
					TripLogger.getSyncManager().getUserId() });

			sql ="UPDATE sum_count_table" +
					" SET trip = " + trip1.getTrip().getID() +
					" WHERE _id IN (" +
					" SELECT _id FROM sum_count_table" +
					" WHERE trip = " + trip2.getTrip().getID() +
					" AND key NOT IN (" +
					" SELECT key FROM sum_count_table" +
					" WHERE trip = " + trip1.getTrip().getID() +
					" ) " +
					" ) " ;
			// Moves trip2's rows for keys trip1 lacked. It runs before the next markForSync, so
			// only trip2's rows for shared keys remain on trip2 to be set to status 1.
			database.execSQL(sql);
			
			//Marks for delete.
			markForSync(trip2.getTrip().getID(), Boolean.FALSE, Boolean.FALSE, Boolean.TRUE);

			// Commits the merge; without this line the finally block rolls back every step, nested
			// ones included.
			database.setTransactionSuccessful();
		} finally {
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}

		return true;
	}

	/**
	 * Deletes the sum counts with the given trip id.
	 * 
	 * @param tripId
	 *            , The id of the trip.
	 * @return The number of rows affected.
	 */
	public int deleteSumCounts(long tripId) {
		// Removes only sum counts; the trip and its name values are untouched. The result is the
		// number of rows deleted.
		int result = 0;
		if (tripId < 0) {
			throw new IllegalArgumentException(
					"trip id may not the less then 0.");
		}
		try {
			database.beginTransaction();
			result += database.delete("sum_count_table", "trip= ?",
					new String[] { String.valueOf(tripId) });
			database.setTransactionSuccessful();
		} finally {
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}
		return result;
	}
	
	/**
	 * Copies the trip's universal id into its children by local trip id; the result adds rows from
	 * both tables, and last_modified and status are left unchanged.
	 */
	synchronized public int updateTripUniversalId(Trip trip) {
		int result = 0;
		String sql = "trip = ? ";
		String[] args = { String.valueOf(trip.getID()) };
		ContentValues contentValues = new ContentValues();
		contentValues.put("trip_universal_id", trip.getUniversalID());
		result += database.update("sum_count_table", contentValues, sql, args);
		
		contentValues = new ContentValues();
		contentValues.put("trip_universal_id", trip.getUniversalID());
		result += database.update("name_value_table", contentValues, sql, args);
		
		return result;
	}
	
	/**
	 * Returns status-0 trips, oldest begin_time first; the caller owns the returned cursor.
	 */
	synchronized public Cursor getUnsyncedTrips() {
		String whereClause = "status = ?";
		String[] args = { String.valueOf(0) };
		return database.query("trip_table", null, whereClause, args, null, null, "begin_time ASC", null);
	}
	
	/**
	 * Strictly greater, so a row stamped exactly lastModified is excluded; status is not filtered.
	 */
	synchronized public Cursor getTripsModifiedAfter(long lastModified) {
		String whereClause = "last_modified > ? ";
		String[] args = { String.valueOf(lastModified) };
		Cursor cursor = database.query("trip_table", null, whereClause, args, null, null, null, null);
		return cursor;
	}
	
	/**
	 * Only status-0 name values for the given local trip id.
	 */
	synchronized public Cursor getNameValuesPendingSync(long tripId) {
		String whereClause = "status = ? AND trip = ?";
		String[] args = { String.valueOf(0), String.valueOf(tripId) };
		Cursor cursor = database.query("name_value_table", null, whereClause, args, null, null, null, null);
		return cursor;
	}
	
	/**
	 * Strictly greater than lastModified, across all trips and any status.
	 */
	synchronized public Cursor getSumCountsModifiedAfter(long lastModified) {
		String whereClause = "last_modified > ? ";
		String[] args = { String.valueOf(lastModified) };
		Cursor cursor = database.query("sum_count_table", null, whereClause, args, null, null, null, null);
		return cursor;
	}
	
	/**
	 * Only status-0 sum counts for the given local trip id.
	 */
	synchronized public Cursor getSumCountsPendingSync(long tripId) {
		String whereClause = "status = ? AND trip = ?";
		String[] args = { String.valueOf(0), String.valueOf(tripId) };
		Cursor cursor = database.query("sum_count_table", null, whereClause, args, null, null, null, null);
		return cursor;
	}

	/**
	 * Overwrites sum and count rather than adding to them; every row matching the trip and key is
	 * updated. A new row is inserted only when none matched, and neither path sets universal_id.
	 */
	public void upsertSumCount(long tripId, String key, double sum, double count, String tripUniversalId) {
		ContentValues content = new ContentValues();
		content.put("trip", tripId);
		content.put("key", key);
		content.put("sum", sum);
		content.put("count", count);
		content.put("trip_universal_id", tripUniversalId);
		content.put("last_modified", TripLogger.getSyncManager().nextTimestamp());
		content.put("last_modified_by", TripLogger.getSyncManager().getUserId());
		content.put("status", 0);

		String whereClause = "trip = ? AND key = ?";
		String[] whereValue = { String.valueOf(tripId), key };

		int update = database.update("sum_count_table", content, whereClause, whereValue);
		if (update <= 0) {
			database.insert("sum_count_table", null, content);
		}
	}
}
