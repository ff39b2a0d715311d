/*
 * Message subtypes, each carrying a fixed negative int code that getValue returns. The codes fall
 * in two bands: -1 to -3 for text with or without pictures, and -100 downwards for notices such as
 * time labels, tips and alerts.
 */
package com.alvevo.wedding.message2.model;

// 消息子类型
public enum MessageSubType {
    /**
     * 纯文本
     */
    RICH_TEXT(-1),

    /**
     * 带图小图片
     */
    TEXT_MINI_PIC(-2),

    /**
     * 带图大图片
     */
    TEXT_PIC(-3),

    /**
     * 时间类型
     */
    TIME(-100),

    /**
     * "温馨提示"
     */
    TIPS(-101),

    /**
     * 二消的升级消息
     */
    UPGRADE(-102),
    /**
     * 二消的警告消息_图文
     */
    USER_ALERT_PIC(-103),
    /**
     * 二消的警告消息_文本
     */
    USER_ALERT_TEXT(-104),

    /**
     * 二消的个人信息卡片
     */
    USER_INFO_CARD(-105),
    /**
     * 二消的账户提示消息 1
     */
    USER_ALERT_PAY_1(-106),

    /**
     * 二消的账户提示消息 2
     */
    USER_ALERT_PAY_2(-107),

    /**
     * 甜点提示消息
     */
    USER_ALERT_SWEET(-108),

    IM_VIDEO_ALERT(-109),

    ACCOMPANY_VIDEO_ALERT(-110),

    IM_OFFLINE_ALERT(-111),
    /**
     * 丘比特提示消息
     */
    USER_ALERT_CUPID(-121),
    ;

    private final int value;

    /**
     * Each constant stores its code once, and it cannot change afterwards.
     */
    MessageSubType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

}
