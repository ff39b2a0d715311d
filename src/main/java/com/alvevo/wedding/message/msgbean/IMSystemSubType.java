package com.alvevo.wedding.message.msgbean;

/**
 * Sub types of system notices (type 199); the server sends the ordinal.
 */
public enum IMSystemSubType {
    TEXT,//纯文本
    RICH_TEXT,//富文本
    TEXT_PIC,//文字+大图
    TEXT_MINI_PIC//文字+小图
}
