package com.bralefen.album.views;

import android.view.View;

/**
 * A single tap on the shown image, at coordinates relative to the image (0 to 1).
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
