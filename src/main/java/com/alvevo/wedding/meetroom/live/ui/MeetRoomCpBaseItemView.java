package com.alvevo.wedding.meetroom.live.ui;

import com.alvevo.wedding.meetroom.live.model.MeetRoomLinkViewData;
import com.alvevo.wedding.message.msgbean.MsgEmotionBean;

import org.jetbrains.annotations.NotNull;

/**
 * One item view that can be shown, hidden and bound to link or emotion data.
 */
public interface MeetRoomCpBaseItemView {
    void hide();

    void bindLinkView(@NotNull MeetRoomLinkViewData bean);

    void bindEmotion(@NotNull MsgEmotionBean bean);

    void show();
}
