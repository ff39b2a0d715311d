package com.alvevo.wedding.home.ui;

/**
 * Handles the two footer buttons, reported separately as first and second.
 */
public interface FeedFooterClickListener {

    void onFooterFirstClick();

    void onFooterSecondClick();
}
