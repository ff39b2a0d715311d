package com.alvevo.wedding.user.ui;

/**
 * onBlockClick passes the current blocked state as a boolean.
 */
public interface UserMoreListener {
    void onReportClick();

    void onBlockClick(boolean blocked);
}
