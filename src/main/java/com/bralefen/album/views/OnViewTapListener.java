package com.bralefen.album.views;

import android.view.View;

/**
 * A single tap anywhere on the view, at view coordinates.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
