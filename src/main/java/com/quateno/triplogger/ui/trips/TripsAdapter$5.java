package com.quateno.triplogger.ui.trips;

import android.graphics.Color;
import android.graphics.PointF;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;

import com.quateno.baselibrary.fps.ColorHelper;

/**
 * Swipe-to-reveal for one row. Dragging the surface view left, up to the reveal width, uncovers
 * the bottom view's buttons. On release the row snaps fully open or closed. The adapter's
 * openSurface and openBottom track the row that was left open.
 */
class TripsAdapter$5 implements View.OnTouchListener {

    final TripsAdapter adapter;
    final TripViewHolder holder;

    PointF downPoint;
    PointF currentPoint;
    PointF startPoint;
    com.quateno.triplogger.event.TripState swipeState;
    boolean wasOpen;

    /**
     * Reveal width is the merge width minus its right padding plus the remove width minus both
     * horizontal paddings. E.g. merge 100 with right padding 8 and remove 120 with 8 on each side:
     * 92 + 104 = 196 px.
     */
    private int getRevealWidth() {
        return holder.getMergeButton().getWidth() - holder.getMergeButton().getPaddingRight() + holder.getRemoveButton().getWidth() - holder.getRemoveButton().getPaddingLeft() - holder.getRemoveButton().getPaddingRight();
    }

    TripsAdapter$5(final TripsAdapter adapter, final TripViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

        downPoint = new PointF();
        currentPoint = new PointF();
        startPoint = new PointF();
        swipeState = com.quateno.triplogger.event.TripState.NONE;
        wasOpen = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = true;
        // Only a finished swipe consumes the event
        boolean consumed = false;

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN: {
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

                startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                swipeState = com.quateno.triplogger.event.TripState.START;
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
                            ViewCompat.setTranslationX(holder.getSurfaceView(), -getRevealWidth());
                            startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                            holder.getRemoveButton().setBackgroundColor(Color.parseColor("#FFF44336"));
                            holder.getMergeButton().setBackgroundColor(Color.parseColor("#FF2196F3"));
                            adapter.openSurface = holder.getSurfaceView();
                            adapter.openBottom = holder.getBottomView();
                        } else {
                            ViewCompat.setTranslationX(holder.getSurfaceView(), 0);
                            startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                            holder.getBottomView().setVisibility(View.GONE);
                        }
                    } else {
                        // An open row stays open unless dragged back by more than a tenth. With
                        // width 196: -196 + 19 = -177, so x < -177 keeps it open.
                        if (startPoint.x < -getRevealWidth() + getRevealWidth() / 10) {
                            ViewCompat.setTranslationX(holder.getSurfaceView(), -getRevealWidth());
                            startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                            holder.getRemoveButton().setBackgroundColor(Color.parseColor("#FFF44336"));
                            holder.getMergeButton().setBackgroundColor(Color.parseColor("#FF2196F3"));
                            adapter.openSurface = holder.getSurfaceView();
                            adapter.openBottom = holder.getBottomView();
                        } else {
                            ViewCompat.setTranslationX(holder.getSurfaceView(), 0);
                            startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                            holder.getBottomView().setVisibility(View.GONE);
                        }
                    }
                } else {
                    result = false;
                }

                swipeState = com.quateno.triplogger.event.TripState.NONE;
                // Lets the RecyclerView intercept touches again for the next gesture.
                adapter.recyclerView.requestDisallowInterceptTouchEvent(false);
                consumed = result;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Currently dragging
                if(swipeState == com.quateno.triplogger.event.TripState.START)
                {
                    // The first move decides the direction. A mostly horizontal move locks the
                    // swipe and stops the list from scrolling; a mostly vertical move ignores the
                    // rest of the gesture.
                    if(Math.abs(event.getX() - downPoint.x) > Math.abs(event.getY() - downPoint.y))
                    {
                        adapter.recyclerView.requestDisallowInterceptTouchEvent(true);
                        swipeState = com.quateno.triplogger.event.TripState.OK;
                    } else {
                        swipeState = com.quateno.triplogger.event.TripState.IGNORE;
                        adapter.recyclerView.requestDisallowInterceptTouchEvent(false);
                    }
                }

                if(swipeState == com.quateno.triplogger.event.TripState.OK) {
                    int move = (int) (startPoint.x + (event.getX() - currentPoint.x));

                    // Only leftward offsets move the surface. At zero or beyond, the surface stays
                    // put and the reference point follows the finger.
                    if(move < 0)
                    {
                        holder.getBottomView().setVisibility(View.VISIBLE);

                        // Clamped so the surface never slides past the full reveal width.
                        if(move < -getRevealWidth()) {
                            move = -getRevealWidth();
                        }

                        // Button alpha follows the drag, from 0 when closed to 1 when fully open.
                        // E.g. 98 of 196 px gives 0.5.
                        final float factor = (float) Math.abs(move) / getRevealWidth();

                        holder.getRemoveButton().setBackgroundColor(ColorHelper.withAlpha(Color.parseColor("#F44336"), factor));
                        holder.getMergeButton().setBackgroundColor(ColorHelper.withAlpha(Color.parseColor("#2196F3"), factor));

                        ViewCompat.setTranslationX(holder.getSurfaceView(), move);
                        startPoint.x = ViewCompat.getX(holder.getSurfaceView());
                    } else {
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
