package com.alvevo.wedding.message.ui;

import com.alvevo.wedding.gift.model.GiftBean;
import com.alvevo.wedding.message2.model.MessageInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Row callbacks of the chat list; the rows call them under the second set of names.
 */
public interface ChatMessageListListener {
    void onResendClick(@NotNull MessageInfo messageInfo);

    void onAudioPlayChanged(boolean playing);

    void onGiftClick(@NotNull GiftBean giftBean, @Nullable String source);

    void onEnterLiveClick(@Nullable String liveId, @Nullable Integer liveType);

    void onOpenGiftPanel(@NotNull String source);

    default void onMessageClick(@NotNull MessageInfo messageInfo) {
        onResendClick(messageInfo);
    }

    default void onLoadingChanged(boolean playing) {
        onAudioPlayChanged(playing);
    }

    default void onGiftSent(@NotNull GiftBean giftBean, @Nullable String source) {
        onGiftClick(giftBean, source);
    }

    default void onUnreadChanged(@Nullable String liveId, @Nullable Integer liveType) {
        onEnterLiveClick(liveId, liveType);
    }

    default void onAvatarClick(@NotNull String source) {
        onOpenGiftPanel(source);
    }
}
