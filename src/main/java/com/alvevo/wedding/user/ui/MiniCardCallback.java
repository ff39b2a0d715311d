package com.alvevo.wedding.user.ui;

import com.alvevo.wedding.user.model.UserInfoBean;
import com.alvevo.wedding.user.model.UserMiniCardBean;

import org.jetbrains.annotations.NotNull;

/**
 * All four callbacks take non-null arguments. onAtClick receives a String.
 */
public interface MiniCardCallback {
    void onAddFriendClick(@NotNull UserInfoBean userInfoBean);

    void onAtClick(@NotNull String mention);

    void onMessageClick(@NotNull UserMiniCardBean userMiniCardBean);

    void onSendGiftClick(@NotNull UserInfoBean userInfoBean);
}
