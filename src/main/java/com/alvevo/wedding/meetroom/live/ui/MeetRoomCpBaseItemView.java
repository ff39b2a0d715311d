package com.alvevo.wedding.meetroom.live.ui;

import com.alvevo.wedding.meetroom.live.model.MeetRoomLinkViewData;
import com.alvevo.wedding.message.msgbean.MsgEmotionBean;

import org.jetbrains.annotations.NotNull;

/**
 * One item view that can be shown, start its voice animation and be bound to link or emotion data.
 */
public interface MeetRoomCpBaseItemView {
    void startVoiceAnim();

    void bindLinkView(@NotNull MeetRoomLinkViewData bean);

    void bindEmotion(@NotNull MsgEmotionBean bean);

    void show();
}
