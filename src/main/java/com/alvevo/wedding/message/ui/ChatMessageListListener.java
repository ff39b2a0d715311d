package com.alvevo.wedding.message.ui;

import com.alvevo.wedding.gift.model.GiftBean;
import com.alvevo.wedding.message2.model.MessageInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Row callbacks of the chat list.
 */
public interface ChatMessageListListener {
    void onResendClick(@NotNull MessageInfo messageInfo);

    void onAudioPlayChanged(boolean playing);

    void onGiftClick(@NotNull GiftBean giftBean, @Nullable String source);

    void onEnterLiveClick(@Nullable String liveId, @Nullable Integer liveType);

    void onOpenGiftPanel(@NotNull String source);
}
