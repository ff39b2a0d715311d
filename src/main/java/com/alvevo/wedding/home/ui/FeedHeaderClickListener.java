package com.alvevo.wedding.home.ui;

/**
 * Taps on the avatar row and on the title text arrive as separate callbacks.
 */
public interface FeedHeaderClickListener {

    /**
     * 点击头像
     */
    void onHeaderAvatarClick();

    /**
     * 点击标题文本
     */
    void onHeaderTitleClick();
}
