/*
 * Reacts to car changes by finding every row of trip_table whose car_id matches, then deleting
 * each such trip or marking it for sync through the shared TripLogDatabase. Both callbacks run the
 * same query and loop.
 */
package com.quateno.triplogger.database;

import android.database.Cursor;

import com.quateno.car.database.CarChangeListener;
import com.quateno.triplogger.datatype.trip.Trip;

class TripCarChangeListener implements CarChangeListener {
	final TripLogDatabase tripLogDatabase;

	TripCarChangeListener(TripLogDatabase tripLogDatabase) {
		this.tripLogDatabase = tripLogDatabase;
	}

	@Override
	public void onCarDeleted(long car_id) {

		Cursor cursor = tripLogDatabase.database.query("trip_table", null, "car_id = ? ",
				new String[] { String.valueOf(car_id) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			// One Trip object is reused and refilled from each cursor row, and only its ID is
			// read.
			Trip trip = new Trip();

			do {
				trip.init(cursor);
				tripLogDatabase.deleteTrip(trip.getID());
			} while (cursor.moveToNext());
		}

	}

	@Override
	public void onCarMarked(long car_id) {

		Cursor cursor = tripLogDatabase.database.query("trip_table", null, "car_id = ? ",
				new String[] { String.valueOf(car_id) }, null, null, null, null);

		if (cursor.moveToFirst()) { // Iterate, for all trips with the matching car id, mark them.
			Trip trip = new Trip();

			do {
				trip.init(cursor);
				tripLogDatabase.markForSync(trip.getID(), true, true, true);
			} while (cursor.moveToNext());
		}
	}

}
