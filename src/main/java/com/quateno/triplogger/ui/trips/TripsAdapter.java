/*
 * Binds each cursor row to a trip list item by loading a new AbstractTripData from the row, then
 * attaches per-row listeners that act on that trip. A tap opens trip details for a result. Remove
 * and Merge run store work in an AsyncTask; when it succeeds, they swap in a fresh cursor, request
 * a sync and close the open row. A SwipeListener on each holder slides the surface left to uncover
 * the buttons. The adapter fields openSurface and openBottom record the one row left open and are
 * shared by all the listeners. A missing place name triggers one address lookup per trip id, and
 * its callback reloads the cursor.
 */
package com.quateno.triplogger.ui.trips;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.util.ColorUtils;
import com.quateno.baselibrary.util.CommonUtils;
import com.quateno.triplogger.LayoutIds;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.datatype.trip.AbstractTripData;
import com.quateno.triplogger.datatype.trip.Trip;
import com.quateno.triplogger.event.TripEventListener;
import com.quateno.triplogger.event.TripState;
import com.quateno.triplogger.ui.BaseRecyclerAdapter;
import com.quateno.triplogger.ui.widget.BubbleTripListItem;

import java.util.HashSet;
import java.util.Set;

/**
 * The trips list: a row per trip with its place, time and value; a tap opens the trip, a swipe
 * reveals Remove and Merge. The row's listeners are the nested classes below.
 */
public class TripsAdapter extends BaseRecyclerAdapter<TripViewHolder> {

    /**
     * Used only to start TripDetailActivity for a result, so the result returns to this activity.
     */
    final Activity activity;
    /**
     * The list this adapter fills; SwipeListener stops and restores its touch interception around
     * a horizontal drag.
     */
    final RecyclerView recyclerView;
    /**
     * Stays -1 until a row is tapped; OpenTripListener then stores the tapped row's bind position
     * here before launching details.
     */
    int clickedPosition = -1;
    /** The trips whose place was asked for, each asked once. */
    private final Set<Long> placesAsked = new HashSet<>();
    /**
     * Surface of the row last snapped open, shared by every row's listeners. It is null until a
     * row first opens and is not reset when that row closes.
     */
    View openSurface;
    /**
     * Bottom view of that same row; it is always set together with openSurface.
     */
    LinearLayout openBottom;

