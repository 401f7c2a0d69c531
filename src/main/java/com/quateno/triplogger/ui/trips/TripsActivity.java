/*
 * Shows the recorded trips in a RecyclerView, filled from a cursor that loader 0 reads from
 * TripStore. onLoadFinished passes each cursor to showCursor, which builds the adapter once, swaps
 * cursors on later loads and shows a message card when there are no trips. Pull to refresh starts
 * a sync whose success restarts the loader. A result for request code 1 with "c21" set does the
 * same, and every finished load clears the refresh indicator.
 */
package com.quateno.triplogger.ui.trips;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quateno.backend.sync.SyncListener;
import com.quateno.baselibrary.abed.NavigationDrawerActivity;
import com.quateno.triplogger.LayoutIds;
import com.quateno.triplogger.StringIds;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.ViewIds;
import com.quateno.triplogger.ui.AbstractCursorLoader;

/** List of recorded trips. */
public class TripsActivity extends NavigationDrawerActivity implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener {

    /** List of trips. */
    private RecyclerView recyclerView;

    /** Recycler view adapter for the trips list. */
    private TripsAdapter adapter;

    /** Message card shown, when the list of trips is empty. */
    private CardView messageCard;

    /** Pull to Refresh Layout. */
    SwipeRefreshLayout swipeRefresh;

    private Handler handler;

    public TripsActivity() {
        super();
        handler = new Handler();
    }

    /**
     * Shows the message card only while the adapter has no items. This assumes a non-null adapter,
     * which holds because its only callers are the observer registered right after the adapter is
     * created.
     */
    final void setupDrawerToggle() {
        if (adapter.getItemCount() > 0) {
            messageCard.setVisibility(View.GONE);
        } else {
            messageCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 1 whose "c21" extra is true reloads the list. Any
        // other result keeps the current cursor.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            boolean rem = data.getBooleanExtra("c21", false);
            if(rem) {
                getSupportLoaderManager().restartLoader(0, null, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        messageCard = (CardView) findViewById(ViewIds.message_card);

        TextView messageText = (TextView) findViewById(ViewIds.message_card_text);
        messageText.setTypeface(TripLogger.getTypeface());

        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        // initLoader reuses an existing loader with id 0, for example after rotation, and delivers
        // its last result. Otherwise it creates one through onCreateLoader.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AbstractCursorLoader(this) {

            @Override
            public Object loadInBackground() {
                return loadCursor();
            }

            @Override
            public Cursor loadCursor() {
                Cursor c = null;
                // Without a TripStore instance, an analytics event is sent and null is returned.
                // showCursor treats null as an empty list.
                if(TripStore.getInstance() != null) {
                    c = TripStore.getInstance().getTripsCursor();
                } else {
                    TripLogger.getAnalyticsTracker().sendEvent("custom_error", "TripLogger is null in TripsActivity");
                }
                return c;
            }
        };

    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        // The loader is raw-typed, so the result arrives as Object and is cast back to the Cursor
        // that loadCursor produced.
        showCursor(loader, (Cursor)cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onRefresh()
    {
        // On success, loader 0 is restarted and the showCursor call that follows clears the
        // spinner. On failure no load follows, so the spinner is cleared directly.
        TripLogger.getSyncManager().startSync(new SyncListener() {
            @Override
            public void onSyncFailed() {
                Handler mainHandler = new Handler(Looper.myLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                };
                mainHandler.post(myRunnable);
            }

            @Override
            public void onSyncSucceeded() {
                getSupportLoaderManager().restartLoader(0, null, TripsActivity.this);
            }
        });
    }

    /**
     * Binds a loaded cursor. A null or empty cursor shows the message card and empties an existing
     * adapter. The adapter is created on the first non-empty result and afterwards only has its
     * cursor swapped.
     */
    public void showCursor(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor and a zero-row cursor are both handled as no trips.
        if(cursor != null && cursor.getCount() > 0)
        {
            messageCard.setVisibility(View.GONE);
            if (adapter == null) {
                // The observer updates the message card on later adapter changes, such as removed
                // rows, without waiting for another load.
                adapter = new TripsAdapter(cursor, TripsActivity.this, recyclerView);
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        setupDrawerToggle();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        super.onItemRangeRemoved(positionStart, itemCount);
                        setupDrawerToggle();
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                // The adapter already exists, so only its cursor is replaced and the whole list is
                // redrawn.
                adapter.changeCursor(cursor);
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            messageCard.setVisibility(View.VISIBLE);
            if (adapter != null) {
                // An adapter exists only after an earlier non-empty load, so before one there is
                // nothing to empty.
                adapter.changeCursor(cursor);
            }
        }

        // Runs after every load, whatever started it, so a pull to refresh ends once new data is
        // shown.
        Handler mainHandler = new Handler(Looper.myLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        };
        mainHandler.post(myRunnable);
    }

    @Override
    public String[] getTitles() {
        // Gives the trips navigation title, with an empty string as the second entry.
        return new String[] { getString(StringIds.nav_trips), ""};
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.activity_trips;
    }

    @Override
    public int getNavigationItemId() {
        return ViewIds.nav_trips;
    }
}
