package com.alvevo.wedding.message2.model;

/**
 * Send state of a message. FailedNoMoney is a failure kept distinct from the generic Failed.
 */
public enum MessageStatus {
    // 正常消息
    Normal(),
    // 发送中
    Sending(),
    // 发送成功
    Success(),
    // 发送失败
    Failed(),
    // 因为没有钱, 发送失败
    FailedNoMoney()
    ;
}
