package com.alvevo.wedding.user.ui;

/**
 * onMoreVisibilityChanged passes the new visible state as a boolean.
 */
public interface UserMoreListener {
    void onMoreClick();

    void onMoreVisibilityChanged(boolean visible);
}
