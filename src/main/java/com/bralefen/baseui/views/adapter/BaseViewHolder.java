/*
 * A RecyclerView view holder that exposes its item view as rootView and keeps an optional label,
 * which is null when the one-argument constructor is used.
 */
package com.bralefen.baseui.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    private final String label;

    public BaseViewHolder(View v) {
        this(v, null);
    }

    public BaseViewHolder(View v, String label) {
        super(v);
        this.rootView = v;
        this.label = label;
    }
}
