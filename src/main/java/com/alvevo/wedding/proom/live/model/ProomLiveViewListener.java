/*
 * Callback contract of six no-result methods, for a user joining, the room closing, a text
 * message, a custom message bean, and the mic being turned off or on.
 */
package com.alvevo.wedding.proom.live.model;

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean;
import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

public interface ProomLiveViewListener {
    void onAudienceJoined(@NotNull UserInfoBean user);

    void onRoomClosed();

    void onRoomMessage(@NotNull String message);

    void onCustomMessage(@NotNull BaseCustomMsgBean bean);

    void onMicOff();

    void onMicOn();
}
