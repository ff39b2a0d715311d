package com.alvevo.wedding.home.ui;

/**
 * Avatar and name taps arrive as separate callbacks.
 */
public interface FeedHeaderClickListener {

    /**
     * 点击头像
     */
    void onHeaderAvatarClick();

    /**
     * 点击昵称
     */
    void onHeaderNameClick();
}
