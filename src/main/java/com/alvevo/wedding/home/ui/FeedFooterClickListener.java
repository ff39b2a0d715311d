package com.alvevo.wedding.home.ui;

/**
 * Handles the two footer buttons, the more button and the like button, reported separately.
 */
public interface FeedFooterClickListener {

    void onFooterMoreClick();

    void onFooterPraiseClick();
}
