package com.alvevo.wedding.cp.ui;

/**
 * Close and music taps of the match view; no result or matched-user data is delivered through it.
 */
public interface CPMatchListener {

    void onCloseClick();

    void onMusicClick();
}
