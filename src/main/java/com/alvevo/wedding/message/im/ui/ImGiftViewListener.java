package com.alvevo.wedding.message.im.ui;

import com.alvevo.wedding.gift.model.BackpackItemBean;
import com.alvevo.wedding.gift.model.GiftBean;

import org.jetbrains.annotations.NotNull;

/**
 * A second tap on the selected gift or backpack item sends it; the two arrive through separate
 * callbacks.
 */
public interface ImGiftViewListener {
    void onSendGift(@NotNull GiftBean gift);
    void onSendBackpack(@NotNull BackpackItemBean bean);
}
