package com.quateno.triplogger.ui.trips;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;

/**
 * Remove button: deletes the row's trip off the main thread and, on success, reloads the list.
 */
class TripsAdapter$3 implements View.OnClickListener {

    final TripsAdapter adapter;
    final com.quateno.triplogger.datatype.trip.AbstractTripData trip;
    final int position;

    TripsAdapter$3(final TripsAdapter adapter, final com.quateno.triplogger.datatype.trip.AbstractTripData trip, final int position) {
        this.adapter = adapter;
        this.trip = trip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] arg0) {
                return doRemove((Void[]) arg0);
            }

            @Override
            protected void onPostExecute(Object result) {
                onRemoved((Cursor) result);
            }

            // Returns a fresh cursor only when at least one row was deleted. Zero deletions or any
            // exception yield null, and the list stays as it was.
            protected Cursor doRemove(Void[] params) {
                try {
                    if(TripStore.getInstance().getDatabase().markForSync(trip.getTrip().getID(), true, true, true) > 0) {
                        return TripStore.getInstance().getTripsCursor();
                    }
                } catch (Exception e) {
                    // Empty
                }
                return null;
            }

            // Runs on the main thread. Syncs with the backend when it is available, swaps in the
            // new cursor, animates the removal at the captured position and closes the revealed
            // buttons.
            protected void onRemoved(Cursor cursorTrips) {
                if(cursorTrips != null)
                {
                    if(TripLogger.getBackendDatabase() != null) {
                        TripLogger.getBackendDatabase().startSync(null);
                    } else {
                        TripLogger.getBackendSettings().sendEvent("custom_error", "SyncMgr is null in TripsAdapter on Remove");
                    }
                    adapter.changeCursor(cursorTrips);
                    adapter.notifyItemRemoved(position);
                    // Rows below the removed one shift up, so their bound positions are refreshed.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                    ViewCompat.setTranslationX(adapter.openSurface, 0.0f);
                    adapter.openBottom.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute(new Void[0]);
    }
}
