package com.bralefen.album.views;

/**
 * Playback state of a SystemVideoView.
 */
public interface SystemVideoListener {
    void onStart();

    void onPause();

    void onStop();

    void onComplete();
}
