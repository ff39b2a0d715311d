/*
 * Actions from the party bottom bar: mic, gift, input, emoji, more, share, mute toggling and
 * sending text.
 */
package com.alvevo.wedding.party.ui;

import org.jetbrains.annotations.NotNull;

public interface PartyBottomListener {
    void onMicClick();
    void onGiftClick();
    void onInputClick();
    void onMuteChanged(boolean mute);
    void onEmojiClick();
    void onMoreClick();
    void onMessageSend(@NotNull String text);

    void onShareClick();
}
