/*
 * Enumerates item kinds, with TASK_CENTER first and SETTING last.
 */
package com.alvevo.wedding.home.ui;

public enum MineCommonType {
    TASK_CENTER,
    INVITE,
    MY_LEVEL,
    VERIFY,
    CHAT,
    BEAUTY,
    DASHAN,
    YOUNG,
    HELP,
    FEEDBACK,
    SETTING
}
