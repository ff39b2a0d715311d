package com.alvevo.wedding.message.msgbean;

public enum IMAlertSubType {

    UNSPECIFIED(0),//无
    TEXT_LEFT_PIC(1),//文字+左图
    RICH_TEXT(2),//富文本
    PAY_TEXT_1(3),//付费文本1
    PAY_TEXT_2(4),//付费文本2
    SWEET_UPGRADE(5),//甜蜜关系升级
    IM_VIDEO(6),//IM视频
    ACCOMPANY_VIDEO(7),//陪伴视频
    /**
     * Codes jump from 7 to 11, so read the code value, not the ordinal.
     */
    CUPID(11);//小丘比特

    private final int code;

    IMAlertSubType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
