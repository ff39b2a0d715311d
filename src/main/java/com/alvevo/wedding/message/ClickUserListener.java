package com.alvevo.wedding.message;

import org.jetbrains.annotations.NotNull;

/**
 * 点击用户事件监听
 */
public interface ClickUserListener {
    /**
     * 点击用户时回调
     * @param uid 用户id
     */
    void onUserClicked(@NotNull String uid);
}
