/*
 * Sets each row's bottom offset to 8 dp, converted to pixels by screen density; for example,
 * density 2.0 gives 16 px.
 */
package com.quateno.triplogger.ui.trips;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves an 8 dp gap under every row of the trips list. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = Math.round(8 * view.getResources().getDisplayMetrics().density);
    }
}
