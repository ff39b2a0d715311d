package com.alvevo.wedding.user.ui;

import com.alvevo.wedding.user.model.UserInfoBean;
import com.alvevo.wedding.user.model.UserMiniCardBean;

import org.jetbrains.annotations.NotNull;

/**
 * All four callbacks take non-null arguments. onUserIdClick receives a String.
 */
public interface MiniCardCallback {
    void onUserInfoClick(@NotNull UserInfoBean userInfoBean);

    void onUserIdClick(@NotNull String str);

    void onMiniCardClick(@NotNull UserMiniCardBean userMiniCardBean);

    void onUserInfoAction(@NotNull UserInfoBean userInfoBean);
}
