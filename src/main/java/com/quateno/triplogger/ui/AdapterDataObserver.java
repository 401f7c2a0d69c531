/*
 * Forwards DataSetObserver events to a BaseRecyclerAdapter: it sets the adapter's hasData flag,
 * then notifies it of a full change or of the removal of all items.
 */
package com.quateno.triplogger.ui;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final BaseRecyclerAdapter adapter;

    AdapterDataObserver(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        this.adapter.hasData = true;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        this.adapter.hasData = false;
        this.adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
    }
};
