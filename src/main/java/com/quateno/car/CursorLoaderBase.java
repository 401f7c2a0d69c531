/*
 * Loads a Cursor on a background thread through the abstract queryCursor and keeps the latest
 * result in one field. swapCursor replaces that field, delivers it while the loader is started,
 * and closes the cursor it replaced. onStartLoading redelivers the kept cursor and queries again
 * only on a content change or when none is held; onReset cancels the load and closes the cursor.
 */
package com.quateno.car;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

public abstract class CursorLoaderBase extends AsyncTaskLoader<Cursor> {
    private Cursor                                 cursor;

    public CursorLoaderBase (final Context context) {
        super(context);
    }

    @Override
    public void deliverResult (final Cursor cursor) {
        swapCursor(cursor);
    }

    @Override
    public Cursor loadInBackground () {
        return queryCursor();
    }

    public abstract Cursor queryCursor ();

    @Override
    public void onCanceled (final Cursor cursor) {
        closeCursor(cursor);
    }

    @Override
    protected void onReset () {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    @Override
    protected void onStartLoading () {
        if (cursor != null) {
            swapCursor(cursor);
        }
        // A held cursor with no pending content change is reused without a new query.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading () {
        cancelLoad();
    }

    public void swapCursor (final Cursor cursor) {
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        final Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }
        // The old cursor is closed only after the new one is delivered, and never when the same
        // instance is passed in again, because that would close the cursor just handed out.
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    public void closeCursor (final Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        cursor.close();
    }
}
