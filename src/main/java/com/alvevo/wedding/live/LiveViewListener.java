package com.alvevo.wedding.live;

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean;
import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * Live room events: user enter and leave, start and stop, sent messages, and custom messages.
 */
public interface LiveViewListener {

    void onUserEnter(@NotNull UserInfoBean user);

    void onLiveStop();

    void onMessageSend(@NotNull String content);

    void onCustomMsgReceived(@NotNull BaseCustomMsgBean msg);

    void onLiveStart();

    void onUserLeave(@NotNull UserInfoBean user);
}
