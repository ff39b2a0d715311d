package com.alvevo.wedding.message.tencentim;

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the custom IM messages IMManager parsed.
 */
public interface IIMCustomMsgListener {
    void onReceiveMessage(@NotNull BaseCustomMsgBean bean);
}
