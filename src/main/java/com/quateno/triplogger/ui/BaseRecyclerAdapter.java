/*
 * Keeps one Cursor as the adapter's data and routes every replacement through changeCursor. That
 * method moves the shared observer from the old cursor to the new one, redraws, then closes the
 * old cursor. Item count and binding both require hasData, so a null cursor gives zero rows, and
 * subclasses bind only rows the cursor could reach.
 */
package com.quateno.triplogger.ui;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a Cursor. It watches the cursor: when the data changes
 * it redraws, and when the cursor goes invalid it shows no rows.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements CursorSource {

    protected Cursor cursor;
    boolean hasData;
    /**
     * One observer per adapter, moved between cursors by changeCursor.
     */
    private final DataSetObserver observer = new AdapterDataObserver(this);

    /**
     * cursor starts null, so a null argument returns at once from changeCursor and leaves hasData
     * false.
     */
    protected BaseRecyclerAdapter(Cursor cursor) {
        changeCursor(cursor);
    }

    /** Binds the holder to the cursor, already moved to the holder's position. */
    public abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // If moveToPosition fails, the holder is left showing its previous row.
        if (hasData && cursor.moveToPosition(position)) {
            onBindViewHolder(holder, cursor, position);
        }
    }

    @Override
    public int getItemCount() {
        return hasData && cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    /** Rows are not filtered here: the current cursor is the answer to any constraint. */
    @Override
    public Cursor swapCursor(CharSequence constraint) {
        return cursor;
    }

    @Override
    public CharSequence convertToString(Cursor cur) {
        return cur == null ? "" : cur.toString();
    }

    /** Replaces the cursor, closing the old one, and redraws. */
    @Override
    public void changeCursor(Cursor cur) {
        // Setting the current cursor again returns here, so it is never closed while still in use.
        if (cur == cursor) {
            return;
        }
        Cursor old = cursor;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
        }
        cursor = cur;
        hasData = cur != null;
        if (cur != null) {
            cur.registerDataSetObserver(observer);
        }
        notifyDataSetChanged();
        // The old cursor is closed last, after the adapter already points at the new one.
        if (old != null) {
            old.close();
        }
    }
}
