package com.quateno.triplogger.ui.trips;

import com.quateno.triplogger.TripStore;

class TripsAdapter$1 implements com.quateno.triplogger.event.TripEventListener {

    final TripsAdapter adapter;
    final int position;
    private final int boundPosition;

    TripsAdapter$1(final TripsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
        boundPosition = position;
    }

    /**
     * Takes a fresh cursor, which holds the stored place, then rebinds the row at the position
     * captured when this listener was created and redraws the whole list.
     */
    @Override
    public void onTripStateChanged(String state) {
        adapter.changeCursor(TripStore.getInstance().getTripsCursor());
        adapter.notifyItemChanged(boundPosition);
        adapter.notifyDataSetChanged();
    }
}
