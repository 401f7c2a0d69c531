package com.quateno.triplogger.ui.trips;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;

/**
 * Merge button: checks the row's trip against the trip in the row directly above it.
 */
class TripsAdapter$4 implements View.OnClickListener {

    final TripsAdapter adapter;
    final int position;
    final Cursor cursor;
    final com.quateno.triplogger.datatype.trip.AbstractTripData trip;
    final int removedPosition;


    TripsAdapter$4(final TripsAdapter adapter, final int position, final Cursor cursor, final com.quateno.triplogger.datatype.trip.AbstractTripData trip, final int removedPosition) {
        this.adapter = adapter;
        this.position = position;
        this.cursor = cursor;
        this.trip = trip;
        this.removedPosition = removedPosition;
    }

    @Override
    public void onClick(View v) {
        // Needs a row above, so position 0 or a cursor with a single row does nothing.
        if (position > 0 && cursor.getCount() > 1) {
            // The shared cursor is moved on the main thread to load the previous trip before the
            // background task starts.
            cursor.moveToPosition(position-1);

            final com.quateno.triplogger.datatype.trip.AbstractTripData previousTrip = (com.quateno.triplogger.datatype.trip.AbstractTripData) TripStore.getInstance().createEntity();
            previousTrip.load(cursor);

            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] arg0) {
                    return doMerge((Void[]) arg0);
                }

                @Override
                protected void onPostExecute(Object result) {
                    onMerged((Cursor) result);
                }

                // Returns a fresh cursor only when TripStore.isSameTrip reports true. Otherwise,
                // or on an exception, it returns null and the list is left unchanged.
                protected Cursor doMerge(Void[] params) {
                    try {
                        if (TripStore.getInstance().isSameTrip(previousTrip, trip)) {
                            return TripStore.getInstance().getTripsCursor();
                        }
                    } catch (Exception e) {
                        // Empty
                    }
                    return null;
                }

                protected void onMerged(Cursor cursor) {
                    if (cursor != null) {
                        if(TripLogger.getBackendDatabase() != null) {
                            TripLogger.getBackendDatabase().startSync(null);
                        } else {
                            TripLogger.getBackendSettings().sendEvent("custom_error", "SyncMgr is null in TripsAdapter on Merge");
                        }
                        adapter.changeCursor(cursor);
                        // The removed row is removedPosition, which the creator passes separately
                        // from position.
                        adapter.notifyItemRemoved(removedPosition);
                        adapter.notifyItemRangeChanged(removedPosition, adapter.getItemCount());
                        ViewCompat.setTranslationX(adapter.openSurface, 0.0f);
                        adapter.openBottom.setVisibility(View.GONE);
                    }
                }
            }.execute(new Void[0]);
        }
    }
}
