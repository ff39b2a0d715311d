package com.alvevo.wedding.message.im.ui;

import com.alvevo.wedding.gift.model.BackpackItemBean;
import com.alvevo.wedding.gift.model.GiftBean;

import org.jetbrains.annotations.NotNull;

/**
 * Picking a gift and picking a backpack item arrive through separate callbacks.
 */
public interface ImGiftViewListener {
    void onGiftSelected(@NotNull GiftBean gift);
    void onBackpackItemSelected(@NotNull BackpackItemBean bean);
}
