package com.alvevo.wedding.message;

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean;

/**
 * 订阅 IM 自定义消息，由 WedChatManager 派发。
 */
public interface WedChatListener {
    void onCustomMsg(BaseCustomMsgBean bean);
}
