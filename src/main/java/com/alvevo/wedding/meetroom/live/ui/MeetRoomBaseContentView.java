/*
 * Lets a meet room content view show a game and a link view, react to a seat change and show an
 * emotion for an operate id.
 */
package com.alvevo.wedding.meetroom.live.ui;

import com.alvevo.wedding.meetroom.live.model.MeetRoomGameData;
import com.alvevo.wedding.meetroom.live.model.MeetRoomLinkViewData;
import com.alvevo.wedding.message.msgbean.MsgEmotionBean;

import org.jetbrains.annotations.NotNull;

public interface MeetRoomBaseContentView {

    void showGame(@NotNull final MeetRoomGameData data);

    void onSeatChanged(int operateId);

    void showLinkView(@NotNull final MeetRoomLinkViewData bean);

    void showEmotion(int operateId, @NotNull final MsgEmotionBean bean);
}
