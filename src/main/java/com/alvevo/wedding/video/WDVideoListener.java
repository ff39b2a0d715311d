package com.alvevo.wedding.video;

/**
 * Play states of a QHVideoPlayView; progress reports the position and the length in ms.
 */
public interface WDVideoListener {
    void onStart();

    void onPause();

    void onStop();

    default void onProgress(int current, int total) {
        // only some players show progress
    }
}
