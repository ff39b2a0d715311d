package com.alvevo.wedding.message.im.ui;

import com.alvevo.wedding.gift.model.BackpackItemBean;
import com.alvevo.wedding.gift.model.GiftBean;

import org.jetbrains.annotations.NotNull;

/**
 * The first tap on a gift or a backpack item of the panel: it becomes the selection.
 */
public interface ImGiftViewSelectListener {
    void onSelectGift(@NotNull GiftBean gift);

    void onSelectBackpackItem(@NotNull BackpackItemBean item);
}
