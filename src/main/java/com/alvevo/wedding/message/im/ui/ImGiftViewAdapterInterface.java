package com.alvevo.wedding.message.im.ui;

/**
 * Receives the gift index after the selection changes.
 */
public interface ImGiftViewAdapterInterface {
    void onGiftIndexChanged(int giftIndex);
}
