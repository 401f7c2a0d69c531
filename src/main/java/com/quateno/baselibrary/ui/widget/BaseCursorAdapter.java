/*
 * Feeds cursor rows to a RecyclerView: getItemCount reads the row count, onBindViewHolder moves
 * the cursor to each position and hands it to the subclass, and swapCursor replaces the cursor and
 * redraws the whole list.
 */
package com.quateno.baselibrary.ui.widget;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a Cursor. The loader that made the cursor owns it, so
 * swapCursor does not close the old one.
 */
public abstract class BaseCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Cursor cursor;
    protected final Activity activity;
    protected final RecyclerView recyclerView;
    /**
     * Starts at -1, meaning no row; this class never changes it.
     */
    protected int selectedPosition = -1;

    public BaseCursorAdapter(Cursor cursor, Activity activity, RecyclerView recyclerView) {
        this.cursor = cursor;
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /** Binds the holder to the cursor, already moved to position; count is the number of rows. */
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position, int count);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the move fails the holder is left untouched, still showing whatever it was last bound
        // to.
        if (cursor != null && cursor.moveToPosition(position)) {
            bindViewHolder(holder, cursor, position, cursor.getCount());
        }
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as zero rows, so the list shows empty instead of reading
        // a dead cursor.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    public void swapCursor(Cursor newCursor) {
        // A null cursor is allowed and empties the list.
        cursor = newCursor;
        notifyDataSetChanged();
    }
}
