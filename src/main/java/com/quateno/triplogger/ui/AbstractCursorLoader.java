/*
 * Loads a Cursor on a background thread and manages its lifetime for the support loader framework.
 * loadInBackground calls the subclass's loadCursor, and deliverResult and onCanceled pass results
 * on to deliverCursor and closeCursor. The loader keeps the last delivered cursor and hands it out
 * again when loading restarts. It closes any cursor that is replaced, cancelled, or delivered
 * after a reset.
 */
package com.quateno.triplogger.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

public abstract class AbstractCursorLoader extends AsyncTaskLoader {
    private Cursor cursor;

    public AbstractCursorLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Object data) {
        deliverCursor((Cursor) data);
    }

    @Override
    public Object loadInBackground() {
        return loadCursor();
    }

    @Override
    public void onCanceled(Object data) {
        closeCursor((Cursor) data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        cursor = null;
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverCursor(cursor);
        }

        // A cached cursor is shown at once; a new load runs only if the content changed or nothing
        // is cached yet.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    /**
     * After a reset, a late result is closed instead of kept. Otherwise the new cursor is stored
     * and, if the loader is started, delivered; the previous cursor is closed only after that
     * delivery, and only when it is a different object.
     */
    public void deliverCursor(Cursor cursor) {
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public abstract Cursor loadCursor();
};
