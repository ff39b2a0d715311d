package com.alvevo.wedding.live;

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean;
import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * Live room events for the host screen: a user or uid tapped, the more menu, a kick asked for on a
 * seat, the emotion panel, and custom messages meant for the H5 plugin.
 */
public interface LiveViewListener {

    void onClickUser(@NotNull UserInfoBean targetUser);

    void onClickMore();

    void onClickUid(@NotNull String targetUid);

    void onH5Msg(@NotNull BaseCustomMsgBean msg);

    void onClickEmotion();

    void onClickKick(@NotNull UserInfoBean targetUser);
}
