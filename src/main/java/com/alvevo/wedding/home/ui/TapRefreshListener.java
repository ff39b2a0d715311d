/*
 * Single callback to refresh content when a tab is tapped.
 */
package com.alvevo.wedding.home.ui;

public interface TapRefreshListener {

    /**
     * 点击tab切换刷新
     */
    void onTapRefresh();
}