    /**
     * super(cursor) runs changeCursor, and so notifyDataSetChanged, before activity and
     * recyclerView are assigned.
     */
    public TripsAdapter(Cursor cursor, Activity activity, RecyclerView recyclerView) {
        super(cursor);
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trip_item, parent, false);
        TripViewHolder holder = new TripViewHolder(row);
        // One SwipeListener per holder, set at creation rather than at bind, so its drag state
        // stays with the view when it is recycled to another row.
        holder.getSurfaceView().setOnTouchListener(new SwipeListener(this, holder));
        return holder;
    }

    /**
     * The base class calls this only after the cursor has moved to position, so trip.load reads
     * this row. Each bind builds a new trip object and new click listeners that carry it.
     */
    @Override
    public void onBindViewHolder(TripViewHolder holder, Cursor cursor, int position) {
        AbstractTripData trip = (AbstractTripData) TripStore.getInstance().createEntity();
        trip.load(cursor);
        Trip data = trip.getTrip();
        BubbleTripListItem item = holder.getBubbleItem();
        String place = data.getBeginLocationName();
        // A null place shows as empty text; the lookup below covers both null and empty.
        item.setLocationText(place == null ? "" : place);
        // The end time has no date, so a trip that runs past midnight shows only the end's hours
        // and minutes.
        item.setTimeText(CommonUtils.formatDate(data.getBeginTimestamp(), "dd MMM HH:mm")
                + " - " + CommonUtils.formatDate(data.getEndTimestamp(), "HH:mm"));
        item.setDisplayValueText(ColorUtils.format((float) data.getDisplayValue(), 2));
        // Set.add returns false for an id already present. A trip's lookup therefore starts at
        // most once per adapter, even if it finds no place or the row is bound again.
        if ((place == null || place.isEmpty()) && placesAsked.add(data.getID())) {
            TripLogger.lookupAddress(data, new PlaceLookupListener(this, position));
        }
        // Click listeners are replaced on every bind because a recycled view moves to another trip
        // and position.
        holder.getSurfaceView().setOnClickListener(new OpenTripListener(this, trip, position));
        holder.getRemoveButton().setOnClickListener(new RemoveListener(this, trip, position));
        // position is passed twice: once as the row whose trip is merged and once as
        // removedPosition. The cursor the row was read from goes with them.
        holder.getMergeButton().setOnClickListener(new MergeListener(this, position, cursor, trip, position));
    }

    /**
     * Reloads the list when the address lookup for one row reports back.
     */
    static class PlaceLookupListener implements TripEventListener {

        final TripsAdapter adapter;
        final int position;
        /**
         * Holds the same value as position; it is the one onTripStateChanged notifies.
         */
        private final int boundPosition;

        PlaceLookupListener(final TripsAdapter adapter, final int position) {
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
            // The state argument is not checked, so any callback reloads, and changeCursor closes
            // the cursor the list was showing.
            adapter.changeCursor(TripStore.getInstance().getTripsCursor());
            adapter.notifyItemChanged(boundPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Click handler for a row's surface, holding the trip object built at bind.
     */
    static class OpenTripListener implements View.OnClickListener {

        final TripsAdapter adapter;
        final AbstractTripData trip;
        final int position;

        OpenTripListener(final TripsAdapter adapter, final AbstractTripData trip, final int position) {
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
            Bundle extras = new Bundle();
            // putSerializable needs AbstractTripData to be Serializable; the trip travels in the
            // intent under the key "trip", which the receiver must read.
            extras.putSerializable("trip", trip);
            intent.putExtras(extras);
            // Set before launching, so it still holds this row when the result comes back.
            adapter.clickedPosition = position;
            adapter.activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Remove button: deletes the row's trip off the main thread and, on success, reloads the list.
     */
    static class RemoveListener implements View.OnClickListener {

        final TripsAdapter adapter;
        final AbstractTripData trip;
        final int position;

        RemoveListener(final TripsAdapter adapter, final AbstractTripData trip, final int position) {
            this.adapter = adapter;
            this.trip = trip;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Raw AsyncTask, so Params, Progress and Result are all Object. execute then takes the
            // Void[0] array as the params array itself, and the cast in doInBackground succeeds.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    return doRemove((Void[]) params);
                }

                @Override
                protected void onPostExecute(Object result) {
                    // The result is cast back to Cursor; null means nothing changes on screen.
                    onRemoved((Cursor) result);
                }

                // Returns a fresh cursor only when at least one row was deleted. Zero deletions or any
                // exception yield null, and the list stays as it was.
                protected Cursor doRemove(Void[] params) {
                    try {
                        // The trip id and three true flags go to markForSync; a returned count
                        // above zero counts as removed.
                        if(TripStore.getInstance().getDatabase().markForSync(trip.getTrip().getID(), true, true, true) > 0) {
                            // The new cursor is opened on the background thread and handed to
                            // onPostExecute, which runs on the main thread.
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
                        // Sync is requested before the list changes. Without a sync manager, an
                        // analytics event is sent instead, and the list still updates.
                        if(TripLogger.getSyncManager() != null) {
                            TripLogger.getSyncManager().startSync(null);
                        } else {
                            TripLogger.getAnalyticsTracker().sendEvent("custom_error", "SyncMgr is null in TripsAdapter on Remove");
                        }
                        // changeCursor closes the cursor the list was showing and already calls
                        // notifyDataSetChanged.
                        adapter.changeCursor(cursorTrips);
                        // position is the bind position captured when this listener was made. For
                        // example, removing row 4 of 10 animates row 4 out, and the range change
                        // then starts at 4 with the new item total, 9, as its count.
                        adapter.notifyItemRemoved(position);
                        // Rows below the removed one shift up, so their bound positions are refreshed.
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                        // Resets the row recorded as open and hides its buttons.
                        ViewCompat.setTranslationX(adapter.openSurface, 0.0f);
                        adapter.openBottom.setVisibility(View.GONE);
                        // A final full refresh after the item-level notifications.
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Merge button: checks the row's trip against the trip in the row directly above it.
     */
    static class MergeListener implements View.OnClickListener {

        final TripsAdapter adapter;
        final int position;
        /**
         * The cursor the row was bound from, which is the adapter's own at that time; onClick
         * moves it to the row above.
         */
        final Cursor cursor;
        final AbstractTripData trip;
        /**
         * onBindViewHolder passes the same value as position; only the notifications after a merge
         * use it.
         */
        final int removedPosition;


        MergeListener(final TripsAdapter adapter, final int position, final Cursor cursor, final AbstractTripData trip, final int removedPosition) {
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

                // Merging on row 3 loads row 2 here. Both trips are captured by the task below, so
                // the task never reads the cursor off the main thread.
                final AbstractTripData previousTrip = (AbstractTripData) TripStore.getInstance().createEntity();
                // The cursor stays at position - 1 afterwards; the base class moves it again
                // before every bind, so later rows still bind correctly.
                previousTrip.load(cursor);

                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        // Same raw-type Void[] cast as in RemoveListener.
                        return doMerge((Void[]) params);
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        onMerged((Cursor) result);
                    }

                    // Returns a fresh cursor only when TripStore.isSameTrip reports true. Otherwise,
                    // or on an exception, it returns null and the list is left unchanged.
                    protected Cursor doMerge(Void[] params) {
                        try {
                            // The row above goes first, then this row's trip.
                            if (TripStore.getInstance().isSameTrip(previousTrip, trip)) {
                                return TripStore.getInstance().getTripsCursor();
                            }
                        } catch (Exception e) {
                            // Empty
                        }
                        return null;
                    }

                    // The parameter shadows the cursor field, so changeCursor below gets the new
                    // cursor, not the one the row was bound from.
                    protected void onMerged(Cursor cursor) {
                        if (cursor != null) {
                            // Unlike onRemoved, no final notifyDataSetChanged follows;
                            // changeCursor already issues one.
                            if(TripLogger.getSyncManager() != null) {
                                TripLogger.getSyncManager().startSync(null);
                            } else {
                                TripLogger.getAnalyticsTracker().sendEvent("custom_error", "SyncMgr is null in TripsAdapter on Merge");
                            }
                            adapter.changeCursor(cursor);
                            // The removed row is removedPosition, which the creator passes separately
                            // from position.
                            adapter.notifyItemRemoved(removedPosition);
                            // For example, merging on row 3 animates row 3 out and rebinds from
                            // row 3, using the new item count as the range size.
                            adapter.notifyItemRangeChanged(removedPosition, adapter.getItemCount());
                            ViewCompat.setTranslationX(adapter.openSurface, 0.0f);
                            adapter.openBottom.setVisibility(View.GONE);
                        }
                    }
                }.execute(new Void[0]);
            }
        }
    }

    /**
     * Swipe-to-reveal for one row. Dragging the surface view left, up to the reveal width, uncovers
     * the bottom view's buttons. On release the row snaps fully open or closed. The adapter's
     * openSurface and openBottom track the row that was left open.
     */
    static class SwipeListener implements View.OnTouchListener {

        final TripsAdapter adapter;
        final TripViewHolder holder;

        /**
         * Position of the previous event, stored at the end of every onTouch; on the first MOVE it
         * holds the DOWN position.
         */
        PointF downPoint;
        /**
         * Anchor that finger travel is measured from. It is set on DOWN and moved to the finger
         * while the computed offset is zero or more.
         */
        PointF currentPoint;
        /**
         * Only x is used: the surface's x at DOWN, then its x after each move or snap.
         */
        PointF startPoint;
        /**
         * NONE between gestures and START after DOWN. The first MOVE changes it to OK or IGNORE,
         * which lasts until UP or CANCEL.
         */
        TripState swipeState;
        /**
         * True when the surface was left of zero at DOWN, meaning the row was open.
         */
        boolean wasOpen;

        /**
         * Reveal width is the merge width minus its right padding plus the remove width minus both
         * horizontal paddings. E.g. merge 100 with right padding 8 and remove 120 with 8 on each side:
         * 92 + 104 = 196 px.
         */
        private int getRevealWidth() {
            // Measured from the buttons' current widths on every call, so it follows their layout.
            return holder.getMergeButton().getWidth() - holder.getMergeButton().getPaddingRight() + holder.getRemoveButton().getWidth() - holder.getRemoveButton().getPaddingLeft() - holder.getRemoveButton().getPaddingRight();
        }

        SwipeListener(final TripsAdapter adapter, final TripViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;

            downPoint = new PointF();
            currentPoint = new PointF();
            startPoint = new PointF();
            swipeState = TripState.NONE;
            wasOpen = false;
        }

        /**
         * Returns true only for a release after the surface had moved. That keeps the release from
         * the view's own touch handling and so from firing the row's click.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // result turns false only on a tap-like release; DOWN and MOVE always return false, so
            // the view still tracks the press for its click.
            boolean result = true;
            // Only a finished swipe consumes the event
            boolean consumed = false;

            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN: {
                    // The finger's start point, the anchor for the first drag offset.
                    currentPoint.x = event.getX();
                    currentPoint.y = event.getY();

                    // Touching a different row closes any row left open, so at most one row shows its
                    // buttons at a time.
                    if(adapter.openSurface != null && adapter.openSurface != holder.getSurfaceView() && ViewCompat.getX(adapter.openSurface) < 0) {
                        ViewCompat.setTranslationX(adapter.openSurface, 0.0f);
                    }

                    if(adapter.openBottom != null && adapter.openBottom != holder.getBottomView() && adapter.openBottom.getVisibility() != View.GONE) {
                        adapter.openBottom.setVisibility(View.GONE);
                    }

                    // Whether the row started open decides which snap threshold applies on release.
                    if(ViewCompat.getX(holder.getSurfaceView()) < 0) {
                        wasOpen = true;
                    } else {
                        wasOpen = false;
                    }

                    // 0 for a closed row, or minus the reveal width for an open one, e.g. -196.
                    startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                    // START leaves the direction undecided until the first MOVE.
                    swipeState = TripState.START;
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // startPoint.x is 0 when the surface never moved, as in a tap. The event is then
                    // not consumed, so the row's click handling still runs.
                    if (startPoint.x != 0) {
                        if(!wasOpen) {
                            // A closed row opens once dragged more than a tenth of the reveal width.
                            // With width 196, integer division gives 19, so x < -19 opens it.
                            if (startPoint.x < -getRevealWidth() / 10) {
                                // Snaps fully open, makes both buttons opaque and records this row
                                // as the adapter's open row.
                                ViewCompat.setTranslationX(holder.getSurfaceView(), -getRevealWidth());
                                startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                                holder.getRemoveButton().setBackgroundColor(Color.parseColor("#FFF44336"));
                                holder.getMergeButton().setBackgroundColor(Color.parseColor("#FF2196F3"));
                                adapter.openSurface = holder.getSurfaceView();
                                adapter.openBottom = holder.getBottomView();
                            } else {
                                // Snaps closed and hides the buttons; the adapter's open-row
                                // fields are left as they were.
                                ViewCompat.setTranslationX(holder.getSurfaceView(), 0);
                                startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                                holder.getBottomView().setVisibility(View.GONE);
                            }
                        } else {
                            // An open row stays open unless dragged back by more than a tenth. With
                            // width 196: -196 + 19 = -177, so x < -177 keeps it open.
                            if (startPoint.x < -getRevealWidth() + getRevealWidth() / 10) {
                                // A tap on an open row leaves startPoint.x at -196, below -177.
                                // The row stays open and the release is consumed, so no click
                                // opens the trip.
                                ViewCompat.setTranslationX(holder.getSurfaceView(), -getRevealWidth());
                                startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                                holder.getRemoveButton().setBackgroundColor(Color.parseColor("#FFF44336"));
                                holder.getMergeButton().setBackgroundColor(Color.parseColor("#FF2196F3"));
                                adapter.openSurface = holder.getSurfaceView();
                                adapter.openBottom = holder.getBottomView();
                            } else {
                                // Dragged back past the tenth, so the row closes as in the
                                // closed-row case.
                                ViewCompat.setTranslationX(holder.getSurfaceView(), 0);
                                startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                                holder.getBottomView().setVisibility(View.GONE);
                            }
                        }
                    } else {
                        result = false;
                    }

                    // Ends the gesture, so the next DOWN starts the direction test afresh.
                    swipeState = TripState.NONE;
                    // Lets the RecyclerView intercept touches again for the next gesture.
                    adapter.recyclerView.requestDisallowInterceptTouchEvent(false);
                    consumed = result;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Currently dragging
                    if(swipeState == TripState.START)
                    {
                        // The first move decides the direction. A mostly horizontal move locks the
                        // swipe and stops the list from scrolling; a mostly vertical move ignores the
                        // rest of the gesture.
                        if(Math.abs(event.getX() - downPoint.x) > Math.abs(event.getY() - downPoint.y))
                        {
                            // Stops the RecyclerView and its parents from intercepting the rest of
                            // this gesture, so the list does not scroll during the swipe.
                            adapter.recyclerView.requestDisallowInterceptTouchEvent(true);
                            // The direction is decided once; later moves skip this test until the
                            // next DOWN.
                            swipeState = TripState.OK;
                        } else {
                            swipeState = TripState.IGNORE;
                            adapter.recyclerView.requestDisallowInterceptTouchEvent(false);
                        }
                    }

                    if(swipeState == TripState.OK) {
                        // The offset is startPoint.x, which each move updates, plus the finger's
                        // travel from currentPoint. For example, an open row at -196 whose finger
                        // first moves 50 px right of DOWN gives -146.
                        int move = (int) (startPoint.x + (event.getX() - currentPoint.x));

                        // Only leftward offsets move the surface. At zero or beyond, the surface stays
                        // put and the reference point follows the finger.
                        if(move < 0)
                        {
                            // The buttons show as soon as the surface is left of zero.
                            holder.getBottomView().setVisibility(View.VISIBLE);

                            // Clamped so the surface never slides past the full reveal width.
                            if(move < -getRevealWidth()) {
                                move = -getRevealWidth();
                            }

                            // Button alpha follows the drag, from 0 when closed to 1 when fully open.
                            // E.g. 98 of 196 px gives 0.5.
                            final float factor = (float) Math.abs(move) / getRevealWidth();

                            // Same colours as the opened state, with alpha from factor; the snap
                            // on release makes them opaque again.
                            holder.getRemoveButton().setBackgroundColor(ColorHelper.withAlpha(Color.parseColor("#F44336"), factor));
                            holder.getMergeButton().setBackgroundColor(ColorHelper.withAlpha(Color.parseColor("#2196F3"), factor));

                            ViewCompat.setTranslationX(holder.getSurfaceView(), move);
                            // The next move's offset starts from this new x.
                            startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                        } else {
                            // Re-anchors to the finger, so a later leftward drag is measured from
                            // here.
                            currentPoint.x = event.getX();
                            currentPoint.y = event.getY();
                        }
                    }
                    break;
                }
            }

            // Kept as the previous event position for the direction test on the next move.
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            return consumed;
        }
    }
}
