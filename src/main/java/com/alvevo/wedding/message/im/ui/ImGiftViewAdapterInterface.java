package com.alvevo.wedding.message.im.ui;

/**
 * Receives the index of the page selected in the panel.
 */
public interface ImGiftViewAdapterInterface {
    void onPageSelected(int pageIndex);
}
