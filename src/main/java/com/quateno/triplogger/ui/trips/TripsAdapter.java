package com.quateno.triplogger.ui.trips;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quateno.baselibrary.util.ColorUtils;
import com.quateno.baselibrary.util.CommonUtils;
import com.quateno.triplogger.LayoutIds;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.datatype.trip.AbstractTripData;
import com.quateno.triplogger.datatype.trip.Trip;
import com.quateno.triplogger.ui.BaseRecyclerAdapter;
import com.quateno.triplogger.ui.widget.BubbleTripListItem;

import java.util.HashSet;
import java.util.Set;

/**
 * The trips list: a row per trip with its place, time and value; a tap opens the trip, a swipe
 * reveals Remove and Merge. The row's listeners are the classes TripsAdapter$1 to $5.
 */
public class TripsAdapter extends BaseRecyclerAdapter<TripViewHolder> {

    final Activity activity;
    final RecyclerView recyclerView;
    int clickedPosition = -1;
    /** The trips whose place was asked for, each asked once. */
    private final Set<Long> placesAsked = new HashSet<>();
    View openSurface;
    LinearLayout openBottom;

    public TripsAdapter(Cursor cursor, Activity activity, RecyclerView recyclerView) {
        super(cursor);
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trip_item, parent, false);
        TripViewHolder holder = new TripViewHolder(row);
        holder.getSurfaceView().setOnTouchListener(new TripsAdapter$5(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, Cursor cursor, int position) {
        AbstractTripData trip = (AbstractTripData) TripStore.getInstance().createEntity();
        trip.load(cursor);
        Trip data = trip.getTrip();
        BubbleTripListItem item = holder.getBubbleItem();
        String place = data.getBeginLocationName();
        item.setLocationText(place == null ? "" : place);
        item.setTimeText(CommonUtils.formatDate(data.getBeginTimestamp(), "dd MMM HH:mm")
                + " - " + CommonUtils.formatDate(data.getEndTimestamp(), "HH:mm"));
        item.setDisplayValueText(ColorUtils.format((float) data.getDisplayValue(), 2));
        if ((place == null || place.isEmpty()) && placesAsked.add(data.getID())) {
            TripLogger.lookupAddress(data, new TripsAdapter$1(this, position));
        }
        holder.getSurfaceView().setOnClickListener(new TripsAdapter$2(this, trip, position));
        holder.getRemoveButton().setOnClickListener(new TripsAdapter$3(this, trip, position));
        holder.getMergeButton().setOnClickListener(new TripsAdapter$4(this, position, cursor, trip, position));
    }
}
