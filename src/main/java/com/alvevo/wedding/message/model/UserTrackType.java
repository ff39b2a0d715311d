/*
 * Enumerates tracking contexts, each mapped to a fixed integer subtype from 1 to 3 that getSubType
 * returns.
 */
package com.alvevo.wedding.message.model;

public enum UserTrackType {

    /**
     * 个人信息卡片的打点
     */
    SUB_TYPE_USER_CARD(1),

    /**
     * IM聊天页面内的打点
     */
    SUB_TYPE_IM_DETAIL(2),

    /**
     * 新用户
     */
    SUB_TYPE_NEW_USER(3);

    private final int subType;


    UserTrackType(int subType) {
        this.subType = subType;
    }

    public final int getSubType() {
        return this.subType;
    }
}
