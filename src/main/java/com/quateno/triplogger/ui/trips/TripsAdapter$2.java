package com.quateno.triplogger.ui.trips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quateno.baselibrary.BaseApplication;

class TripsAdapter$2 implements View.OnClickListener {

    final TripsAdapter adapter;
    final com.quateno.triplogger.datatype.trip.AbstractTripData trip;
    final int position;

    TripsAdapter$2(final TripsAdapter adapter, final com.quateno.triplogger.datatype.trip.AbstractTripData trip, final int position) {
        this.adapter = adapter;
        this.trip = trip;
        this.position = position;
    }

    /**
     * Opens trip details with request code 1, which TripsActivity.onActivityResult checks. The
     * trip is passed as a Serializable extra. The clicked position is stored on the adapter before
     * the launch.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(BaseApplication.getContext(), TripDetailActivity.class);
        Bundle bA = new Bundle();
        bA.putSerializable("trip", trip);
        intent.putExtras(bA);
        adapter.clickedPosition = position;
        adapter.activity.startActivityForResult(intent, 1);
    }
}
