/*
 * Holds a row's item view for RecyclerView and adds nothing of its own.
 */
package com.quateno.baselibrary.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row of a BaseCursorAdapter. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
