package com.quateno.triplogger.ui.trips;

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
     * Rebinds the row at the position captured when this listener was created, then redraws the
     * whole list.
     */
    @Override
    public void onTripStateChanged(String state) {
        adapter.notifyItemChanged(boundPosition);
        adapter.notifyDataSetChanged();
    }
}
