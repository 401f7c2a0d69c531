/*
 * Holds the views of one trips-list row: a bubble item, remove and merge buttons, a surface frame
 * and a bottom bar. They are looked up by id once, when the holder is built, so binding code can
 * reach them without repeated lookups.
 */
package com.quateno.triplogger.ui.trips;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.ViewIds;
import com.quateno.triplogger.ui.widget.BubbleTripListItem;

public class TripViewHolder extends RecyclerView.ViewHolder {

    private final BubbleTripListItem bubbleItem;
    private final TextView removeButton;
    private final TextView mergeButton;
    private final FrameLayout surfaceView;
    private final LinearLayout bottomView;


    /**
     * The row layout must hold all five ids with matching view types, or the casts or typeface
     * calls fail. Both button fonts are set once here rather than on every bind, because the
     * holder is reused for many rows.
     */
    public TripViewHolder(final View itemView) {
        super(itemView);

        bubbleItem = (BubbleTripListItem) itemView.findViewById(ViewIds.bubble_item);
        removeButton = (TextView) itemView.findViewById(ViewIds.remove);
        mergeButton = (TextView) itemView.findViewById(ViewIds.merge);
        surfaceView = (FrameLayout) itemView.findViewById(ViewIds.surface_view);
        bottomView = (LinearLayout) itemView.findViewById(ViewIds.bottom_view);
        mergeButton.setTypeface(TripLogger.getTypeface());
        removeButton.setTypeface(TripLogger.getTypeface());
    }

    public BubbleTripListItem getBubbleItem() {
        return bubbleItem;
    }

    public TextView getRemoveButton() {
        return removeButton;
    }

    public TextView getMergeButton() {
        return mergeButton;
    }

    public FrameLayout getSurfaceView() {
        return surfaceView;
    }

    public LinearLayout getBottomView() {
        return bottomView;
    }
}
