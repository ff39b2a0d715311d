/*
 * Callbacks a live room view raises to its owner: refresh, back, sending typed text, and taps on a
 * message or a user.
 */
package com.alvevo.wedding.yule.live.model;

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean;
import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;

public interface YuleLiveViewListener {

    void onRefresh();

    void onBack();

    void onTextSend(@NotNull String text);

    /**
     * @param msgBean 消息体
     */
    void onMsgClick(@NotNull BaseCustomMsgBean msgBean);

    void onUserClick(@NotNull UserInfoBean user);

}
